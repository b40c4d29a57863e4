/*
 * A shared preload callback that returns null and does nothing else.
 */
package vision.detector;

import com.google.android.gms.common.internal.GmsLogger;

import java.util.concurrent.Callable;

/**
 * MobileVisionBase passes this singleton to callWhenLoaded when it starts preloading the model.
 */
public final class ModelPreloadCallable implements Callable {

    public static final ModelPreloadCallable instance = new ModelPreloadCallable();

    @Override
    public final Object call()  {
        GmsLogger n = MobileVisionBase.logger;
        return null;
    }
}
