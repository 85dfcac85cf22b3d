/*
 * Checks that Picasso, when loading a MediaStore image URI, applies the orientation the provider
 * reports. A fake provider registered under MediaStore's authority answers every query with 90,
 * the content resolver serves a 40×30 red PNG for the URI, and the loaded bitmap must come back 30
 * wide and 40 high.
 */
package com.ng.vpn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import com.squareup.picasso.Picasso;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MediaStoreRequestHandlerTest {

    /** A MediaStore whose photos are stored turned by 90 degrees. */
    public static class Media extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The cursor takes the caller's projection, and addRow needs exactly one value per
            // column, so this row of one value 90 fits a one-column projection only.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{90});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // The same image MIME type is reported for every URI.
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void loadsMediaStorePhotoUpright() throws Exception {
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        Uri uri = Uri.parse("content://media/external/images/media/7");
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect on the bytes.
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));

        // get() loads synchronously on the calling thread, so the bitmap is ready when it returns.
        Bitmap bitmap = Picasso.get().load(uri.toString()).get();

        // A 90° turn swaps the sides: the 40 wide, 30 high source becomes 30 wide and 40 high.
        assertEquals(30, bitmap.getWidth());
        assertEquals(40, bitmap.getHeight());
        // Point (15, 20) lies inside the turned 30×40 image, and the whole source was red, so this
        // checks only that the pixels survived.
        assertEquals(Color.RED, bitmap.getPixel(15, 20));
    }
}
