package com.jh.config;

/**
 * One ad position as the server configures it. adzType: 0 banner, 1 interstitial, 2 splash,
 * 3 native, 4 video. adzUnionIdVals is "appId,unitId" or just "unitId"; timesLimit is "a,b,c,d".
 */
public class DAUAdzBaseConfig {
    public String adzId;
    public String adzCode;
    public String adzUnionIdVals;
    public String timesLimit;
    public int adzType;
    public int adzUnionType;
}
