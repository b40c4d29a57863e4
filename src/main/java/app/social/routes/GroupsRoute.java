/*
 * Stateless navigation key: type-only equality, a constant hash, and a serializer whose lazy value
 * comes from the CoachViewModel given 5.
 */
package app.social.routes;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

@kotlinx.serialization.Serializable
public final class GroupsRoute implements NavRoute, androidx.navigation3.runtime.NavKey {
    public static final GroupsRoute INSTANCE = new GroupsRoute();
    public static final Object $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new CoachViewModel(5));

    public final kotlinx.serialization.KSerializer serializer() {
        // The first call builds and caches the serializer; with PUBLICATION mode, racing first
        // calls may build twice but keep one.
        return (kotlinx.serialization.KSerializer) ((Lazy) $cachedSerializer$delegate).getValue();
    }

    public String toString() {
        return "Groups";
    }

    public int hashCode() {
        return -134137102;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GroupsRoute)) {
            return false;
        }
        return true;
    }
}
