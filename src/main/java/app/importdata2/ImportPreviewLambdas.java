/*
 * Wraps ImportLambdaFunction.contentLambda, the kind-0 header body, in one untracked composable
 * lambda with a fixed key, created once when the class initialises.
 */
package app.importdata2;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.ComposableLambda;

public abstract class ImportPreviewLambdas {
    public static final ComposableLambda placeholderLambda;

    static {
        ImportLambdaFunction composableLambdaInstance = ImportLambdaFunction.contentLambda;
        placeholderLambda = ComposableLambdaKt.composableLambdaInstance(1992471791, false, composableLambdaInstance);
    }
}
