// Stand-in for the Tapjoy SDK: plain local behaviour, no network.
package com.tapjoy;

public interface TJConnectListener {
    void onConnectSuccess();

    void onConnectFailure();
}
