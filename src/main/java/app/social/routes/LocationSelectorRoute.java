/*
 * Stateless navigation key: a shared INSTANCE, equality by type alone, a fixed hash, and a
 * serializer built lazily by the SerializerInitializer given 12.
 */
package app.social.routes;

import app.coach.chat.SerializerInitializer;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

@kotlinx.serialization.Serializable
public final class LocationSelectorRoute implements NavRoute, androidx.navigation3.runtime.NavKey {
    public static final LocationSelectorRoute INSTANCE = new LocationSelectorRoute();
    public static final Object $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerInitializer(12));

    public final kotlinx.serialization.KSerializer serializer() {
        // Each call reads the same Lazy; only the first triggers construction, and racing first
        // calls keep a single published value.
        return (kotlinx.serialization.KSerializer) ((Lazy) $cachedSerializer$delegate).getValue();
    }

    public String toString() {
        return "LocationSelectorRoute";
    }

    public int hashCode() {
        return 1117296480;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LocationSelectorRoute)) {
            return false;
        }
        return true;
    }
}
