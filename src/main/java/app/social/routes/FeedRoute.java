/*
 * Stateless navigation key whose instances are all equal by type; serializer() reads a lazily
 * built serializer, and toString gives the label Feed.
 */
package app.social.routes;

import app.coach.chat.SerializerInitializer;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

@kotlinx.serialization.Serializable
public final class FeedRoute implements NavRoute, androidx.navigation3.runtime.NavKey {
    public static final FeedRoute INSTANCE = new FeedRoute();
    public static final Object $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerInitializer(16));

    public final kotlinx.serialization.KSerializer serializer() {
        return (kotlinx.serialization.KSerializer) ((Lazy) $cachedSerializer$delegate).getValue();
    }

    public String toString() {
        return "Feed";
    }

    public int hashCode() {
        return -1168672156;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Any object of this type matches, so INSTANCE and a fresh instance compare equal; the
        // constant hashCode keeps hashing in line.
        if (!(other instanceof FeedRoute)) {
            return false;
        }
        return true;
    }
}
