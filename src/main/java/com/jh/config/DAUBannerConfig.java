/*
 * A banner ad position, adding nothing to the base config's fields.
 */
package com.jh.config;

public class DAUBannerConfig extends DAUAdzBaseConfig {
}
