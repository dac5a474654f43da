// Stand-in for universal-image-loader's QueueProcessingType (the value the code uses).
package com.b.a.b.a;

public enum h {
    LIFO
}
