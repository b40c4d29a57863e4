/*
 * Supplies ProfileRelationshipSerializer.INSTANCE as the serializer this holder exposes.
 */
package profilemodel;

import kotlinx.serialization.KSerializer;

public final class ProfileSerializerHolder {
    public final KSerializer serializer() {
        return ProfileRelationshipSerializer.INSTANCE;
    }
}
