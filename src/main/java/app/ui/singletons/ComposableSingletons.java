/*
 * Holds composable lambdas and list-item objects as static fields, so each is created once when
 * the class loads and the same instance is reused on every composition.
 */
package app.ui.singletons;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.ComposableLambda;

public abstract class ComposableSingletons {
    /**
     * Each composableLambdaInstance call gets its own integer key, false for tracking, and one
     * member of PrimaryLambdas or SecondaryLambdas as its body.
     */
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-1592123574, false, PrimaryLambdas.FIRST);

    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(-928928118, false, SecondaryLambdas.FIRST);

    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(-9164862, false, PrimaryLambdas.SECOND);

    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(1688580847, false, PrimaryLambdas.THIRD);

    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(1396464606, false, SecondaryLambdas.SECOND);

    /**
     * The fixed rows of the new-message list (LazyListBuilder): the followed-profiles subtitle, a
     * loading placeholder row, the empty search result and the footer, as composable item lambdas.
     */
    public static final NewMessageSubtitleItem lambdaFirst = new NewMessageSubtitleItem();

    public static final NewMessagePlaceholderItem lambdaSecond = new NewMessagePlaceholderItem();

    public static final NewMessageEmptyItem lambdaThird = new NewMessageEmptyItem();

    /**
     * The last of the four new-message row objects; each is a plain instance rather than a
     * ComposableLambda.
     */
    public static final NewMessageFooterItem lambdaFourth = new NewMessageFooterItem();
}
