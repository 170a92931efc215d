/*
 * Holds one shared Volley request queue and an ImageLoader built on that queue with a BitmapCache.
 * getInstance creates both lazily on its first call, and release drops them and clears the
 * singleton so that the next getInstance call builds fresh ones.
 */
package com.renrotro.mengyue.volley;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

public class VolleyTool {
    private RequestQueue requestQueue;
    private ImageLoader imageLoader;
    
    private static VolleyTool instance = null;
    public static VolleyTool getInstance(Context context) {
        if (instance == null) {
            // Only the context passed on the first call is used to build the queue; contexts
            // passed on later calls are ignored until release runs.
            instance = new VolleyTool(context);
        }
        return instance;
    }
    
    public ImageLoader getmImageLoader() {
        return imageLoader;
    }

    public RequestQueue getmRequestQueue() {
        return requestQueue;
    }
    
    public void release() {
        imageLoader = null;
        // cancelAll(this) cancels only requests tagged with this VolleyTool object; requestQueue
        // must still be non-null here, so release can run only once per instance.
        requestQueue.cancelAll(this);
        requestQueue = null;
        instance = null;
    }
    
    private VolleyTool(Context context) {
        requestQueue = Volley.newRequestQueue(context);

        imageLoader = new ImageLoader(requestQueue, new BitmapCache());
    }
}
