// Stand-in for the Advance ad SDK's loaded reward video.
package com.advance;

public interface AdvanceRewardVideoItem {

    String getSdkTag();
}
