/*
 * Exposes one ComposableLambda, built once when the class initializes, around
 * ComposableContentLambda.TERTIARY under a fixed key.
 */
package app.ui.callbacks2;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.ComposableLambda;

public abstract class TertiaryComposableHolder {
    public static final ComposableLambda tertiaryLambda = ComposableLambdaKt.composableLambdaInstance(-205504889, false, ComposableContentLambda.TERTIARY);
}
