package profilemodel;

import vm.a_2;

public final class ProfileStatsCompanion {
    /**
     * Returns the shared ProfileStats serializer instance.
     */
    public final a_2 serializer() {
        return ProfileStatsSerializer.INSTANCE;
    }
}
