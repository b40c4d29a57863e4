package d;

import android.os.Binder;

/**
 * Stub base for the service interface; a is a constant 0.
 */
public abstract class b extends Binder implements c_2 {
    public static final int a;

    static {
        a = 0;
    }
}
