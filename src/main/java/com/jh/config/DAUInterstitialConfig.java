package com.jh.config;

public class DAUInterstitialConfig extends DAUAdzBaseConfig {
    /**
     * 0 the normal interstitial slot, 1 the home interstitial slot.
     */
    public int homeinters;
}
