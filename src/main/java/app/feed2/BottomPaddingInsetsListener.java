package app.feed2;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class BottomPaddingInsetsListener {
    /**
     * Both lambdas are created once at class load with fixed keys, so keys must stay distinct and
     * stable.
     */
    public static final ComposableLambda backLambda = new ComposableLambda(BackAction.back, false, -579701714);
    public static final ComposableLambda closeLambda = new ComposableLambda(BackAction.close, false, -1382445510);
}
