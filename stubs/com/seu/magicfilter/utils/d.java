// Stand-in for MagicFilter's callback that receives the filtered picture.
package com.seu.magicfilter.utils;

import android.graphics.Bitmap;

public interface d {

    void a(Bitmap bitmap);
}
