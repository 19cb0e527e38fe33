/*
 * Game-facing native callback; only a failure and its error are passed.
 */
package com.jh.listenser;

public interface DAUNativeListener {
    void onReceiveNativeAdFailed(String error);
}
