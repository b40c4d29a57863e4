package app.compose5;

/**
 * Holds one wrapped composable lambda, built once when the class is loaded.
 */
public abstract class ComposableSingletons {
    public static final f1.e_2 lambdaInstance;

    static {
        ContentLambda lambda = ContentLambda.instance;
        lambdaInstance =
                new f1.e_2(lambda, false, 1800529213);
    }
}
