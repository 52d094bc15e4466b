package com.quavafen.base.bean;

import java.util.HashMap;
import java.util.Map;

/**
 * The app configuration the backend answers on whale-app/configuration.
 */
public class CasarConfigBean {
    private Map<String, Object> userConfiguration = new HashMap<>();

    public Map<String, Object> getUserConfiguration() {
        return userConfiguration;
    }
}
