/*
 * Holds one shared composable lambda wrapping CloseButtonContent, built once when the class loads.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class CloseButtonHolder {
    public static final ComposableLambda closeButtonComposable = ComposableLambdaKt.composableLambdaInstance(-269293715, false, CloseButtonContent.INSTANCE);
}
