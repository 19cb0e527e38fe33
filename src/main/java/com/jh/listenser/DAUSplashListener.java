/*
 * Game-facing splash callback; only a failure and its error are passed.
 */
package com.jh.listenser;

public interface DAUSplashListener {
    void onReceiveAdFailed(String error);
}
