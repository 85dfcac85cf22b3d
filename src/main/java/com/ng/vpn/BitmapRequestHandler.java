package com.ng.vpn;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.io.InputStream;

/**
 * Loads the image of the requests it can handle, as a decoded bitmap or a stream still to decode.
 */
public abstract class BitmapRequestHandler {

    /** A loaded image: either bitmap or source is set. */
    public static final class Result {
        public final Bitmap bitmap;
        public final InputStream source;
        public final Picasso.LoadedFrom loadedFrom;
        /** Degrees the image must be turned clockwise to be upright. */
        public final int exifOrientation;

        public Result(Bitmap bitmap, InputStream source, Picasso.LoadedFrom loadedFrom, int exifOrientation) {
            this.bitmap = bitmap;
            this.source = source;
            this.loadedFrom = loadedFrom;
            this.exifOrientation = exifOrientation;
        }
    }

    public abstract boolean canHandleRequest(ImageRequest data);

    public abstract Result load(ImageRequest data, int networkPolicy) throws IOException;

    /** Decoding options for data; a sized request first decodes the bounds alone. */
    public static BitmapFactory.Options createBitmapOptions(ImageRequest data) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = data.hasSize();
        return options;
    }

    /**
     * Sets the power-of-two sample size that shrinks a width x height image no further than the
     * request's reqWidth x reqHeight (0 leaves that side free), and turns full decoding back on.
     * For example 1000x800 asked at 250x250 gives 2 (500x400 still covers 250x250).
     */
    public static void calculateInSampleSize(int reqWidth, int reqHeight, int width, int height,
                                             BitmapFactory.Options options, ImageRequest request) {
        int sampleSize = 1;
        if ((reqWidth != 0 || reqHeight != 0) && (height > reqHeight || width > reqWidth)) {
            while ((reqWidth == 0 || width / (sampleSize * 2) >= reqWidth)
                    && (reqHeight == 0 || height / (sampleSize * 2) >= reqHeight)) {
                sampleSize *= 2;
            }
        }
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
    }
}
