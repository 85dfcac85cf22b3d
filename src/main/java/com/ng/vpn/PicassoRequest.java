package com.ng.vpn;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * One image load: the first request handler that can handle the URI loads it (MediaStore, then
 * other content and file URIs, then http and https).
 */
public class PicassoRequest {

    private static final Executor LOADER = Executors.newFixedThreadPool(3, r -> {
        Thread thread = new Thread(r, "picasso-load");
        thread.setDaemon(true);
        return thread;
    });

    /** The latest request of each ImageView (main thread only); an older one that finishes later is dropped. */
    private static final Map<ImageView, PicassoRequest> TARGETS = new WeakHashMap<>();

    public final Picasso picasso;
    public final Uri uri;
    /** Drawable loaded when there is no uri; 0 for none. */
    public final int resourceId;
    public int placeholderResId;

    public PicassoRequest(Picasso picasso, Uri uri, int resourceId) {
        this.picasso = picasso;
        this.uri = uri;
        this.resourceId = resourceId;
    }

    /** Shown in the ImageView until the image arrives, and kept if it fails. */
    public PicassoRequest placeholder(int resId) {
        placeholderResId = resId;
        return this;
    }

    /**
     * Loads the image off the main thread into target, then tells callback (may be null) on the
     * main thread.
     */
    public void into(final ImageView target, final PicassoCallback callback) {
        if (placeholderResId != 0) {
            target.setImageResource(placeholderResId);
        }
        if (uri == null && resourceId == 0) {
            TARGETS.remove(target);
            return;
        }
        TARGETS.put(target, this);
        LOADER.execute(() -> {
            Bitmap bitmap = null;
            Exception error = null;
            try {
                bitmap = get();
                if (bitmap == null) {
                    error = new IOException("Cannot decode " + uri);
                }
            } catch (Exception e) {
                error = e;
            }
            final Bitmap result = bitmap;
            final Exception failure = error;
            new Handler(Looper.getMainLooper()).post(() -> deliver(target, result, failure, callback));
        });
    }

    private void deliver(ImageView target, Bitmap bitmap, Exception error, PicassoCallback callback) {
        if (TARGETS.get(target) != this) {
            return;
        }
        TARGETS.remove(target);
        if (error == null) {
            target.setImageBitmap(bitmap);
            if (callback != null) {
                callback.onSuccess();
            }
        } else if (callback != null) {
            callback.onError(error);
        }
    }

    /** Loads the image on the calling thread; null when there is nothing to load or it can't be decoded. */
    public Bitmap get() throws IOException {
        if (uri == null) {
            return resourceId == 0 ? null : BitmapFactory.decodeResource(picasso.context.getResources(), resourceId);
        }
        ImageRequest request = new ImageRequest(uri, 0, 0);
        List<BitmapRequestHandler> handlers = Arrays.asList(new MediaStoreRequestHandler(picasso.context),
                new ContextRequestHandler(picasso.context), new NetworkRequestHandler());
        for (BitmapRequestHandler handler : handlers) {
            if (handler.canHandleRequest(request)) {
                return decode(handler.load(request, 0));
            }
        }
        throw new IOException("No handler for " + uri);
    }

    private static Bitmap decode(BitmapRequestHandler.Result result) throws IOException {
        Bitmap bitmap = result.bitmap;
        if (bitmap == null) {
            try (InputStream in = result.source) {
                bitmap = BitmapFactory.decodeStream(in);
            }
        }
        if (bitmap != null && result.exifOrientation != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(result.exifOrientation);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        return bitmap;
    }

    /** Fetches http and https URIs. */
    static final class NetworkRequestHandler extends BitmapRequestHandler {
        @Override
        public boolean canHandleRequest(ImageRequest data) {
            String scheme = data.uri.getScheme();
            return "http".equals(scheme) || "https".equals(scheme);
        }

        @Override
        public Result load(ImageRequest data, int networkPolicy) throws IOException {
            HttpURLConnection connection = (HttpURLConnection) new URL(data.uri.toString()).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(20000);
            int code = connection.getResponseCode();
            if (code >= 300) {
                connection.disconnect();
                throw new IOException("HTTP " + code + " for " + data.uri);
            }
            return new Result(null, StreamSources.source(connection.getInputStream()), Picasso.LoadedFrom.NETWORK, 0);
        }
    }
}
