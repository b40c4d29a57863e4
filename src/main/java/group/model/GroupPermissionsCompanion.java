package group.model;

import vm.a_2;

public final class GroupPermissionsCompanion {
    /**
     * Returns the shared GroupPermissions serializer instance, not a new serializer.
     */
    public final a_2 serializer() {
        return GroupPermissionsSerializer.INSTANCE;
    }
}
