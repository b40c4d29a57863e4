/*
 * Exposes the PrimaryPage and SecondaryPage bodies as untracked composable lambdas, each under its
 * own fixed key and created once when the class loads.
 */
package app.permission.ui;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class RationaleComposables {
    public static final ComposableLambda primaryPage;
    public static final ComposableLambda secondaryPage;

    static {
        ContentLambda primaryLambda = ContentLambda.PrimaryPage;
        primaryPage = ComposableLambdaKt.composableLambdaInstance(778115054, false, primaryLambda);
        ContentLambda secondaryLambda = ContentLambda.SecondaryPage;
        secondaryPage = ComposableLambdaKt.composableLambdaInstance(537849573, false, secondaryLambda);
    }
}
