/*
 * Image request handler for content and file URIs. canHandleRequest picks requests by URI scheme,
 * and load opens the URI through the ContentResolver. The stream is wrapped as a source reported
 * as loaded from disk.
 */
package com.ng.vpn;

import android.content.ContentResolver;
import android.content.Context;

import com.squareup.picasso.Picasso;

import java.io.IOException;

/**
 * Streams content and file URIs through the context's ContentResolver.
 */
public class ContextRequestHandler extends BitmapRequestHandler {
    public final Context context;

    public ContextRequestHandler(Context context) {
        this.context = context;
    }

    @Override
    public boolean canHandleRequest(ImageRequest data) {
        String scheme = data.uri.getScheme();
        // The scheme comparison is case-sensitive, and a null scheme matches neither constant.
        return ContentResolver.SCHEME_CONTENT.equals(scheme) || ContentResolver.SCHEME_FILE.equals(scheme);
    }

    @Override
    public Result load(ImageRequest data, int networkPolicy) throws IOException {
        return new Result(null, StreamSources.source(context.getContentResolver().openInputStream(data.uri)),
                Picasso.LoadedFrom.DISK, 0);
    }
}
