/*
 * Implements a callback with no arguments whose action is chosen by caseId. It reads the current
 * value of stateDelegate and the view model held in viewModelRef, and casts both to the types that
 * case expects. It then either writes a copied UI state back through a setter on the view model or
 * resets stateDelegate directly. Cases 0 and 1 use ProfileSettingsViewModel, cases 2 to 11 use
 * DatabaseViewModel, and the later cases use ProgressTrackerViewModel. Each cast rereads
 * state.value, so the MutableState must hold the expected type when invoke runs; a mismatch throws
 * ClassCastException. Every path returns Unit.
 */
package app.ui.callbacks2

import android.os.Bundle
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.lifecycle.viewModelScope
import animation.PlanUiState
import animation.CheckInStatus
import app.ui.models.PhaseCompletedUIState
import nutrition.model.NutritionScoreUIState
import nutrition.model.NutritionScoreFoodQualityUIState
import app.progress.chart.ProgressTrackerViewModel
import app.profile.fragments.ProfileSettingsViewModel
import app.database.coroutines.CreateRecipeCoroutine
import app.database.coroutines.DatabaseViewModel
import app.recipe.editor.CreateRecipeUiState
import zalretec.ZalreTecUIState
import createfood.CreateFoodUiState
import app.progress.chart.DeleteRemoteWeightTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.copy
import app.nutrition.ui.copy

/**
 * The content of stateDelegate depends on the case: it may be a CreateFoodUiState or a
 * PlanUiState, or a plain Boolean in case 16 and the else branch. viewModelRef may be empty only
 * for cases that cast it to a nullable type.
 */
