/*
 * Stateless navigation key whose serializer is produced lazily by the CoachViewModel given 2 and
 * cached; all instances compare equal and hash alike.
 */
package app.social.routes;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

@kotlinx.serialization.Serializable
public final class JoinGroupRoute implements NavRoute, androidx.navigation3.runtime.NavKey {
    public static final JoinGroupRoute INSTANCE = new JoinGroupRoute();
    /**
     * PUBLICATION mode tolerates concurrent first reads: the initializer may run again, but only
     * the first value it returns is stored.
     */
    public static final Object $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new CoachViewModel(2));

    public final kotlinx.serialization.KSerializer serializer() {
        return (kotlinx.serialization.KSerializer) ((Lazy) $cachedSerializer$delegate).getValue();
    }

    public String toString() {
        return "JoinGroup";
    }

    public int hashCode() {
        return 428354348;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof JoinGroupRoute)) {
            return false;
        }
        return true;
    }
}
