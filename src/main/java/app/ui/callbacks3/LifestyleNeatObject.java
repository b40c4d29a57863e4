/*
 * Serializable navigation key for the LifestyleNeat destination, shared through INSTANCE. Equality
 * depends only on type and the hash is constant, so a deserialized copy still equals the shared
 * one. The serializer is built lazily in PUBLICATION mode, where concurrent first calls may run
 * the initializer more than once but all of them see the value stored first.
 */
package app.ui.callbacks3;

import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose.ProgressDefaultProvider;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

@kotlinx.serialization.Serializable
public final class LifestyleNeatObject implements androidx.navigation3.runtime.NavKey {
    public static final LifestyleNeatObject INSTANCE = new LifestyleNeatObject();

    public static final Object serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new ProgressDefaultProvider(18));

    @Override
    public final boolean equals(Object obj) {
        // Any LifestyleNeatObject equals any other, whichever instance is used.
        return this == obj || (obj instanceof LifestyleNeatObject);
    }

    @Override
    public final int hashCode() {
        // Constant, so equal keys always share a hash bucket.
        return 1035346059;
    }

    public final kotlinx.serialization.KSerializer serializer() {
        return (kotlinx.serialization.KSerializer) ((Lazy) serializerLazy).getValue();
    }

    @Override
    public final String toString() {
        return "LifestyleNeat";
    }
}
