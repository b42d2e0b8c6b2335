// Stand-in for the support library's context compat helper, over the platform's own call.
package android.support.v4.b;

import android.content.Context;

public class a_2 {
    /** checkSelfPermission */
    public static int a(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
