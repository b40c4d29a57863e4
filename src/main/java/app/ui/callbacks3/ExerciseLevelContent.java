/*
 * Provides the Compose body of the exercise level screen as a two-argument function chosen by
 * index. Any nonzero index renders AppTheme.SettingsRowToggled around a remembered lambda that
 * holds a new instance with index 0. Index 0 observes the switched user data and shows
 * ExerciseSettingsScreen.ExerciseContent once a user is present.
 */
package app.ui.callbacks3;

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User;
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.compose.plan.exercises.activityLevel.ExerciseLevelFragment;

import app.theme.AppTheme;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class ExerciseLevelContent implements Function2 {
    public final int index;
    public final ExerciseLevelFragment fragment;

    public ExerciseLevelContent(ExerciseLevelFragment fragment, int i) {
        this.index = i;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.index) {
            case 0:
                Composer composer = (Composer) obj;
                // Skip when nothing changed and the composer may skip
                if ((((Number) obj2).intValue() & 11) == 2 && ((Composer) composer).getSkipping()) {
                    ((Composer) composer).skipToGroupEnd();
                } else {
                    ExerciseLevelFragment exerciseLevelFragment = this.fragment;
                    // observeAsState subscribes while this composition is alive, and every new
                    // value recomposes this block.
                    User user = (User) androidx.compose.runtime.livedata.LiveDataAdapterKt.observeAsState(exerciseLevelFragment.getMMenuSharedViewModels().getSwitchedData(), composer, 8).getValue();
                    // The user is null until the LiveData first emits, and in that case nothing is
                    // drawn here.
                    if (user != null) {
                        // The last content argument is the string that the fragment's lazyState
                        // yields on first read.
                        ExerciseSettingsScreen.ExerciseContent(user, exerciseLevelFragment, exerciseLevelFragment.getExerciseViewModel(), exerciseLevelFragment.getDraletoAnalyticsManager(), (String) exerciseLevelFragment.lazyState.getValue(), composer, 4672);
                    }
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && ((Composer) composer2).getSkipping()) {
                    ((Composer) composer2).skipToGroupEnd();
                } else {
                    // A tracked lambda with a fixed key lets the composer keep the inner body
                    // across recompositions.
                    AppTheme.SettingsRowToggled(false, ComposableLambdaKt.composableLambda(composer2, -804035550, true, new ExerciseLevelContent(this.fragment, 0)), composer2, 48);
                }
                return Unit.INSTANCE;
        }
    }
}
