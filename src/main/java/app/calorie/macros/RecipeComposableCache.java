package app.calorie.macros;

import androidx.compose.runtime.internal.ComposableLambda;

/**
 * Shared composable lambdas kept in static fields so each is allocated once; the numeric keys
 * identify them to the composer and must stay unique and fixed.
 */
public abstract class RecipeComposableCache {
    public static final ComposableLambda lambda1 = new ComposableLambda(ComposeLambda3.ITEM_CONTENT, false, -1121188922);
    public static final ComposableLambda lambda2 = new ComposableLambda(EmptyComposableContent.instance, false, -2064423273);
    public static final ComposableLambda lambda3 = new ComposableLambda(ComposeLambda3.INNER_TEXT_FIELD, false, -959373692);
    public static final ComposableLambda lambda4 = new ComposableLambda(ComposeLambda3.TEXT_FIELD_DECORATOR, false, 898866148);
    public static final ComposableLambda lambda5 = new ComposableLambda(ComposeLambda3.CONTAINER_LABEL, false, 1386816674);
}
