// Stand-in for the support library's ContextCompat: the permission check, handed on to the platform.
package android.support.v4.b;

import android.content.Context;

public class a {

    public static int a(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