class ProgressStateAction(
    val stateDelegate: MutableState<Any?>,
    val viewModelRef: Ref.ObjectRef<Any?>,
    val caseId: Int,
) : () -> Any {
    /**
     * Takes the same three values with the first two swapped and forwards them unchanged to the
     * primary constructor.
     */
    constructor(
        viewModelRef: Ref.ObjectRef<Any?>,
        stateDelegate: MutableState<Any?>,
        caseId: Int,
    ) : this(stateDelegate, viewModelRef, caseId)

    override fun invoke(): Any {
        val state = stateDelegate
        val ref = viewModelRef
        when (caseId) {
            0 -> {
                // The state is cleared before the refresh flag is reset, and with an empty ref
                // only the clear happens. Case 1 repeats this exactly.
                state.value = null
                val viewModel = ref.element as ProfileSettingsViewModel?
                viewModel?.setRefreshingProfile(false)
            }
            1 -> {
                state.value = null
                val viewModel = ref.element as ProfileSettingsViewModel?
                viewModel?.setRefreshingProfile(false)
            }
            // From this case through case 11 the casts are non-null, so an empty ref or a null
            // state throws instead of being skipped.
            2 -> {
                Log.d("CreateFood", "Dismiss request")
                ((ref.element) as DatabaseViewModel)
                    .setCreateFoodState(
                        ((state.value) as CreateFoodUiState).copy(isVisible = false),
                    )
            }
            // Hides the form and drops importDialog in one copy, whereas cases 4 and 5 drop only
            // importDialog and leave isVisible unchanged.
            3 -> {
                ((ref.element) as DatabaseViewModel)
                    .setCreateFoodState(
                        ((state.value) as CreateFoodUiState).copy(isVisible = false, importDialog = null),
                    )
            }
            4 -> {
                ((ref.element) as DatabaseViewModel)
                    .setCreateFoodState(
                        ((state.value) as CreateFoodUiState).copy(importDialog = null),
                    )
            }
            5 -> {
                ((ref.element) as DatabaseViewModel)
                    .setCreateFoodState(
                        ((state.value) as CreateFoodUiState).copy(importDialog = null),
                    )
            }
            // The warning flag is cleared first. Then onConfirmWarningDialog is taken from a fresh
            // read of state.value and run. Cases 7 and 8 only clear the flag.
            6 -> {
                ((ref.element) as DatabaseViewModel)
                    .setCreateFoodState(
                        ((state.value) as CreateFoodUiState).copy(showWarningDialog = false),
                    )
                ((state.value) as CreateFoodUiState).onConfirmWarningDialog.invoke()
            }
            7 -> {
                ((ref.element) as DatabaseViewModel)
                    .setCreateFoodState(
                        ((state.value) as CreateFoodUiState).copy(showWarningDialog = false),
                    )
            }
            8 -> {
                ((ref.element) as DatabaseViewModel)
                    .setCreateFoodState(
                        ((state.value) as CreateFoodUiState).copy(showWarningDialog = false),
                    )
            }
            9 -> {
                ((ref.element) as DatabaseViewModel)
                    .setCreateFoodState(
                        ((state.value) as CreateFoodUiState).copy(showUrlWarningDialog = false),
                    )
            }
            10 -> {
                ((ref.element) as DatabaseViewModel)
                    .setUiState(
                        ((state.value) as CreateRecipeUiState).copy(
                            closeStartRecipeModalEvent = null,
                        ),
                    )
            }
            // Analytics runs only for the origins "manually", "from photo" and "fromLink"; any
            // other origin, such as "from link", is logged as an error. In either case
            // CreateRecipeCoroutine is still launched on Dispatchers.IO, even if logEvent throws,
            // because that exception is printed and swallowed.
            11 -> {
                val analyticsLogger = ((ref.element) as DatabaseViewModel).analyticsLogger
                val method = ((state.value) as CreateRecipeUiState).origin
                val title = ((state.value) as CreateRecipeUiState).recipeName
                if (method == "manually" || method == "from photo" || method == "fromLink") {
                    try {
                        val bundle = Bundle()
                        bundle.putString("method", method)
                        bundle.putString("title", title)
                        Log.d("LogEvent", " ======= createRecipe $bundle ==========")
                        analyticsLogger.getFirebaseAnalytics().logEvent("createRecipe", bundle)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    Log.e("LogEvent", "fail: createRecipe wrong method")
                }
                val viewModel = ref.element as DatabaseViewModel
                viewModel.viewModelScope.launch(
                    Dispatchers.IO,
                    block = CreateRecipeCoroutine(viewModel, null),
                )
            }
            12 -> {
                state.value = null
                // A null cast result skips the update, and setStepsState receives null when
                // zalreTecState holds no value.
                val viewModel = ref.element as ProgressTrackerViewModel?
                if (viewModel != null) {
                    // Built from the view model's own zalreTecState rather than the local
                    // state, which was nulled just above.
                    viewModel.setStepsState(
                        viewModel.zalreTecState.value?.copy(showHeightDialog = false),
                    )
                }
            }
            13 -> {
                val zalreTec = (state.value as ZalreTecUIState?)?.zalreTecImmutable
                if (zalreTec != null) {
                    val fatPercentageType = zalreTec.fatPercentageType
                    // Nothing happens when the state or its zalreTecImmutable is null. Because &&
                    // binds tighter than ||, types 2 and 3 select the item in a copy of the local
                    // state, while any other type, null included, takes the else branch. For
                    // example, type 3 sets selectedZalreTec, and type 1 puts the info flags on the
                    // view model's own state instead.
                    if (fatPercentageType != null && fatPercentageType == 2 ||
                        zalreTec.fatPercentageType == 3
                    ) {
                        ((ref.element) as ProgressTrackerViewModel)
                            .setStepsState(
                                (state.value as ZalreTecUIState?)?.copy(
                                    selectedZalreTec = zalreTec,
                                ),
                            )
                    } else {
                        // Resets the fat input to the "-- %" placeholder with the cursor at offset
                        // 0, closes the picker, and records zalreTec as infoZalreTec.
                        val viewModel = (ref.element) as ProgressTrackerViewModel
                        viewModel
                            .setStepsState(
                                viewModel.zalreTecState.value?.copy(
                                    showInfoForTypeFat = true,
                                    valueTypeFatPercentage = "-- %",
                                    textRangeFat = TextRange(0),
                                    showBodyFatPicker = false,
                                    infoZalreTec = zalreTec,
                                ),
                            )
                    }
                }
            }
            // Cases 14 and 15 are identical. Because the state cast is nullable, setStepsState is
            // called with null when no state is held.
            14 -> {
                ((ref.element) as ProgressTrackerViewModel)
                    .setStepsState(
                        (state.value as ZalreTecUIState?)
                            ?.copy(showWaistDialog = false),
                    )
            }
            15 -> {
                ((ref.element) as ProgressTrackerViewModel)
                    .setStepsState(
                        (state.value as ZalreTecUIState?)
                            ?.copy(showWaistDialog = false),
                    )
            }
            16 -> {
                // Here stateDelegate holds a Boolean, unlike the neighbouring cases. The check-in
                // copy is made from the view model's checkInUiState, and nothing is sent when the
                // ref is empty.
                state.value = false
                (ref.element as ProgressTrackerViewModel?)
                    ?.setCheckInState(
                        ((ref.element as ProgressTrackerViewModel?)
                            ?.checkInUiState
                            ?.value)
                            ?.copy(checkInDialogStep = CheckInStatus.CLOSE),
                    )
            }
            17 -> {
                val viewModel = (ref.element) as ProgressTrackerViewModel
                // Builds a new food-quality state with false as the first constructor argument and
                // keeps the current detail. The !! throws if the state or its nested food-quality
                // state is null.
                val foodQualityState =
                    NutritionScoreFoodQualityUIState(
                        false,
                        (state.value as NutritionScoreUIState?)
                            ?.nutritionScoreFoodQualityUIState!!
                            .nutritionScoreDetailFoodQuality,
                    )
                viewModel.nutritionScoreFoodQualityState.update { foodQualityState }
            }
            18 -> {
                val viewModel = (ref.element) as ProgressTrackerViewModel
                // The !! throws if the state or its nested nutrients state is null, and only
                // isPreview changes in the copy.
                val nutrientsState =
                    ((state.value) as NutritionScoreUIState?)
                        ?.nutritionScoreNutrientsGeneralUIState!!
                        .copy(isPreview = false)
                viewModel.nutritionScoreNutrientsState.update { nutrientsState }
            }
            // Cases 19 to 21 each switch off one PhaseCompletedUIState flag, and a null state is
            // passed on as null.
            19 -> {
                ((ref.element) as ProgressTrackerViewModel).setDialogState(
                    ((state.value) as PhaseCompletedUIState?)
                        ?.copy(buttonsEnabled = false),
                )
            }
            20 -> {
                ((ref.element) as ProgressTrackerViewModel).setDialogState(
                    ((state.value) as PhaseCompletedUIState?)
                        ?.copy(showPrimaryDialog = false),
                )
            }
            21 -> {
                ((ref.element) as ProgressTrackerViewModel).setDialogState(
                    ((state.value) as PhaseCompletedUIState?)
                        ?.copy(showSecondaryDialog = false),
                )
            }
            22 -> {
                // Toggles syncProteinWithFatMacro. When it is true, the copy sets it to false and
                // also empties vitamins. When it is false or the state is null, the event is
                // logged first and the flag becomes true, since both !(false) and !(null ?: false)
                // give true.
                if ((state.value as PlanUiState?)?.syncProteinWithFatMacro == true) {
                    ((ref.element) as ProgressTrackerViewModel)
                        .setMacroState(
                            (state.value as PlanUiState?)
                                ?.copy(
                                    syncProteinWithFatMacro =
                                        !((state.value as PlanUiState?)?.syncProteinWithFatMacro ?: false),
                                    vitamins = emptyList(),
                                ),
                        )
                } else {
                    val viewModel = ref.element as ProgressTrackerViewModel?
                    if (viewModel != null) {
                        // Analytics here is best effort. A missing view model or userStore skips
                        // it, and an exception from logEvent is only printed, so the toggle below
                        // still runs.
                        val logger = viewModel.userStore
                        if (logger != null) {
                            try {
                                Log.d("LogEvent", " ======= progressGalleryTapCompare ==========")
                                logger.getFirebaseAnalytics().logEvent("progressGalleryTapCompare", Bundle())
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                    (ref.element as ProgressTrackerViewModel?)
                        ?.setMacroState(
                            (state.value as PlanUiState?)
                                ?.copy(
                                    syncProteinWithFatMacro =
                                        !((state.value as PlanUiState?)?.syncProteinWithFatMacro ?: false),
                                ),
                        )
                }
            }
            23 -> {
                (ref.element as ProgressTrackerViewModel?)
                    ?.setMacroState(
                        (state.value as PlanUiState?)?.copy(updateFatMacro = false),
                    )
            }
            24 -> {
                (ref.element as ProgressTrackerViewModel?)
                    ?.setMacroState(
                        (state.value as PlanUiState?)?.copy(customTweaks = true),
                    )
            }
            25 -> {
                // When weightImmutable is present, DeleteRemoteWeightTask is launched on
                // Dispatchers.IO with its toWeight() result. launch returns at once, so the macro
                // state below is reset without waiting for the task. It is also reset when there
                // is no weight. Here the ref cast is non-null, unlike in case 23.
                val weightImmutable = (state.value as PlanUiState?)?.weightImmutable
                if (weightImmutable != null) {
                    val viewModel = ref.element as ProgressTrackerViewModel
                    val weight = weightImmutable.toWeight()
                    viewModel.viewModelScope.launch(
                        Dispatchers.IO,
                        block =
                            DeleteRemoteWeightTask(
                                viewModel,
                                weight,
                                null,
                            ),
                    )
                }
                ((ref.element) as ProgressTrackerViewModel).setMacroState(
                    (state.value as PlanUiState?)?.copy(updateFatMacro = false, customTweaks = false),
                )
            }
            // Clears only customTweaks, whereas case 25 clears it together with updateFatMacro.
            26 -> {
                ((ref.element) as ProgressTrackerViewModel).setMacroState(
                    (state.value as PlanUiState?)?.copy(customTweaks = false),
                )
            }
            else -> {
                (ref.element as ProgressTrackerViewModel?)
                    ?.userStore
                    ?.logEvent("start new goal")
                // Every caseId outside 0 to 26, including negative ones, ends here. The event is
                // logged through userStore when both the view model and userStore are present, and
                // then the Boolean state is set to true.
                state.value = true
            }
        }
        return Unit
    }
}
