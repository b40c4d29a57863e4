/*
 * Sends one fixed ExerciseEditorStep to the stored handler when invoked: variant 0 sends
 * DistributeCalories and any other variant sends SelectDays.
 */
package app.plan.week;

import app.analytics.events.ExerciseEditorStep;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StepSelectorAction implements Function0 {
    public final Function1 $action;
    public final int variant;

    public StepSelectorAction(Function1 dialogActionHandler, int i) {
        this.variant = i;
        this.$action = dialogActionHandler;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // The handler's own result is dropped, and invoke returns Unit.
                this.$action.invoke(ExerciseEditorStep.DistributeCalories);
                return Unit.INSTANCE;
            default:
                this.$action.invoke(ExerciseEditorStep.SelectDays);
                return Unit.INSTANCE;
        }
    }
}
