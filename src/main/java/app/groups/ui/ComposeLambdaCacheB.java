/*
 * Holds two composable lambdas, built once at class load with fixed keys, that wrap the footer
 * item and menu item label bodies so every composition shares the same instances.
 */
package app.groups.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposeLambdaCacheB {
    public static final ComposableLambda composableLambda1 = ComposableLambdaKt.composableLambdaInstance(2008238820, false, ItemComposables.footerItem);
    public static final ComposableLambda composableLambda2 = ComposableLambdaKt.composableLambdaInstance(-1489427293, false, ItemComposables.menuItemLabel);
}
