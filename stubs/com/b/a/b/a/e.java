// Stand-in for universal-image-loader's ImageScaleType (the value the code uses).
package com.b.a.b.a;

public enum e {
    EXACTLY_STRETCHED
}
