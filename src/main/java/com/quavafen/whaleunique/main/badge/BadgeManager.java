package com.quavafen.whaleunique.main.badge;

import com.quavafen.base.bean.BadgeBean;
import com.quavafen.whaleunique.main.bean.MainTab4Caesar;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * The badges shown on the app's entries, by entry type; a badge goes away once its entry is
 * clicked.
 */
public class BadgeManager {

    public enum BadgeType {
        MAIN_TAB
    }

    private static final BadgeManager sInstance = new BadgeManager();

    private final Map<BadgeType, List<BadgeBean>> mBadges = new EnumMap<>(BadgeType.class);

    public static BadgeManager getInstance() {
        return sInstance;
    }

    public List<BadgeBean> parseBadgeInfoFromService(List<MainTab4Caesar.ItemsBean> tabs) {
        List<BadgeBean> badges = new ArrayList<>();
        for (MainTab4Caesar.ItemsBean tab : tabs) {
            if (tab.getBadge() != null) {
                badges.add(tab.getBadge());
            }
        }
        return badges;
    }

    public synchronized void saveLocalBadges(BadgeType type, List<BadgeBean> badges) {
        mBadges.put(type, badges);
    }

    /**
     * The entry with this badge was clicked: the badge is dropped.
     *
     * @return the badge the entry shows now (none)
     */
    public synchronized BadgeBean performClick(BadgeType type, BadgeBean badge) {
        List<BadgeBean> badges = mBadges.get(type);
        if (badges != null && badge != null) {
            badges.remove(badge);
        }
        return null;
    }
}
