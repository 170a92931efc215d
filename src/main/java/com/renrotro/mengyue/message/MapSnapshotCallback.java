/*
 * Saves the map snapshot taken for a location send as a PNG on external storage. It then copies
 * the selected address entry onto the activity and submits a LocationUploadTask to the activity's
 * executor. With no address entry it shows a toast and sends nothing.
 */
package com.renrotro.mengyue.message;

import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap.SnapshotReadyCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Future;

class MapSnapshotCallback implements SnapshotReadyCallback {

  final ShareLocationActivity activity;

  MapSnapshotCallback(ShareLocationActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSnapshotReady(Bitmap bitmap) {
    // The file is named by the current millisecond time, as in bmp<millis>.png, so repeated sends
    // do not overwrite each other.
    File file =
        new File(Environment.getExternalStorageDirectory() + "/bmp" + System.currentTimeMillis()
            + ".png");
    FileOutputStream out;
    try {
      out = new FileOutputStream(file);
      // The quality argument 100 is ignored for PNG, which is lossless.
      if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
        out.flush();
        out.close();
      }

      // 判断位置信息是否有效
      if (activity.addressList.size() > 0) {
        // The task receives only the activity, so the image path and the chosen entry's fields are
        // copied there before submission.
        activity.imagePath = file.toString();
        activity.locName = activity.addressList.get(activity.selectedIndex).getName();
        activity.locAddress = activity.addressList.get(activity.selectedIndex).getAddress();
        activity.latitude = activity.addressList.get(activity.selectedIndex).getLatitude();
        activity.longitude = activity.addressList.get(activity.selectedIndex).getLongtitude();
        activity.future = (Future<Object>) activity.executor.submit(new LocationUploadTask(activity));
      } else {
        Toast.makeText(activity, "无法发送，未成功定位", Toast.LENGTH_SHORT)
            .show();
      }
    } catch (FileNotFoundException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }
}
