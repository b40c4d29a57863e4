/*
 * Stateless navigation key with a shared INSTANCE, equality by type, a fixed hash and a serializer
 * produced lazily by the SerializerInitializer given 18.
 */
package app.social.routes;

import app.coach.chat.SerializerInitializer;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

@kotlinx.serialization.Serializable
public final class NotificationsSettingsRoute implements NavRoute, androidx.navigation3.runtime.NavKey {
    public static final NotificationsSettingsRoute INSTANCE = new NotificationsSettingsRoute();
    public static final Object $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerInitializer(18));

    public final kotlinx.serialization.KSerializer serializer() {
        // The Object-typed field is cast to Lazy; getValue builds the serializer once and returns
        // the cached one on later calls.
        return (kotlinx.serialization.KSerializer) ((Lazy) $cachedSerializer$delegate).getValue();
    }

    public String toString() {
        return "NotificationsSettings";
    }

    public int hashCode() {
        return -1247011547;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NotificationsSettingsRoute)) {
            return false;
        }
        return true;
    }
}
