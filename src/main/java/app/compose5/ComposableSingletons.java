/*
 * Builds, once at class load, a ComposableLambda around ContentLambda's shared instance, with a
 * fixed key and tracking off.
 */
package app.compose5;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.ComposableLambda;

public abstract class ComposableSingletons {
    public static final ComposableLambda lambdaInstance;

    static {
        ContentLambda lambda = ContentLambda.instance;
        lambdaInstance =
                ComposableLambdaKt.composableLambdaInstance(1800529213, false, lambda);
    }
}
