/*
 * Stateless navigation key: a shared INSTANCE, a lazily cached serializer and equality by type
 * only, with a fixed hash that stays consistent because all instances are equal.
 */
package app.social.routes;

import app.coach.chat.SerializerInitializer;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

@kotlinx.serialization.Serializable
public final class EditGroupRoute implements NavRoute, androidx.navigation3.runtime.NavKey {
    public static final EditGroupRoute INSTANCE = new EditGroupRoute();
    /**
     * Racing first reads may each run the initializer under PUBLICATION, yet all see one kept
     * value.
     */
    public static final Object $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerInitializer(19));

    public final kotlinx.serialization.KSerializer serializer() {
        return (kotlinx.serialization.KSerializer) ((Lazy) $cachedSerializer$delegate).getValue();
    }

    public String toString() {
        return "EditGroup";
    }

    public int hashCode() {
        return -808095987;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EditGroupRoute)) {
            return false;
        }
        return true;
    }
}
