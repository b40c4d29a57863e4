/*
 * Holds two ComposableLambda wrappers built at class load around ScreenContentLambda's shared
 * instances, each with its own fixed key and tracking off; the content one draws screenLambda
 * inside the theme.
 */
package app.social.routes;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.ComposableLambda;

public abstract class SocialComposableSingletons {
    public static final ComposableLambda screenLambda;
    public static final ComposableLambda contentLambda;

    static {
        ScreenContentLambda screen = ScreenContentLambda.screenLambda;
        screenLambda =
                ComposableLambdaKt.composableLambdaInstance(1370044714, false, screen);
        ScreenContentLambda content = ScreenContentLambda.contentLambda;
        contentLambda =
                ComposableLambdaKt.composableLambdaInstance(-1629451048, false, content);
    }
}
