package com.jh.config;

/**
 * One platform of an ad position: its platform id and its comma-separated ids.
 */
public class DAUAdPlatDistribConfig {
    public int platId;
    public String adIdVals;
}
