/*
 * Abstract Binder base for ICustomTabsService with a static int a, set to 0.
 */
package d;

import android.os.Binder;

public abstract class b extends Binder implements android.support.customtabs.ICustomTabsService {
    public static final int a;

    static {
        a = 0;
    }
}
