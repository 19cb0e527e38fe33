package com.jh.config;

public class DAUSplashConfig extends DAUAdzBaseConfig {
    /**
     * 0 the launch splash, 1 the hot splash.
     */
    public int hotsplash;
}
