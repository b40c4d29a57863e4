/*
 * Field-less serializable navigation key for the choose-date screen, so any two instances are
 * equal, share one constant hash and print the same name.
 */
package app.importdata2;

import app.ui.callbacks2.DismissAction;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

@kotlinx.serialization.Serializable
public final class ChooseDateRoute implements androidx.navigation3.runtime.NavKey {
    public static final ChooseDateRoute INSTANCE = new ChooseDateRoute();
    /**
     * Built on the first serializer() call from DismissAction with argument 15, then returned
     * unchanged on each later call.
     */
    public static final Object $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new DismissAction(15));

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

    public final kotlinx.serialization.KSerializer serializer() {
        return (kotlinx.serialization.KSerializer) ((Lazy) $cachedSerializer$delegate).getValue();
    }

    @Override
    public final String toString() {
        return "ChooseDateScreen";
    }
}
