/*
 * Stateless navigation key: every instance equals every other, the hash is a fixed constant, and
 * serializer() hands back one lazily built, cached serializer.
 */
package app.social.routes;

import app.coach.chat.SerializerInitializer;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

@kotlinx.serialization.Serializable
public final class FirstStepRoute implements NavRoute, androidx.navigation3.runtime.NavKey {
    public static final FirstStepRoute INSTANCE = new FirstStepRoute();
    /**
     * The initializer runs on first access to serializer(), not at class load; under racing first
     * calls it may run more than once.
     */
    public static final Object $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerInitializer(11));

    public final kotlinx.serialization.KSerializer serializer() {
        return (kotlinx.serialization.KSerializer) ((Lazy) $cachedSerializer$delegate).getValue();
    }

    public String toString() {
        return "FirstStepRoute";
    }

    public int hashCode() {
        return -1628608254;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FirstStepRoute)) {
            return false;
        }
        return true;
    }
}
