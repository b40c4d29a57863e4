/*
 * Supplies a serializer by delegating to GroupRelationship.Companion's serializer() method.
 */
package group.model;

import kotlinx.serialization.KSerializer;

public final class GroupSerializerHolder {
    public final KSerializer serializer() {
        return GroupRelationship.Companion.serializer();
    }
}
