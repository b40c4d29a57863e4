/*
 * Stateless navigation key whose instances are interchangeable: equals checks the type, hashCode
 * is constant, and serializer() returns one lazily built serializer.
 */
package app.social.routes;

import app.coach.chat.SerializerInitializer;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

@kotlinx.serialization.Serializable
public final class NotificationsRoute implements NavRoute, androidx.navigation3.runtime.NavKey {
    public static final NotificationsRoute INSTANCE = new NotificationsRoute();
    /**
     * Built on the first serializer() call rather than at class load; concurrent first calls may
     * each build, but the first result wins.
     */
    public static final Object $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerInitializer(17));

    public final kotlinx.serialization.KSerializer serializer() {
        return (kotlinx.serialization.KSerializer) ((Lazy) $cachedSerializer$delegate).getValue();
    }

    public String toString() {
        return "Notifications";
    }

    public int hashCode() {
        return 1942159074;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NotificationsRoute)) {
            return false;
        }
        return true;
    }
}
