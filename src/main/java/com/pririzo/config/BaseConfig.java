/*
 * One entry's app id and secret; with no setters, Gson fills the fields by reflection.
 */
package com.pririzo.config;

public class BaseConfig {
    private String appId;
    private String appSecret;

    public String getAppId() {
        return appId;
    }

    public String getAppSecret() {
        return appSecret;
    }
}
