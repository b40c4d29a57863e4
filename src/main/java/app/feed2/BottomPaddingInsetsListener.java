/*
 * Creates two ComposableLambda singletons when the class loads. They wrap BackAction.back and
 * BackAction.close under fixed keys, with tracking turned off, so every caller shares the same
 * instances.
 */
package app.feed2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class BottomPaddingInsetsListener {
    public static final ComposableLambda backLambda = ComposableLambdaKt.composableLambdaInstance(-579701714, false, BackAction.back);
    public static final ComposableLambda closeLambda = ComposableLambdaKt.composableLambdaInstance(-1382445510, false, BackAction.close);
}
