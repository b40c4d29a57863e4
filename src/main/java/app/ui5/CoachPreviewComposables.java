package app.ui5;

import androidx.compose.runtime.internal.ComposableLambda;

/**
 * Cached preview lambda with a fixed key.
 */
public abstract class CoachPreviewComposables {

    public static final ComposableLambda preview = new ComposableLambda(CoachFirstDayPreviewLambda.INSTANCE, false, -1741456663);
}
