/*
 * Loads images for content URIs served by the MediaStore provider. canHandleRequest accepts only
 * URIs with the content scheme and the MediaStore authority. load first reads the stored
 * orientation. For sized requests it then picks the smallest thumbnail kind that covers the
 * target, sets up decode options from that kind's dimensions, and asks MediaStore for the
 * thumbnail. Full-size image requests, unsized requests and thumbnail lookups that return null all
 * fall back to streaming the original content.
 */
package com.ng.vpn;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.squareup.picasso.Picasso;

import java.io.IOException;

public class MediaStoreRequestHandler extends ContextRequestHandler {
    /**
     * Projection for the orientation query; getExifOrientation reads its first column.
     */
    public static final String[] CONTENT_ORIENTATION = new String[]{
            MediaStore.Images.ImageColumns.ORIENTATION
    };

    public enum PicassoKind {
        MICRO(MediaStore.Images.Thumbnails.MICRO_KIND, 96, 96),
        MINI(MediaStore.Images.Thumbnails.MINI_KIND, 512, 384),
        /**
         * The -1 dimensions mean this kind has no fixed bounds.
         */
        FULL(MediaStore.Images.Thumbnails.FULL_SCREEN_KIND, -1, -1);

        public final int androidKind;
        public final int width;
        public final int height;

        PicassoKind(int androidKind, int width, int height) {
            this.androidKind = androidKind;
            this.width = width;
            this.height = height;
        }
    }

    public MediaStoreRequestHandler(Context context) {
        super(context);
    }

    @Override
    public boolean canHandleRequest(ImageRequest data) {
        Uri uri = data.uri;
        return (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())
                && MediaStore.AUTHORITY.equals(uri.getAuthority()));
    }

    @Override
    public BitmapRequestHandler.Result load(ImageRequest data, int networkPolicy) throws IOException {
        ContentResolver contentResolver = context.getContentResolver();
        int exifOrientation = getExifOrientation(contentResolver, data.uri);
        // Every result from this handler reports disk as its origin.
        Picasso.LoadedFrom loadedFrom = Picasso.LoadedFrom.DISK;
        boolean isVideo = isVideoUri(contentResolver, data.uri);
        if (data.hasSize()) {
            PicassoKind picassoKind = getPicassoKind(data.targetWidth, data.targetHeight);
            // Images that are too big for the mini thumbnail are streamed whole instead of using
            // the full-screen thumbnail.
            if (!isVideo && picassoKind == PicassoKind.FULL) {
                return new BitmapRequestHandler.Result(null, StreamSources.source(contentResolver.openInputStream(data.uri)), loadedFrom, exifOrientation);
            }
            // parseId reads the URI's last path segment as the row id used for the thumbnail
            // lookup.
            long id = ContentUris.parseId(data.uri);
            BitmapFactory.Options options = BitmapRequestHandler.createBitmapOptions(data);
            // Bounds-only decoding is set before calculateInSampleSize, which receives the kind's
            // width and height as the source size.
            options.inJustDecodeBounds = true;
            BitmapRequestHandler.calculateInSampleSize(data.targetWidth, data.targetHeight, picassoKind.width, picassoKind.height, options, data);
            Bitmap bitmap;
            if (isVideo) {
                // video thumbnails have no full-screen kind, so the mini kind is used instead
                bitmap = MediaStore.Video.Thumbnails.getThumbnail(contentResolver, id,
                        picassoKind == PicassoKind.FULL
                                ? MediaStore.Images.Thumbnails.MINI_KIND
                                : picassoKind.androidKind, options);
            } else {
                bitmap = MediaStore.Images.Thumbnails.getThumbnail(contentResolver, id,
                        picassoKind.androidKind, options);
            }
            // A null thumbnail drops through to the stream fallback below.
            if (bitmap != null) {
                return new BitmapRequestHandler.Result(bitmap, null, loadedFrom, exifOrientation);
            }
        }
        return new BitmapRequestHandler.Result(null, StreamSources.source(contentResolver.openInputStream(data.uri)), loadedFrom,
                exifOrientation);
    }

    private static PicassoKind getPicassoKind(int targetWidth, int targetHeight) {
        // Both dimensions must fit. Example: a 200×150 target exceeds MICRO's 96×96 but fits
        // MINI's 512×384, so MINI is chosen.
        if (targetWidth <= PicassoKind.MICRO.width && targetHeight <= PicassoKind.MICRO.height) {
            return PicassoKind.MICRO;
        } else if (targetWidth <= PicassoKind.MINI.width && targetHeight <= PicassoKind.MINI.height) {
            return PicassoKind.MINI;
        }
        return PicassoKind.FULL;
    }

    private int getExifOrientation(ContentResolver contentResolver, Uri uri) {
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(uri, CONTENT_ORIENTATION, null, null, null);
            // A null cursor or an empty result means no rotation.
            if (cursor == null || !cursor.moveToFirst()) {
                return 0;
            }
            return cursor.getInt(0);
        } catch (RuntimeException ignored) {
            // If the orientation column doesn't exist, assume no rotation.
            return 0;
        } finally {
            // The cursor is closed on every path, including the early return and the caught
            // exception.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private static boolean isVideoUri(ContentResolver contentResolver, Uri uri) {
        String mimeType = contentResolver.getType(uri);
        // Only the MIME type reported by the provider decides; a null type counts as not video.
        return (mimeType != null && mimeType.startsWith("video/"));
    }
}
