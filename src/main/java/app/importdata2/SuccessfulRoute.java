package app.importdata2;

import app.ui.callbacks2.DismissAction;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

/**
 * Serializable navigation route with no fields. Every instance is equal to every other, with a
 * constant hash.
 */
@vm.g_2
public final class SuccessfulRoute implements r5.h_2 {
    public static final SuccessfulRoute INSTANCE = new SuccessfulRoute();
    /**
     * The serializer comes from a lazy holder that builds it once under publication safety and
     * then reuses it.
     */
    public static final Object $cachedSerializer$delegate = LazyKt.b(LazyThreadSafetyMode.PUBLICATION, new DismissAction(17));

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

    public final vm.a_2 serializer() {
        return (vm.a_2) ((Lazy) $cachedSerializer$delegate).getValue();
    }

    @Override
    public final String toString() {
        return "SuccessfulScreen";
    }
}
