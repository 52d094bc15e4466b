package com.quavafen.whaleunique.application;

import com.tencent.tinker.loader.app.TinkerApplication;
import com.tencent.tinker.loader.shareutil.ShareConstants;

/**
 * The application named in the manifest: Tinker loads any patch, then hands over to
 * MyApplicationLike.
 */
public class WhaleApplication extends TinkerApplication {

    public WhaleApplication() {
        super(ShareConstants.TINKER_ENABLE_ALL, "com.quavafen.whaleunique.application.MyApplicationLike",
                "com.tencent.tinker.loader.TinkerLoader", false);
    }
}
