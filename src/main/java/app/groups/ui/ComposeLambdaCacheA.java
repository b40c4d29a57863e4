package app.groups.ui;

import androidx.compose.runtime.internal.ComposableLambda;

/**
 * Static composable lambdas created once and reused across compositions; the numbers are fixed
 * keys.
 */
public abstract class ComposeLambdaCacheA {
    public static final ComposableLambda composableLambda1 = new ComposableLambda(ItemComposables.headerItem, false, -1479866500);
    public static final ComposableLambda composableLambda2 = new ComposableLambda(ItemComposables.menuItemText, false, 411444142);
}
