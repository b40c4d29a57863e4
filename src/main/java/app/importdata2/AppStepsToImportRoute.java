package app.importdata2;

import app.ui.callbacks2.DismissAction;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

/**
 * Serializable navigation route with no fields. All instances are equal, and the serializer is
 * built lazily on first use.
 */
@vm.g_2
public final class AppStepsToImportRoute implements r5.h_2 {
    public static final AppStepsToImportRoute INSTANCE = new AppStepsToImportRoute();
    /**
     * PUBLICATION mode may run the factory more than once under contention, but every caller sees
     * a single published value.
     */
    public static final Object $cachedSerializer$delegate = LazyKt.b(LazyThreadSafetyMode.PUBLICATION, new DismissAction(14));

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AppStepsToImportRoute)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 5612929;
    }

    public final vm.a_2 serializer() {
        return (vm.a_2) ((Lazy) $cachedSerializer$delegate).getValue();
    }

    @Override
    public final String toString() {
        return "AppStepsToImportScreen";
    }
}
