/*
 * Stateless navigation key with a shared INSTANCE, type-only equality and a constant hash;
 * serializer() returns a serializer built on first use by the SerializerInitializer given 10.
 */
package app.social.routes;

import app.coach.chat.SerializerInitializer;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

@kotlinx.serialization.Serializable
public final class FinalStepRoute implements NavRoute, androidx.navigation3.runtime.NavKey {
    public static final FinalStepRoute INSTANCE = new FinalStepRoute();
    public static final Object $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerInitializer(10));

    public final kotlinx.serialization.KSerializer serializer() {
        // Reading getValue here triggers the lazy build on the first call only; PUBLICATION lets
        // racing builds happen but keeps one result.
        return (kotlinx.serialization.KSerializer) ((Lazy) $cachedSerializer$delegate).getValue();
    }

    public String toString() {
        return "FinalStepRoute";
    }

    public int hashCode() {
        return 1707522300;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FinalStepRoute)) {
            return false;
        }
        return true;
    }
}
