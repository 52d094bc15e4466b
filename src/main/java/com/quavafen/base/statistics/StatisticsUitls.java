/*
 * Fixes the event type to "click" or "view" and passes the rest to the shared StatisticsManager.
 */
package com.quavafen.base.statistics;

/**
 * Shortcuts for click and view statistics on a page.
 */
public class StatisticsUitls {

    /**
     * pageName comes first here, but doStatistics takes ckModule before pageName, so the call
     * swaps them into place.
     */
    public static void tongJiClick(String pageName, String ckModule, int position, String title, String extra) {
        StatisticsManager.get().doStatistics("click", ckModule, pageName, position, title, extra);
    }

    public static void tongJiView(String pageName, String ckModule, int position, String title, String extra) {
        StatisticsManager.get().doStatistics("view", ckModule, pageName, position, title, extra);
    }
}
