package graphics;

import androidx.compose.ui.graphics.TransformOriginKt;

/**
 * The statics app.ui.layout.Style's constructor reads. Guess: Style is a graphics layer's property set
 * (translation, rotation, scale, alpha, elevation, camera distance 8), and the long it keeps is the
 * layer's transform origin, whose default is Compose's TransformOrigin.Center (the middle, packed as
 * Compose packs it); INTERPOLATOR is the class-initialisation read the compiled constructor makes first.
 */
public final class Timing {
    public static final int INTERPOLATOR = 0;
    public static final long DURATION = TransformOriginKt.TransformOrigin(0.5f, 0.5f);

    private Timing() {
    }
}
