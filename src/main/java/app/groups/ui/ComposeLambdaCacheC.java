/*
 * Holds one composable lambda, built once at class load, that wraps the default menu item body so
 * it is reused.
 */
package app.groups.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposeLambdaCacheC {
    public static final ComposableLambda composableLambda = ComposableLambdaKt.composableLambdaInstance(2035941605, false, ItemComposables.menuItemDefault);
}
