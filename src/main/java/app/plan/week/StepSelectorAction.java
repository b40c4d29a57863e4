package app.plan.week;

import app.analytics.events.PlanAnalyticsEvent;

import app.ui.exercises.DialogActionHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StepSelectorAction implements Function0 {
    public final DialogActionHandler $action;
    public final int variant;

    public StepSelectorAction(DialogActionHandler dialogActionHandler, int i) {
        this.variant = i;
        this.$action = dialogActionHandler;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Variant 0 reports DistributeCalories; any other value, not just 1, reports SelectDays.
        switch (this.variant) {
            case 0:
                this.$action.invoke(PlanAnalyticsEvent.DistributeCalories);
                return Unit.INSTANCE;
            default:
                this.$action.invoke(PlanAnalyticsEvent.SelectDays);
                return Unit.INSTANCE;
        }
    }
}
