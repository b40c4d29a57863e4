/*
 * Creates iconLambda once at class initialization, wrapping the placeholderItem renderer under a
 * fixed key with tracking off.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class IconComposables {
    public static final ComposableLambda iconLambda;

    static {
        ShimmerItemRenderer placeholder = ShimmerItemRenderer.placeholderItem;
        iconLambda = ComposableLambdaKt.composableLambdaInstance(-158563413, false, placeholder);
    }

}
