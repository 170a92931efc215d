/*
 * Image helpers: decoding a local file into a bitmap scaled so its longer side is 1280 pixels,
 * splitting a '|'-separated image list, and building image URLs on a fixed host from a size folder
 * and a file name. The SIZE_ constants are the folder names meant for getImageUrl's imageSize
 * argument.
 */
package com.renrotro.mengyue.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class ImageUtil {
    /**
     * 原图：
     * /original/$filename
     * 缩略图：
     * /tiny/$filename
     * 小图：
     * /small/$filename
     * 中图：
     * /middle/$filename
     * 大图：
     * /big/$filename
     * 特大图：
     * /large/$filename
     */
    public static String SIZE_ORIGINAL = "original";
    public static String SIZE_TINY = "tiny";
    public static String SIZE_SMALL = "small";
    public static String SIZE_MIDDLE = "middle";
    public static String SIZE_BIG = "big";
    public static String SIZE_LARGE = "large";

    /**
     * 设置缩略图
     */
    public static Bitmap compressPixels(String path, float width, float height) {
        double ww = 1280;
        double hh = 1280;

        BitmapFactory.Options option = new BitmapFactory.Options();
        option.inJustDecodeBounds = true;//解析到option
        option.inPreferredConfig = Bitmap.Config.RGB_565;//占用空间更小

        // With inJustDecodeBounds set, this call only fills outWidth and outHeight; no pixels are
        // loaded.
        BitmapFactory.decodeFile(path, option);
        option.inJustDecodeBounds = false;//置回原值

        int wOri = option.outWidth;
        int hOri = option.outHeight;
        int wIdeal = 0;//计算实际宽高
        int hIdeal = 0;

        int sampleSize = 1;
        if (hOri > height || wOri > width) {
            int hRatio = hOri / 2;
            int wRatio = wOri / 2;
            // Doubles the sample size while both half-dimensions still exceed the target. Example:
            // a 4000x3000 file with a 1000x1000 target gives halves 2000 and 1500; both exceed
            // 1000 at size 1, so the size becomes 2, and 750 no longer does, so it stops at 2.
            while ((hRatio / sampleSize > height) && (wRatio / sampleSize > width)) {
                sampleSize *= 2;
            }

            // The output size keeps the aspect ratio with the longer side set to 1280, whatever
            // width and height were passed: the 4000x3000 example becomes 1280x960.
            if (hOri > wOri) {
                wIdeal = (int) (wOri * ww / hOri);
                hIdeal = (int) ww;
            } else {
                wIdeal = (int) ww;
                hIdeal = (int) (hOri * hh / wOri);
            }
        } else {
            wIdeal = wOri;
            hIdeal = hOri;
        }

        option.inSampleSize = sampleSize;

        Bitmap bitmap = BitmapFactory.decodeFile(path, option);
        // 文件不存在或不是图片时没有可缩放的图
        if (bitmap == null) {
            return null;
        }
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, wIdeal, hIdeal, false);
        // createScaledBitmap can return the same object when the size already matches, so the
        // source is recycled only when a new bitmap was made.
        if (bitmap != scaled) {
            bitmap.recycle();
        }


        return scaled;
    }

    /**
     * 把多个图片的字符串分割成图片列表
     * 分隔符为 ‘|’
     */
    public static List<String> getDiaryImages(String imgs) {
        List<String> list = new ArrayList<>();
        if (!StringUtil.isEmpty(imgs)) {
            String[] array = imgs.split("\\|");
            for (String s : array) {
                if (!StringUtil.isEmpty(s))
                    list.add(s);
            }
        }
        return list;
    }

    /**
     * 得到详细图片信息
     *
     * @param serverPath 服务器图片路径
     * @param name       图片名称
     * @param imageSize  所需图片大小
     * @return 图片地址
     */
    public static String getImageUrl(String serverPath, String name, String imageSize) {
        String imageURL = "";
        if (name == null) {
            imageURL = "";
        } else if (name.contains(".jpg")) {
            imageURL = "http://img.example:8080/" + imageSize + "/" + name;
        } else {
            imageURL = "http://img.example:8080/" + imageSize + "/" + name + ".jpg";
        }
        Log.d("imageURL", imageURL);
        return imageURL;

    }
}
