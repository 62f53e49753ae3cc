package com.bralera.ynn.driver.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import b.b.a.c_2;
import b.b.a.j;
import b.b.a.o.m.k;
import b.b.a.s.f_2;

import com.bralera.ynn.driver.MyApplication;

/**
 * 图片加载
 */
public class ImageLoader {

    public static final void load(Context context, ImageView imageView, String link) {
        if (imageView == null) {
            return;
        }

        b.b.a.l manager = c_2.d(MyApplication.getInstance());

        j<Bitmap> t = manager.c();
        t.G = link;
        t.M = true;

        t.a(imageView);
    }

    public static final void load(Context context, ImageView imageView, int drawable) {
        if (imageView == null) {
            return;
        }

        b.b.a.l manager = c_2.d(MyApplication.getInstance());

        j<Drawable> t = manager.a(drawable);
        t.a(imageView);
    }

    public static final void load(Context context, ImageView imageView, Bitmap bmp) {
        if (imageView == null) {
            return;
        }

        b.b.a.l manager = c_2.d(MyApplication.getInstance());

        j<Bitmap> t = manager.c();
        t.G = bmp;
        t.M = true;

        t.a(f_2.b(k.a)).a(imageView);
    }

}
