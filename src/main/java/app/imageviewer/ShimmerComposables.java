/*
 * Wraps the shimmer article layout as one composable lambda with a fixed key, created once when
 * the class loads.
 */
package app.imageviewer;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class ShimmerComposables {
    public static final ComposableLambda shimmerLoadingContent = ComposableLambdaKt.composableLambdaInstance(1360856283, false, ShimmerArticleContent.INSTANCE);
}
