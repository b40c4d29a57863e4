package group.model;

import vm.a_2;

public final class GroupSerializerHolder {
    /**
     * Returns the serializer for the relationship type, not one for GroupPermissions.
     */
    public final a_2 serializer() {
        return GroupRelationshipSerializer.INSTANCE;
    }
}
