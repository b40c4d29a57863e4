/*
 * Exposes INSTANCE, a shared object of this final c_2 subclass, adding no members.
 */
package app.glide.singletons;

import com.bumptech.glide.c_2;

public final class SingletonC extends c_2 {

    public static final SingletonC INSTANCE = new SingletonC();
}
