// Stand-in for the Tapjoy SDK: plain local behaviour, no network.
package com.tapjoy;

/**
 * requestContent on a connected SDK: onRequestSuccess (content available), then onContentReady;
 * else onRequestFailure. showContent of ready content: onContentShow, video start and complete,
 * onContentDismiss.
 */
public class TJPlacement {
    private final String name;
    private final TJPlacementListener listener;
    private TJPlacementVideoListener videoListener;
    private String mediationName;
    private boolean available;
    private boolean ready;

    TJPlacement(String name, TJPlacementListener listener) {
        this.name = name;
        this.listener = listener;
    }

    public void setMediationName(String mediationName) {
        this.mediationName = mediationName;
    }

    public void setVideoListener(TJPlacementVideoListener videoListener) {
        this.videoListener = videoListener;
    }

    public synchronized boolean isContentAvailable() {
        return available;
    }

    public synchronized boolean isContentReady() {
        return ready;
    }

    public void requestContent() {
        final TJPlacement self = this;
        if (!Tapjoy.isConnected() || name == null || name.length() == 0) {
            final TJError error = Tapjoy.isConnected() ? new TJError(1, "Placement name is empty")
                    : new TJError(2, "Tapjoy SDK is not connected");
            Tapjoy.post(new Runnable() {
                public void run() {
                    if (listener != null) {
                        listener.onRequestFailure(self, error);
                    }
                }
            });
            return;
        }
        // Every request on a connected SDK with a non-empty name fills in this stub, unlike
        // Tapjoy, where onRequestSuccess can come with no content and isContentAvailable then
        // stays false.
        Tapjoy.post(new Runnable() {
            public void run() {
                synchronized (self) {
                    available = true;
                }
                if (listener != null) {
                    listener.onRequestSuccess(self);
                }
            }
        });
        Tapjoy.post(new Runnable() {
            public void run() {
                synchronized (self) {
                    ready = true;
                }
                if (listener != null) {
                    listener.onContentReady(self);
                }
            }
        });
    }

    /** Shows ready content once; otherwise does nothing. */
    public void showContent() {
        final TJPlacement self = this;
        synchronized (this) {
            if (!ready) {
                return;
            }
            ready = false;
            available = false;
        }
        // Nothing is displayed in this stub; the four steps only post the show, video start, video
        // complete and dismiss callbacks in order.
        for (int i = 0; i < 4; i++) {
            final int step = i;
            Tapjoy.post(new Runnable() {
                public void run() {
                    if (step == 0 && listener != null) {
                        listener.onContentShow(self);
                    } else if (step == 1 && videoListener != null) {
                        videoListener.onVideoStart(self);
                    } else if (step == 2 && videoListener != null) {
                        videoListener.onVideoComplete(self);
                    } else if (step == 3 && listener != null) {
                        listener.onContentDismiss(self);
                    }
                }
            });
        }
    }
}
