package app.groups.ui;

import androidx.compose.runtime.internal.ComposableLambda;

/**
 * Static composable lambda created once so compositions reuse it.
 */
public abstract class ComposeLambdaCacheC {
    public static final ComposableLambda composableLambda = new ComposableLambda(ItemComposables.menuItemDefault, false, 2035941605);
}
