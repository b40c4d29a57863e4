/*
 * Returns the shared GroupPermissionsSerializer instance as the serializer for GroupPermissions.
 */
package group.model;

import kotlinx.serialization.KSerializer;

public final class GroupPermissionsCompanion {
    public final KSerializer serializer() {
        return GroupPermissionsSerializer.INSTANCE;
    }
}
