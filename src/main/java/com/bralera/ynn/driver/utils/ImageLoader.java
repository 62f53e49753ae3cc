/*
 * Wraps Glide to put a remote image, a drawable resource or an in-memory Bitmap into an ImageView.
 * Every overload returns at once for a null view. Each builds its request from
 * MyApplication.getInstance() rather than the passed Context, so Glide ties the request to the
 * application's lifecycle instead of an activity's.
 */
package com.bralera.ynn.driver.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import com.bralera.ynn.driver.MyApplication;

/**
 * 图片加载
 */
public class ImageLoader {

    public static final void load(Context context, ImageView imageView, String link) {
        if (imageView == null) {
            return;
        }

        RequestManager manager = Glide.with(MyApplication.getInstance());

        // asBitmap decodes the link into a single Bitmap, so an animated image shows as a still
        // frame.
        RequestBuilder<Bitmap> t = manager.asBitmap();
        t = t.load(link);

        t.into(imageView);
    }

    public static final void load(Context context, ImageView imageView, int drawable) {
        if (imageView == null) {
            return;
        }

        RequestManager manager = Glide.with(MyApplication.getInstance());

        RequestBuilder<Drawable> t = manager.load(drawable);
        t.into(imageView);
    }

    public static final void load(Context context, ImageView imageView, Bitmap bmp) {
        if (imageView == null) {
            return;
        }

        RequestManager manager = Glide.with(MyApplication.getInstance());

        RequestBuilder<Bitmap> t = manager.asBitmap();
        t = t.load(bmp);

        // The bitmap already lives in memory, so disk caching is turned off rather than writing it
        // out again.
        t.apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)).into(imageView);
    }

}
