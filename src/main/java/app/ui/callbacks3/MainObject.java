/*
 * Serializable navigation key for the Main destination, shared through INSTANCE. Every MainObject
 * equals every other and they all share one fixed hash, so a restored copy still matches. The
 * serializer comes from a PUBLICATION-mode lazy, built on first request, and racing threads all
 * return the value stored first.
 */
package app.ui.callbacks3;

import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose.ProgressDefaultProvider;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

@kotlinx.serialization.Serializable
public final class MainObject implements androidx.navigation3.runtime.NavKey {
    public static final MainObject INSTANCE = new MainObject();

    public static final Object serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new ProgressDefaultProvider(19));

    @Override
    public final boolean equals(Object obj) {
        // Type check only; there is no state to compare.
        return this == obj || (obj instanceof MainObject);
    }

    @Override
    public final int hashCode() {
        // Fixed so that the type-only equals and the hash always agree.
        return 1009966509;
    }

    public final kotlinx.serialization.KSerializer serializer() {
        return (kotlinx.serialization.KSerializer) ((Lazy) serializerLazy).getValue();
    }

    @Override
    public final String toString() {
        return "Main";
    }
}
