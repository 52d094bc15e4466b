/*
 * Models the server's main-page JSON as read through GsonUtil: a list of tabs and the guide
 * pop-ups, with getters only. MainViewHolder.parse treats a null or empty items list as no
 * configuration, builds one page per tab from its action, and publishes adGuide for the guide
 * dialog.
 */
package com.quavafen.whaleunique.main.bean;

import com.quavafen.base.bean.Action;
import com.quavafen.base.bean.BadgeBean;

import java.util.List;

/**
 * The main page's configuration from the server: its tabs and the home guide.
 */
public class MainTab4Caesar {

    private List<ItemsBean> items;
    private AdvertiseGuideBean adGuide;

    public List<ItemsBean> getItems() {
        return items;
    }

    public AdvertiseGuideBean getAdGuide() {
        return adGuide;
    }

    /**
     * A tab: its title, icons before (bf) and after (af) selection, badge and the page it opens.
     */
    public static class ItemsBean {
        private int id;
        private String title;
        private String subtitle;
        /**
         * group is the key that indexTab matches against, and id is the one that indexTab4Bear
         * matches.
         */
        private String group;
        private String entry_source;
        private int sort;
        private String bfColor;
        private String afColor;
        private int bfStyle;
        private int afStyle;
        private String bfImg;
        private String afImg;
        /**
         * BadgeManager.parseBadgeInfoFromService collects every badge that is not null from the
         * tabs.
         */
        private BadgeBean badge;
        /**
         * The action's launch value picks a native page or a web page for the tab, and its launch
         * params give the web page's URL.
         */
        private ActionBean action;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getGroup() {
            return group;
        }

        public String getEntry_source() {
            return entry_source;
        }

        public int getSort() {
            return sort;
        }

        public String getBfColor() {
            return bfColor;
        }

        public String getAfColor() {
            return afColor;
        }

        public int getBfStyle() {
            return bfStyle;
        }

        public int getAfStyle() {
            return afStyle;
        }

        public String getBfImg() {
            return bfImg;
        }

        public String getAfImg() {
            return afImg;
        }

        public BadgeBean getBadge() {
            return badge;
        }

        public ActionBean getAction() {
            return action;
        }

        public static class ActionBean extends Action {
        }
    }
}
