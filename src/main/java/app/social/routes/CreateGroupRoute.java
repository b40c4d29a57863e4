/*
 * Stateless navigation key with a shared INSTANCE and type-only equality; its serializer() is
 * static, so callers get the cached serializer without an instance.
 */
package app.social.routes;

import app.coach.chat.SerializerInitializer;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

@kotlinx.serialization.Serializable
public final class CreateGroupRoute implements NavRoute, androidx.navigation3.runtime.NavKey {
    public static final CreateGroupRoute INSTANCE = new CreateGroupRoute();
    public static final Object $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerInitializer(9));

    public static kotlinx.serialization.KSerializer<CreateGroupRoute> serializer() {
        // The field is typed Object, so it is cast back to Lazy; the first call builds the value,
        // later calls reuse it.
        return (kotlinx.serialization.KSerializer) ((Lazy) $cachedSerializer$delegate).getValue();
    }

    public String toString() {
        return "CreateGroup";
    }

    public int hashCode() {
        return -1643814983;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CreateGroupRoute)) {
            return false;
        }
        return true;
    }
}
