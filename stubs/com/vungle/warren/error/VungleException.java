// Stand-in for the Vungle 6.x SDK: plain local behaviour, no network.
package com.vungle.warren.error;

public class VungleException extends Exception {
    private final int code;

    public VungleException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getExceptionCode() {
        return code;
    }
}
