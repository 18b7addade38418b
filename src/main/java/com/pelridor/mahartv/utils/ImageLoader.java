/*
 * Fetches an image URL on a background thread, decodes it to a Bitmap and delivers it to a
 * callback on the main thread.
 */
package com.pelridor.mahartv.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class ImageLoader extends AsyncTask<String,String,Bitmap> {


    private static final String TAG = "AsyncTaskLoadImage";
    private imageLoaderCallback mCallback;

    public ImageLoader(imageLoaderCallback callback) {
        this.mCallback = callback;
    }

    @Override
    protected Bitmap doInBackground(String... args) {
        Bitmap bitmap = null;
        // Only args[0] is read; an IOException is logged and yields null, as does data
        // BitmapFactory cannot decode.
        try (InputStream in = (InputStream)new URL(args[0]).getContent()) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            Log.e(TAG,e.getMessage());
        }
        return bitmap;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        // A failed load reaches onResourceReady as a null Bitmap.
        mCallback.onResourceReady(bitmap);
    }

    interface imageLoaderCallback{
        void onLoadFail();
        void onResourceReady(Bitmap bitmap);
    }
}
