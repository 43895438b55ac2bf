/*
 * Small replacement for the outside LoaderImageView, which is not served here: a view that loads
 * its picture from a URL in the background and shows it.
 */
package com.ideasimplemented.android.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class LoaderImageView extends ImageView {

    public LoaderImageView(Context context, String url) {
        super(context);
        load(url);
    }

    public LoaderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void load(final String url) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread() {
            @Override
            public void run() {
                try (InputStream in = new URL(url).openStream()) {
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            setImageBitmap(bitmap);
                        }
                    });
                } catch (IOException e) {
                    Log.e("LoaderImageView", "cannot load " + url, e);
                }
            }
        }.start();
    }
}
