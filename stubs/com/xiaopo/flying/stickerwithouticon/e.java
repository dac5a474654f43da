// Stand-in for the sticker library's (icon-less variant) holder of the selected sticker's index.
package com.xiaopo.flying.stickerwithouticon;

public class e {
    /** Index, in the order added, of the sticker last selected in a StickerView. */
    public static int a;
}
