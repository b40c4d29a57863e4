/*
 * Builds, once at class load, a ComposableLambda around the shared CreateGroupContentLambda
 * instance, with a fixed key and tracking off.
 */
package app.social.routes;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.ComposableLambda;

public abstract class SocialLambdaSingletons {
    public static final ComposableLambda listItemLambda;

    static {
        CreateGroupContentLambda instance =
                CreateGroupContentLambda.Instance;
        listItemLambda = ComposableLambdaKt.composableLambdaInstance(-473725327, false, instance);
    }
}
