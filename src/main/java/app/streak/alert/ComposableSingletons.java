package app.streak.alert;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class ComposableSingletons {

    /**
     * Wraps the kind 0 body, which emits nothing, under its key.
     */
    public static final ComposableLambda lambdaOne =
        new ComposableLambda(ComposeLambda.first,false,1333168098);
}
