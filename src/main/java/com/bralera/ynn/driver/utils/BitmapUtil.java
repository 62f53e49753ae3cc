/*
 * Shrinks a bitmap by re-encoding it as JPEG at falling quality until the encoded size in KB is at
 * most size. It then decodes the final bytes into a new Bitmap.
 */
package com.bralera.ynn.driver.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class BitmapUtil {

    public Bitmap compressBitmap(Bitmap image, long size) {

            Bitmap comPressedBipMap;
            /**
             * 100 为压缩率，表示不压缩；  把压缩后的数据存放到baos中
             */
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int bitOptions = 100;
            image.compress(Bitmap.CompressFormat.JPEG, bitOptions, baos);
            int options = 100;

            // Integer division rounds down, so 1,500 bytes counts as 1 KB. The first pass encodes
            // at quality 100 again, and later passes use 90, 80 and so on. After encoding at
            // quality 0, options becomes -10 and the loop stops even if the result is still too
            // large.
            while (baos.toByteArray().length / 1024 > size) {      //判断压缩后图片是否大于size kb,大于继续压缩
                baos.reset();       //重置baos即清空baos
                image.compress(Bitmap.CompressFormat.JPEG, options, baos);//把压缩后的数据存放到baos中
                options -= 10; //每次都减少10
                if(options<0) break;//压缩质量不能小于0
            }
            ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
            // Returns a newly decoded bitmap. The input image is only read.
            comPressedBipMap = BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成图片
            return comPressedBipMap;
    }

}
