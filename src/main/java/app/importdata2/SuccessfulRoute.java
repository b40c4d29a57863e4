/*
 * Field-less serializable navigation key for the successful screen: instances compare equal by
 * type, share a constant hash and print one fixed name.
 */
package app.importdata2;

import app.ui.callbacks2.DismissAction;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

@kotlinx.serialization.Serializable
public final class SuccessfulRoute implements androidx.navigation3.runtime.NavKey {
    public static final SuccessfulRoute INSTANCE = new SuccessfulRoute();
    /**
     * Initialized on the first serializer() call from DismissAction with argument 17; later calls
     * get that same serializer.
     */
    public static final Object $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new DismissAction(17));

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SuccessfulRoute)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1424889525;
    }

    public final kotlinx.serialization.KSerializer serializer() {
        return (kotlinx.serialization.KSerializer) ((Lazy) $cachedSerializer$delegate).getValue();
    }

    @Override
    public final String toString() {
        return "SuccessfulScreen";
    }
}
