// Stand-in for the Vungle 6.x SDK: plain local behaviour, no network.
package com.vungle.warren;

/** Play options; the stand-in reads none. */
public class AdConfig {
}
