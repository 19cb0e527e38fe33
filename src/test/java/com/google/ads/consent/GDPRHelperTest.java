/*
 * Checks GDPRHelper.needInitSDK against the IAB TCF keys in the default SharedPreferences. It
 * expects true with no keys set, and false when IABTCF_gdprApplies is 1 and IABTCF_PurposeConsents
 * starts with '0'. It expects true again once that first character is '1', or once gdprApplies is
 * 0.
 */
package com.google.ads.consent;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.valdarix.common.SdkTestCase;
import com.valdarix.common.UserApp;

import org.junit.Test;

public class GDPRHelperTest extends SdkTestCase {

    @Test
    public void noInitOnlyWhenGdprAppliesWithoutPurposeOneConsent() {
        UserApp app = UserApp.curApp();
        SharedPreferences tcf = PreferenceManager.getDefaultSharedPreferences(app);
        GDPRHelper gdpr = GDPRHelper.getInstance();
        assertTrue(gdpr.needInitSDK(app));
        tcf.edit().putInt("IABTCF_gdprApplies", 1).putString("IABTCF_PurposeConsents", "0111").commit();
        assertFalse(gdpr.needInitSDK(app));
        tcf.edit().putString("IABTCF_PurposeConsents", "1011").commit();
        assertTrue(gdpr.needInitSDK(app));
        // With gdprApplies at 0 the purpose string no longer matters, even a lone "0".
        tcf.edit().putInt("IABTCF_gdprApplies", 0).putString("IABTCF_PurposeConsents", "0").commit();
        assertTrue(gdpr.needInitSDK(app));
    }
}
