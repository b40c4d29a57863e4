/*
 * Field-less serializable navigation key for the select-app screen: every instance is equal by
 * type, hashes to one constant and prints the screen name.
 */
package app.importdata2;

import app.ui.callbacks2.DismissAction;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

@kotlinx.serialization.Serializable
public final class SelectAppRoute implements androidx.navigation3.runtime.NavKey {
    public static final SelectAppRoute INSTANCE = new SelectAppRoute();
    /**
     * Created on the first serializer() call from DismissAction with argument 16, and returned as
     * the same value on each later call.
     */
    public static final Object $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new DismissAction(16));

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SelectAppRoute)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1657645214;
    }

    public final kotlinx.serialization.KSerializer serializer() {
        return (kotlinx.serialization.KSerializer) ((Lazy) $cachedSerializer$delegate).getValue();
    }

    @Override
    public final String toString() {
        return "SelectAppScreen";
    }
}
