package app.social.routes;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

@kotlinx.serialization.Serializable
public final class ShareLocationRoute implements NavRoute, androidx.navigation3.runtime.NavKey {
    /**
     * Single shared instance of a field-less route.
     */
    public static final ShareLocationRoute INSTANCE = new ShareLocationRoute();
    /**
     * Lazily created serializer; PUBLICATION mode keeps whichever computed value is stored first.
     */
    public static final Object $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new CoachViewModel(4));

    public final kotlinx.serialization.KSerializer serializer() {
        return (kotlinx.serialization.KSerializer) ((Lazy) $cachedSerializer$delegate).getValue();
    }

    public String toString() {
        return "ShareLocation";
    }

    public int hashCode() {
        // Fixed hash consistent with equals accepting any instance.
        return -1578456853;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ShareLocationRoute)) {
            return false;
        }
        // Stateless: equal whenever the type matches.
        return true;
    }
}
