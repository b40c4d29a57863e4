/*
 * Holds two composable lambdas, built once at class load with fixed keys, that wrap the header
 * item and menu item text bodies so every composition reuses them.
 */
package app.groups.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposeLambdaCacheA {
    public static final ComposableLambda composableLambda1 = ComposableLambdaKt.composableLambdaInstance(-1479866500, false, ItemComposables.headerItem);
    public static final ComposableLambda composableLambda2 = ComposableLambdaKt.composableLambdaInstance(411444142, false, ItemComposables.menuItemText);
}
