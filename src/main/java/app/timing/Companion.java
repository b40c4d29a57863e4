/*
 * serializer() hands out one shared KSerializer, the BannerCallback singleton, on every call.
 */
package app.timing;

import kotlinx.serialization.KSerializer;

public final class Companion {
    public final KSerializer serializer() {
        return BannerCallback.INSTANCE;
    }
}
