/*
 * Hands out the activity's default ViewModel provider factory through a no-argument function,
 * looked up at call time, for use by a lazy view model delegate; it behaves exactly like
 * ExerciseLevelActivityFactory.
 */
package app.ui.callbacks3;

import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.compose.plan.exercises.activityLevel.ExerciseLevelActivity;

import kotlin.jvm.functions.Function0;

public final class ExerciseLevelActivityFactoryProvider implements Function0 {
    public final ExerciseLevelActivity activity;

    public ExerciseLevelActivityFactoryProvider(ExerciseLevelActivity exerciseLevelActivity) {
        this.activity = exerciseLevelActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }
}
