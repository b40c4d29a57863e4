package app.streak.alert;

import androidx.compose.runtime.internal.ComposableLambda;

/**
 * Wraps kinds 1 and 2; the kind 2 body composes lambdaOne as its row content.
 */
public abstract class ComposableLambdas {

    public static final ComposableLambda lambdaOne =
            new ComposableLambda(
                    ComposeLambda.second,false,-654959896);

    public static final ComposableLambda lambdaTwo =
            new ComposableLambda(
                    ComposeLambda.third,false,844516700);

}
