// Stand-in for the Baidu map SDK's BitmapDescriptor (not available here): an icon, from a drawable resource or a bitmap.
package com.baidu.mapapi.map;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public final class BitmapDescriptor {

    private final int resId;
    private Bitmap bitmap;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }

    BitmapDescriptor(Bitmap bitmap) {
        this.resId = 0;
        this.bitmap = bitmap;
    }

    /** The icon; a resource is read on first use, as no context exists when it is named. Null if unreadable. */
    Bitmap getBitmap(Context context) {
        if (bitmap == null && resId != 0) {
            try {
                Drawable drawable = context.getDrawable(resId);
                int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : 48;
                int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : 48;
                bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                drawable.setBounds(0, 0, w, h);
                drawable.draw(new Canvas(bitmap));
            } catch (Resources.NotFoundException e) {
                return null;
            }
        }
        return bitmap;
    }
}
