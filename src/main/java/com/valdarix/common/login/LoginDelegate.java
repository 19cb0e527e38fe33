/*
 * Receives a login outcome: the user record on success, or a numeric code and message on failure.
 */
package com.valdarix.common.login;

public interface LoginDelegate {
    void onLoginSuccess(UserInfo userInfo);

    void onLoginFailed(int code, String message);
}
