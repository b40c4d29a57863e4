package profilemodel;

import vm.a_2;

public final class ProfileLocationCompanion {
    /**
     * Returns the shared ProfileLocation serializer instance.
     */
    public final a_2 serializer() {
        return ProfileLocationSerializer.INSTANCE;
    }
}
