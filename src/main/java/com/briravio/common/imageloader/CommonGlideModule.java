package com.briravio.common.imageloader;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * Makes Glide's processor write GlideApp in this package.
 */
@GlideModule
public final class CommonGlideModule extends AppGlideModule {
}
