// Stand-in for universal-image-loader's DisplayImageOptions.Builder: hands each call on to the real
// builder.
package com.b.a.b;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class f_2 {
    private final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

    /** Cache in memory. */
    public f_2 a(boolean cache) {
        builder.cacheInMemory(cache);
        return this;
    }

    /** Cache on disk. */
    public f_2 b(boolean cache) {
        builder.cacheOnDisk(cache);
        return this;
    }

    /** Image shown while loading. */
    public f_2 a(int imageRes) {
        builder.showImageOnLoading(imageRes);
        return this;
    }

    /** Image shown for an empty URI. */
    public f_2 b(int imageRes) {
        builder.showImageForEmptyUri(imageRes);
        return this;
    }

    /** Image shown when loading fails. */
    public f_2 c(int imageRes) {
        builder.showImageOnFail(imageRes);
        return this;
    }

    /** Rotate by the EXIF orientation. */
    public f_2 d(boolean consider) {
        builder.considerExifParams(consider);
        return this;
    }

    public f_2 a(Bitmap.Config config) {
        builder.bitmapConfig(config);
        return this;
    }

    public f_2 a(com.b.a.b.a.e scaleType) {
        builder.imageScaleType(ImageScaleType.valueOf(scaleType.name()));
        return this;
    }

    public d_2 a() {
        return new d_2(builder.build());
    }
}
