/*
 * Stateless navigation key: one shared INSTANCE, a serializer built lazily and then cached, and
 * equality by type alone, so every instance is the same destination.
 */
package app.social.routes;

import app.coach.chat.SerializerInitializer;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

@kotlinx.serialization.Serializable
public final class AdminsRolesRoute implements NavRoute, androidx.navigation3.runtime.NavKey {
    public static final AdminsRolesRoute INSTANCE = new AdminsRolesRoute();
    /**
     * PUBLICATION mode may run the SerializerInitializer more than once if first calls race, but
     * only the first result is kept.
     */
    public static final Object $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerInitializer(22));

    public final kotlinx.serialization.KSerializer serializer() {
        return (kotlinx.serialization.KSerializer) ((Lazy) $cachedSerializer$delegate).getValue();
    }

    public String toString() {
        return "AdminsRoles";
    }

    public int hashCode() {
        return 130511005;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AdminsRolesRoute)) {
            return false;
        }
        return true;
    }
}
