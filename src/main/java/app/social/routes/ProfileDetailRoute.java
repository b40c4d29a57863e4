/*
 * Stateless navigation key: all instances equal by type, a fixed hash, and a serializer built
 * lazily by the CoachViewModel given 6, then reused.
 */
package app.social.routes;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

@kotlinx.serialization.Serializable
public final class ProfileDetailRoute implements NavRoute, androidx.navigation3.runtime.NavKey {
    public static final ProfileDetailRoute INSTANCE = new ProfileDetailRoute();
    /**
     * PUBLICATION mode: racing first reads may run the initializer more than once, but one value
     * is kept.
     */
    public static final Object $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new CoachViewModel(6));

    public final kotlinx.serialization.KSerializer serializer() {
        return (kotlinx.serialization.KSerializer) ((Lazy) $cachedSerializer$delegate).getValue();
    }

    public String toString() {
        return "ProfileDetail";
    }

    public int hashCode() {
        return -237982596;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProfileDetailRoute)) {
            return false;
        }
        return true;
    }
}
