// Stand-in for the Tapjoy SDK: plain local behaviour, no network.
package com.tapjoy;

/** A purchase or reward request from content; the stand-in's content makes none. */
public interface TJActionRequest {
}
