package com.quavafen.base.utils;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module, from which Glide's compiler makes GlideApp.
 */
@GlideModule
public final class WhaleGlideModule extends AppGlideModule {
}
