/*
 * Holds two composable lambdas, each created once at class load, that wrap the ComposeLambda
 * bodies for kinds 1 and 2 under separate fixed keys.
 */
package app.streak.alert;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdas {

    public static final ComposableLambda lambdaOne =
            ComposableLambdaKt.composableLambdaInstance(
                    -654959896,false,ComposeLambda.second);

    public static final ComposableLambda lambdaTwo =
            ComposableLambdaKt.composableLambdaInstance(
                    844516700,false,ComposeLambda.third);

}
