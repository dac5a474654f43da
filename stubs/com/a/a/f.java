// Stand-in for the colour picker's wheel type (the value the code uses).
package com.a.a;

public enum f {
    FLOWER
}
