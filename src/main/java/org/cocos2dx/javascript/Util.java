/*
 * Encodes a bitmap as lossless PNG, where the quality value 100 is ignored, and recycles the
 * source only after encoding, when asked to.
 */
package org.cocos2dx.javascript;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class Util {

    // 图片压缩成字节（微信缩略图用），needRecycle 为 true 时回收原图
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        return output.toByteArray();
    }
}
