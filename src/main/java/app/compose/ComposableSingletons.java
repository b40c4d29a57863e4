/*
 * Builds two shared composable lambdas once, at class load, around ComposeLambdaWrapper's two
 * shared instances; ChartLambda passes them as indicator content.
 */
package app.compose;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ComposableSingletons {
    public static final ComposableLambdaImpl firstLambda;
    public static final ComposableLambdaImpl secondLambda;

    static {
        ComposeLambdaWrapper first = ComposeLambdaWrapper.ACTION_INSTANCE;
        firstLambda = new ComposableLambdaImpl(-850363966, false, first);
        ComposeLambdaWrapper second = ComposeLambdaWrapper.SECOND_INSTANCE;
        secondLambda = new ComposableLambdaImpl(-1002891703, false, second);
    }
}
