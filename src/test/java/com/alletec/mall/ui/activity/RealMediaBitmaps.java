package com.alletec.mall.ui.activity;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.InputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric answers MediaStore.Images.Media.getBitmap with a blank 100x100 bitmap; this shadow
 * decodes the picture the Uri points at, as the platform does, so a picked QR code can be read.
 */
@Implements(MediaStore.Images.Media.class)
public class RealMediaBitmaps {

    /**
     * The stream is always closed; a picture that cannot be decoded yields null, and a Uri that
     * cannot be opened throws.
     */
    @Implementation
    protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
        try (InputStream in = resolver.openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        }
    }
}
