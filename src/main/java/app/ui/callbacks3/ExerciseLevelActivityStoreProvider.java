/*
 * Gives a lazy view model delegate the activity pieces it needs, chosen by index. Indexes 0 and 2
 * return the activity's ViewModelStore, and index 1 together with any other value returns its
 * default creation extras. Each call reads the activity again instead of caching a result.
 */
package app.ui.callbacks3;

import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.compose.plan.exercises.activityLevel.ExerciseLevelActivity;

import kotlin.jvm.functions.Function0;

public final class ExerciseLevelActivityStoreProvider implements Function0 {
    public final int index;
    public final ExerciseLevelActivity activity;

    public ExerciseLevelActivityStoreProvider(ExerciseLevelActivity exerciseLevelActivity, int i) {
        this.index = i;
        this.activity = exerciseLevelActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Index 3, negatives and any larger value all fall to the default branch and return
        // creation extras.
        switch (this.index) {
            case 0:
                return this.activity.getViewModelStore();
            case 1:
                return this.activity.getDefaultViewModelCreationExtras();
            case 2:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
