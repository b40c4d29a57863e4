/*
 * Holds one composable lambda, created once at class load, around the empty kind 0 ComposeLambda
 * body.
 */
package app.streak.alert;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {

    public static final ComposableLambda lambdaOne =
        ComposableLambdaKt.composableLambdaInstance(1333168098,false,ComposeLambda.first);
}
