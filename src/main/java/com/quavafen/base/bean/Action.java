/*
 * Where a tap leads, read from JSON. launch is the route URI that AdvertiseTaskService.launchTask
 * opens, and LaunchParams carries a title and an HTML URL for it.
 */
package com.quavafen.base.bean;

/**
 * Where a tap leads: a route (launch) with its parameters.
 */
public class Action {

    private String launch;
    private String secondLaunch;
    /**
     * Typed as Object, so callers must check which JSON type arrived.
     */
    private Object mustLogin;
    private LaunchParams launchParams;

    public String getLaunch() {
        return launch;
    }

    public String getSecondLaunch() {
        return secondLaunch;
    }

    public Object getMustLogin() {
        return mustLogin;
    }

    public LaunchParams getLaunchParams() {
        return launchParams;
    }

    public static class LaunchParams {

        private String title;
        private String htmlUrl;

        public String getTitle() {
            return title;
        }

        public String getHtmlUrl() {
            return htmlUrl;
        }
    }
}
