/*
 * Creates textLambda once at class initialization, wrapping the dropDownItemContent renderer under
 * a fixed key with tracking off.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class TextComposables {
    public static final ComposableLambda textLambda;

    static {
        ItemContent dropDown = ItemContent.dropDownItemContent;
        textLambda = ComposableLambdaKt.composableLambdaInstance(570866567, false, dropDown);
    }
}
