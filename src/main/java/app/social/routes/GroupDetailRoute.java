/*
 * Stateless navigation key with a shared INSTANCE; equality checks type only, hashCode is
 * constant, and the serializer is created lazily once and then reused.
 */
package app.social.routes;

import app.coach.chat.SerializerInitializer;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

@kotlinx.serialization.Serializable
public final class GroupDetailRoute implements NavRoute, androidx.navigation3.runtime.NavKey {
    public static final GroupDetailRoute INSTANCE = new GroupDetailRoute();
    public static final Object $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerInitializer(20));

    public final kotlinx.serialization.KSerializer serializer() {
        return (kotlinx.serialization.KSerializer) ((Lazy) $cachedSerializer$delegate).getValue();
    }

    public String toString() {
        return "GroupDetail";
    }

    public int hashCode() {
        return -1051573720;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Null and other types fall here and return false; any GroupDetailRoute, not just
        // INSTANCE, passes.
        if (!(other instanceof GroupDetailRoute)) {
            return false;
        }
        return true;
    }
}
