/*
 * Serializable navigation key for the app-steps-to-import screen, used through its single
 * INSTANCE. Every instance equals every other by type, hashes to one constant and prints as the
 * screen name, and the serializer is built once on demand and then reused.
 */
package app.importdata2;

import app.ui.callbacks2.DismissAction;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

@kotlinx.serialization.Serializable
public final class AppStepsToImportRoute implements androidx.navigation3.runtime.NavKey {
    public static final AppStepsToImportRoute INSTANCE = new AppStepsToImportRoute();
    /**
     * PUBLICATION mode lets racing threads each run the initializer, but every caller receives the
     * first published serializer; serializer() casts that value to KSerializer.
     */
    public static final Object $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new DismissAction(14));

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

    public final kotlinx.serialization.KSerializer serializer() {
        return (kotlinx.serialization.KSerializer) ((Lazy) $cachedSerializer$delegate).getValue();
    }

    @Override
    public final String toString() {
        return "AppStepsToImportScreen";
    }
}
