package com.weltaria.common.managers;

/**
 * Login options, passed on to the login manager.
 */
public class LoginConfigBean {
}
