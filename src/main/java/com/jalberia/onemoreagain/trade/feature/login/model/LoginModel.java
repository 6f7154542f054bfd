/*
 * Holds a single token string, stored and returned unchanged by its accessors.
 */
package com.jalberia.onemoreagain.trade.feature.login.model;

public class LoginModel {
    String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
