package createfood;

import androidx.compose.runtime.internal.ComposableLambda;

/**
 * Composable lambdas used by the plan and create-food screens.
 */
public abstract class PlanComposables {
    public static final ComposableLambda titleLambda = new ComposableLambda(AppComposablesKt.createSelectTimeIntervalButton, false, -1737032989);
    public static final ComposableLambda subtitleLambda;
    public static final ComposableLambda actionLambda;
    public static final ComposableLambda cancelLambda;
    public static final ComposableLambda confirmLambda;

    static {
        subtitleLambda = new ComposableLambda(AppComposablesKt.registerAccountButton, false, -751404740);
        actionLambda = new ComposableLambda(AppComposablesKt.AddLogButton, false, -2053318821);
        cancelLambda = new ComposableLambda(AppComposableContents.OtpDialog, false, 2037356025);
        // Constructed but never stored, so nothing else can reference it.
        new ComposableLambda(AppComposablesKt.extraContent, false, 1256101861);
        confirmLambda = new ComposableLambda(AppComposableContents.BillingApiButton, false, -1322261047);
    }
}
