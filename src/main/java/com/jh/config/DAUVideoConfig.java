/*
 * A video ad position, adding no fields to the base config.
 */
package com.jh.config;

public class DAUVideoConfig extends DAUAdzBaseConfig {
}
