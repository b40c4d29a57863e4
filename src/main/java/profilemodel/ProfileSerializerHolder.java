package profilemodel;

import vm.a_2;

public final class ProfileSerializerHolder {
    /**
     * Returns the serializer for the profile relationship type.
     */
    public final a_2 serializer() {
        return ProfileRelationshipSerializer.INSTANCE;
    }
}
