package app.social.routes;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

@kotlinx.serialization.Serializable
public final class SearchHomeRoute implements NavRoute, androidx.navigation3.runtime.NavKey {
    /**
     * Single shared instance; the route has no fields.
     */
    public static final SearchHomeRoute INSTANCE = new SearchHomeRoute();
    /**
     * Lazy serializer; PUBLICATION mode may compute it twice under races but keeps one value.
     */
    public static final Object $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new CoachViewModel(8));

    public final kotlinx.serialization.KSerializer serializer() {
        return (kotlinx.serialization.KSerializer) ((Lazy) $cachedSerializer$delegate).getValue();
    }

    public String toString() {
        return "SearchHome";
    }

    public int hashCode() {
        // Constant hash consistent with type-only equality.
        return 1889598243;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SearchHomeRoute)) {
            return false;
        }
        // Stateless, so the type check alone decides equality.
        return true;
    }
}
