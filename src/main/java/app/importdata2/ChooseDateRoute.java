package app.importdata2;

import app.ui.callbacks2.DismissAction;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

/**
 * Serializable navigation route with no fields. Any instance equals any other, and the hash is
 * constant.
 */
@vm.g_2
public final class ChooseDateRoute implements r5.h_2 {
    public static final ChooseDateRoute INSTANCE = new ChooseDateRoute();
    /**
     * The serializer is created lazily with publication safety and then cached for every later
     * call.
     */
    public static final Object $cachedSerializer$delegate = LazyKt.b(LazyThreadSafetyMode.PUBLICATION, new DismissAction(15));

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChooseDateRoute)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 510402112;
    }

    public final vm.a_2 serializer() {
        return (vm.a_2) ((Lazy) $cachedSerializer$delegate).getValue();
    }

    @Override
    public final String toString() {
        return "ChooseDateScreen";
    }
}
