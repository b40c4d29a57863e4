/*
 * Creates two shared composable lambda instances once, during class initialization. buttonLambda
 * wraps the shimmerItem renderer and textButtonLambda wraps itemContent, each under its own fixed
 * key with tracking turned off.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class ButtonComposables {
    public static final ComposableLambda buttonLambda;
    public static final ComposableLambda textButtonLambda;

    static {
        ShimmerItemRenderer shimmer = ShimmerItemRenderer.shimmerItem;
        buttonLambda = ComposableLambdaKt.composableLambdaInstance(-1285241526, false, shimmer);

        ItemContent content = ItemContent.itemContent;
        textButtonLambda = ComposableLambdaKt.composableLambdaInstance(1997141304, false, content);
    }
}
