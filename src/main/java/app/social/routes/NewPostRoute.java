/*
 * Stateless navigation key: one shared INSTANCE, a cached serializer built on first use, and
 * equality that checks only the type, so copies behave like INSTANCE.
 */
package app.social.routes;

import app.coach.chat.SerializerInitializer;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

@kotlinx.serialization.Serializable
public final class NewPostRoute implements NavRoute, androidx.navigation3.runtime.NavKey {
    public static final NewPostRoute INSTANCE = new NewPostRoute();
    /**
     * PUBLICATION allows the SerializerInitializer to run more than once under racing first reads,
     * keeping only the first result.
     */
    public static final Object $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerInitializer(14));

    public final kotlinx.serialization.KSerializer serializer() {
        return (kotlinx.serialization.KSerializer) ((Lazy) $cachedSerializer$delegate).getValue();
    }

    public String toString() {
        return "NewPost";
    }

    public int hashCode() {
        return -263051144;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NewPostRoute)) {
            return false;
        }
        return true;
    }
}
