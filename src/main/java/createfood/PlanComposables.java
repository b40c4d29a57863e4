/*
 * Builds shared composable lambda instances once, on class load, so every screen that uses them
 * reuses the same objects. Each number is the lambda's Compose group key and must stay stable, and
 * the false flag marks them as untracked. Four are built in the static block, after titleLambda.
 */
package createfood;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class PlanComposables {
    public static final ComposableLambda titleLambda = ComposableLambdaKt.composableLambdaInstance(-1737032989, false, AppComposablesKt.createSelectTimeIntervalButton);
    public static final ComposableLambda subtitleLambda;
    public static final ComposableLambda actionLambda;
    public static final ComposableLambda cancelLambda;
    public static final ComposableLambda confirmLambda;

    static {
        subtitleLambda = ComposableLambdaKt.composableLambdaInstance(-751404740, false, AppComposablesKt.registerAccountButton);
        actionLambda = ComposableLambdaKt.composableLambdaInstance(-2053318821, false, AppComposablesKt.AddLogButton);
        cancelLambda = ComposableLambdaKt.composableLambdaInstance(2037356025, false, AppComposableContents.OtpDialog);
        ComposableLambdaKt.composableLambdaInstance(1256101861, false, AppComposablesKt.extraContent);
        confirmLambda = ComposableLambdaKt.composableLambdaInstance(-1322261047, false, AppComposableContents.BillingApiButton);
    }
}
