package com.bralera.ynn.driver;

import com.bumptech.glide.module.AppGlideModule;

/**
 * Glide's annotation processor needs one AppGlideModule subclass to generate the app's Glide API;
 * the empty body keeps Glide's default options.
 */
public final class MyAppGlideConfig extends AppGlideModule {
}
