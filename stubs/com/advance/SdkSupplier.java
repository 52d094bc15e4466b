// Stand-in for the Advance ad SDK (an ad service not rebuilt): a supplier, an ad spot of one ad network (sdkTag).
// -Dwhale.advance.fail=<adspot ids, comma separated> makes those ad spots fail to load.
package com.advance;

import java.util.Arrays;

public class SdkSupplier {

    public final String adspotId;
    public final String sdkTag;

    public SdkSupplier(String adspotId, String sdkTag) {
        this.adspotId = adspotId;
        this.sdkTag = sdkTag;
    }

    boolean fails() {
        return Arrays.asList(System.getProperty("whale.advance.fail", "").split(",")).contains(adspotId);
    }
}
