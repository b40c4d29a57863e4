package app.groups.ui;

import androidx.compose.runtime.internal.ComposableLambda;

/**
 * Static composable lambdas created once and reused across compositions; the numbers are fixed
 * keys.
 */
public abstract class ComposeLambdaCacheB {
    public static final ComposableLambda composableLambda1 = new ComposableLambda(ItemComposables.footerItem, false, 2008238820);
    public static final ComposableLambda composableLambda2 = new ComposableLambda(ItemComposables.menuItemLabel, false, -1489427293);
}
