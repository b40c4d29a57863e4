/*
 * Returns the shared ProfileLocationSerializer instance as the serializer for ProfileLocation.
 */
package profilemodel;

import kotlinx.serialization.KSerializer;

public final class ProfileLocationCompanion {
    public final KSerializer serializer() {
        return ProfileLocationSerializer.INSTANCE;
    }
}
