/*
 * Holds five ComposableLambda singletons built once when the class loads, so every composition
 * that uses them gets the same lambda objects instead of new ones.
 */
package app.calorie.macros;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class RecipeComposableCache {
    /**
     * Each integer is the group key Compose records for that lambda, and false creates the
     * instance untracked.
     */
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-1121188922, false, ComposeLambda3.ITEM_CONTENT);
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(-2064423273, false, EmptyComposableContent.instance);
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(-959373692, false, ComposeLambda3.INNER_TEXT_FIELD);
    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(898866148, false, ComposeLambda3.TEXT_FIELD_DECORATOR);
    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(1386816674, false, ComposeLambda3.CONTAINER_LABEL);
}
