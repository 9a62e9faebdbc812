/*
 * Reads /yhconfig.json from the classpath once, while the class initialises, into a map from name
 * to BaseConfig that getConfig looks up; an unknown name gives null.
 */
package com.pririzo.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pririzo.config.BaseConfig;

import java.io.InputStreamReader;
import java.util.Map;

public class YHConfigManager {
    private static final YHConfigManager instance = new YHConfigManager();
    /**
     * If the resource is missing, the reader constructor throws and class initialisation fails.
     */
    private final Map<String, BaseConfig> configs = new Gson().fromJson(
            new InputStreamReader(YHConfigManager.class.getResourceAsStream("/yhconfig.json")),
            new TypeToken<Map<String, BaseConfig>>() {
            }.getType());

    public static YHConfigManager getInstance() {
        return instance;
    }

    public BaseConfig getConfig(String name) {
        return configs.get(name);
    }
}
