/*
 * Serializable navigation key for the exercise level destination, shared through INSTANCE. equals
 * matches on type alone and the hash code is a constant, so every copy counts as the same key. The
 * serializer is created on first request under PUBLICATION mode, where racing threads may each run
 * the initializer but all of them get the first stored value.
 */
package app.ui.callbacks3;

import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose.ProgressDefaultProvider;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

@kotlinx.serialization.Serializable
public final class ExerciseLevelObject implements androidx.navigation3.runtime.NavKey {
    public static final ExerciseLevelObject INSTANCE = new ExerciseLevelObject();

    public static final Object serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new ProgressDefaultProvider(17));

    @Override
    public final boolean equals(Object obj) {
        // Any ExerciseLevelObject equals any other, so a second instance, for example one restored
        // by deserializing, still matches INSTANCE.
        return this == obj || (obj instanceof ExerciseLevelObject);
    }

    @Override
    public final int hashCode() {
        // A fixed value keeps equal objects on the same hash, in line with the type-based equals.
        return -121705704;
    }

    public final kotlinx.serialization.KSerializer serializer() {
        return (kotlinx.serialization.KSerializer) ((Lazy) serializerLazy).getValue();
    }

    @Override
    public final String toString() {
        return "ExerciseLevel";
    }
}
