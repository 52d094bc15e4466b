// Stand-in for Alibaba Baichuan's native-open fail mode.
package com.alibaba.baichuan.trade.biz.applink.adapter;

public enum AlibcFailModeType {
    AlibcNativeFailModeJumpDOWNLOAD
}
