package app.compose4;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class ComposableSingletons {
    /**
     * Built once at class load so recompositions reuse the same lambda instance.
     */
    public static final ComposableLambda shareButtonLambda = new ComposableLambda(ShareButtonContent.INSTANCE, false, 405414594);
}
