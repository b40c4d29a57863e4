/*
 * Supplies the Compose body of the custom exercise level screen as a two-argument function that
 * picks its branch by index. Any nonzero index wraps the screen in AppTheme.SettingsRowToggled and
 * passes it a remembered lambda holding a new instance with index 0. Index 0 gathers the
 * fragment's view models, support helper and user preferences into a ComposeParams and renders
 * ExerciseComposables.Content. Both branches return Unit and skip their work when the composer
 * reports that nothing changed.
 */
package app.ui.callbacks3;

import app.plan.coroutines.PlanViewModel;
import app.calories.ConfigurePlanViewModel;
import app.exercise.search.HealthConnectViewModel;
import app.sync3.UserRepository2;
import app.menu.coroutines.UserDataViewModel;
import app.format.SupportHelper;
import app.theme.AppTheme;

import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams;
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.compose.plan.exercises.activityLevel.CustomExerciseLevelFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class CustomExerciseLevelContent implements Function2 {
    /**
     * 0 selects the inner screen body; every other value selects the themed wrapper around it.
     */
    public final int index;
    /**
     * Every view model and helper is read from this fragment at composition time, not when the
     * instance is created.
     */
    public final CustomExerciseLevelFragment fragment;

    public CustomExerciseLevelContent(CustomExerciseLevelFragment fragment, int i) {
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
                    CustomExerciseLevelFragment customExerciseLevelFragment = this.fragment;
                    UserDataViewModel mMenuSharedViewModels = customExerciseLevelFragment.getMMenuSharedViewModels();
                    PlanViewModel mPlanViewmodel = customExerciseLevelFragment.getMPlanViewmodel();
                    // planViewModel and exerciseViewModel are Kotlin lazy holders, so the first
                    // composition creates or fetches the instances.
                    ConfigurePlanViewModel configurePlanViewModel = (ConfigurePlanViewModel) customExerciseLevelFragment.planViewModel.getValue();
                    HealthConnectViewModel healthConnectViewModel = (HealthConnectViewModel) customExerciseLevelFragment.exerciseViewModel.getValue();
                    // The user repository is reached through the plan view model's repository, and
                    // only its shared preferences go into the params.
                    UserRepository2 userRepository = customExerciseLevelFragment.getMPlanViewmodel().planRepository.userRepository;
                    SupportHelper draletoUtilsRefactor = customExerciseLevelFragment.getDraletoUtilsRefactor();
                    // Only the listed slots are filled and the others are left null; the int near
                    // the end and the trailing 8 are passed on unchanged.
                    ExerciseComposables.Content(new ComposeParams(customExerciseLevelFragment, mMenuSharedViewModels, mPlanViewmodel, null, configurePlanViewModel, healthConnectViewModel, null, draletoUtilsRefactor, null, null, null, userRepository.getSharedPreferences(), null, null, null, null, null, null, null, null, null, null, null, null, null, 33526784, null), composer, 8);
                }
                return Unit.INSTANCE;
            // Reached by index 1 and by any other value that is not 0.
            default:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && ((Composer) composer2).getSkipping()) {
                    ((Composer) composer2).skipToGroupEnd();
                } else {
                    // The inner lambda is created with tracking on and a fixed key, so the
                    // composer can keep it across recompositions instead of building a fresh one
                    // each pass.
                    AppTheme.SettingsRowToggled(false, ComposableLambdaKt.composableLambda(composer2, 1826597698, true, new CustomExerciseLevelContent(this.fragment, 0)), composer2, 48);
                }
                return Unit.INSTANCE;
        }
    }
}
