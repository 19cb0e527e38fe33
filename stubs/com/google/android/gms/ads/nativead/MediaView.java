// Stand-in for the AdMob SDK (Google Mobile Ads): plain local behaviour, no network.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.widget.FrameLayout;

/** The native ad's media holder: a plain FrameLayout. */
public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }
}
