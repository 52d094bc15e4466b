// Stand-in for Alibaba Baichuan's item detail page: the item's web URL.
package com.alibaba.baichuan.android.trade.page;

import android.text.TextUtils;

public class AlibcDetailPage {

    private final String itemId;

    public AlibcDetailPage(String itemId) {
        this.itemId = itemId;
    }

    public String getUrl() {
        return TextUtils.isEmpty(itemId) ? null : "https://item.taobao.com/item.htm?id=" + itemId;
    }
}
