/*
 * Holds two static ComposableLambda singletons, each built once at class load from a fixed key, a
 * tracking flag of false and a lambda singleton.
 */
package app.feed3;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class DragDefaults {
    public static final ComposableLambda postShareLambda = ComposableLambdaKt.composableLambdaInstance(588509915, false, PostShareLambda.PLACEHOLDER_LAMBDA);
    public static final ComposableLambda postShareItemLambda = ComposableLambdaKt.composableLambdaInstance(1651845799, false, PostShareItemLambda.INSTANCE);
}
