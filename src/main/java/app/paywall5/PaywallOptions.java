/*
 * Holds Compose lambda instances that wrap the button and text-button content from
 * ButtonContentLambda, each under its own fixed key.
 */
package app.paywall5;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class PaywallOptions {

    public static final ComposableLambda DEFAULT_OPTIONS =
            ComposableLambdaKt.composableLambdaInstance(-1583682439, false, ButtonContentLambda.button);
    public static final ComposableLambda ALT_OPTIONS =
            ComposableLambdaKt.composableLambdaInstance(-318895866, false, ButtonContentLambda.textButton);

    static {
        // Created at class initialization but stored in no field.
        ComposableLambdaKt.composableLambdaInstance(61281822, false, ButtonContentLambda.dialogButton);
    }
}
