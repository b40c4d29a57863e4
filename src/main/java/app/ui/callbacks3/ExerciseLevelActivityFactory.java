/*
 * Returns the activity's default ViewModel factory as a no-argument function, reading it again on
 * each invoke, so a lazy view model delegate can fetch it only when it first builds the model.
 */
package app.ui.callbacks3;

import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.compose.plan.exercises.activityLevel.ExerciseLevelActivity;

import kotlin.jvm.functions.Function0;

public final class ExerciseLevelActivityFactory implements Function0 {
    public final ExerciseLevelActivity activity;

    public ExerciseLevelActivityFactory(ExerciseLevelActivity exerciseLevelActivity) {
        this.activity = exerciseLevelActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }
}
