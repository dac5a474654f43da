// Stand-in for universal-image-loader's ImageLoaderConfiguration.Builder: hands each call on to the
// real builder.
package com.b.a.b;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public class j {
    private final ImageLoaderConfiguration.Builder builder;

    public j(Context context) {
        builder = new ImageLoaderConfiguration.Builder(context);
    }

    /** Thread priority of the loading threads. */
    public j a(int priority) {
        builder.threadPriority(priority);
        return this;
    }

    /** Keeps one size of each image in the memory cache. */
    public j a() {
        builder.denyCacheImageMultipleSizesInMemory();
        return this;
    }

    public j a(com.b.a.a.a.b.c fileNameGenerator) {
        builder.diskCacheFileNameGenerator(fileNameGenerator);
        return this;
    }

    public j a(com.b.a.b.a.h order) {
        builder.tasksProcessingOrder(QueueProcessingType.valueOf(order.name()));
        return this;
    }

    /** Default display options; null leaves the library's defaults. */
    public j a(d_2 options) {
        builder.defaultDisplayImageOptions(options == null ? null : options.options);
        return this;
    }

    public h b() {
        return new h(builder.build());
    }
}
