package com.facebook.share.widget;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Log;

import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;

import java.util.List;

/**
 * Stand-in for Facebook's Share SDK (a share service, through the Facebook app): shows no dialog,
 * logs the number of photos and each bitmap's size, read here since the caller recycles it next.
 */
public class ShareDialog {

    public static void show(Activity activity, SharePhotoContent content) {
        List<SharePhoto> photos = content.getPhotos();
        StringBuilder line = new StringBuilder("show photos=").append(photos.size());
        for (SharePhoto photo : photos) {
            Bitmap bitmap = photo.getBitmap();
            line.append(' ').append(bitmap == null ? "null" : bitmap.getWidth() + "x" + bitmap.getHeight());
        }
        Log.d("ShareDialog", line.toString());
    }
}
