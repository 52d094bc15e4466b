/*
 * A single eager instance forwards each click or view event, with its module, page, position,
 * title and extra, to Statistics.submit4Caesar.
 */
package com.quavafen.base.statistics;

import com.quavafen.base.net.bearhttp.Statistics;

/**
 * Click and view statistics, posted as Caesar events.
 */
public class StatisticsManager {

    private static final StatisticsManager sInstance = new StatisticsManager();

    public static StatisticsManager get() {
        return sInstance;
    }

    /**
     * Hands every argument, in the same order, to the Statistics singleton; the call returns
     * nothing.
     */
    public void doStatistics(String eventType, String ckModule, String pageName, int position, String title, String extra) {
        Statistics.getInstance().submit4Caesar(eventType, ckModule, pageName, position, title, extra);
    }
}
