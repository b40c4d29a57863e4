package profilemodel;

import kotlinx.serialization.KSerializer;

public final class ProfileStatsCompanion {
    /**
     * Returns the shared ProfileStats serializer instance.
     */
    public final KSerializer serializer() {
        return ProfileStatsSerializer.INSTANCE;
    }
}
