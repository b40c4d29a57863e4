/*
 * Builds composableLambda once at class load, wrapping EmptyComposable.INSTANCE with tracking off,
 * so callers share one lambda that emits nothing.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class ComposableCache {

    public static final ComposableLambda composableLambda;

    static {
        ItemContent spacer = ItemContent.spacerContent;
        ComposableLambdaKt.composableLambdaInstance(203549153, false, spacer);

        EmptyComposable empty = EmptyComposable.INSTANCE;
        composableLambda = ComposableLambdaKt.composableLambdaInstance(2050571758, false, empty);
    }
}
