/*
 * Holds the guide pop-up switch and the pop-up list from the server JSON; each item is one guide
 * that GuildDialogFragment can show.
 */
package com.quavafen.whaleunique.main.bean;

import com.quavafen.base.bean.SdhBaseBean;

import java.util.List;

/**
 * The home guide pop-ups; display_pop_ups 1 turns them on.
 */
public class AdvertiseGuideBean {

    private int display_pop_ups;
    private List<SdhBaseBean> pop_ups_info_list;

    public int getDisplay_pop_ups() {
        return display_pop_ups;
    }

    public List<SdhBaseBean> getPop_ups_info_list() {
        return pop_ups_info_list;
    }
}
