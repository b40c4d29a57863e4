/*
 * Stateless navigation key with type-only equality and a constant hash; its serializer comes
 * lazily from the CoachViewModel given 7 and is cached after first use.
 */
package app.social.routes;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

@kotlinx.serialization.Serializable
public final class MyGroupsRoute implements NavRoute, androidx.navigation3.runtime.NavKey {
    public static final MyGroupsRoute INSTANCE = new MyGroupsRoute();
    public static final Object $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new CoachViewModel(7));

    public final kotlinx.serialization.KSerializer serializer() {
        return (kotlinx.serialization.KSerializer) ((Lazy) $cachedSerializer$delegate).getValue();
    }

    public String toString() {
        return "MyGroups";
    }

    public int hashCode() {
        return -2065559012;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Any MyGroupsRoute is equal to any other, which keeps the fixed hashCode consistent with
        // equals.
        if (!(other instanceof MyGroupsRoute)) {
            return false;
        }
        return true;
    }
}
