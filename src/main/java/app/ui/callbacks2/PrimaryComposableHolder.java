/*
 * Exposes one ComposableLambda, built once when the class initializes, around
 * ComposableContentLambda.PRIMARY under a fixed key.
 */
package app.ui.callbacks2;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.ComposableLambda;

public abstract class PrimaryComposableHolder {
    public static final ComposableLambda primaryLambda = ComposableLambdaKt.composableLambdaInstance(-1893601563, false, ComposableContentLambda.PRIMARY);
}
