/*
 * Holds one shared composable lambda that draws the share button through
 * ShareButtonContent.INSTANCE.
 */
package app.compose4;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ComposableSingletons {
    public static final ComposableLambdaImpl shareButtonLambda = new ComposableLambdaImpl(405414594, false, ShareButtonContent.INSTANCE);
}
