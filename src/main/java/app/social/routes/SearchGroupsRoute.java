package app.social.routes;

import app.coach.chat.SerializerInitializer;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

@kotlinx.serialization.Serializable
public final class SearchGroupsRoute implements NavRoute, androidx.navigation3.runtime.NavKey {
    /**
     * Single shared instance; no fields distinguish instances.
     */
    public static final SearchGroupsRoute INSTANCE = new SearchGroupsRoute();
    /**
     * Serializer is built on first use; concurrent first calls may duplicate work, and the first
     * stored result wins.
     */
    public static final Object $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerInitializer(15));

    public final kotlinx.serialization.KSerializer serializer() {
        return (kotlinx.serialization.KSerializer) ((Lazy) $cachedSerializer$delegate).getValue();
    }

    public String toString() {
        return "SearchGroups";
    }

    public int hashCode() {
        // Constant hash, matching equals, which ignores everything but type.
        return -267806076;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SearchGroupsRoute)) {
            return false;
        }
        // No state to compare beyond the type.
        return true;
    }
}
