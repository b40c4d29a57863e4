/*
 * Builds the resume screen's state from the resume data, the stored user and the view model's
 * initial profile, then emits it as a PersistData event. Values present in the resume data win.
 * Missing ones fall back to the user's saved preferences and then to fixed defaults. _state is
 * written before the emit because StateEmitter reads _state.value.
 */
package app.onboarding

import app.meal.MacrosDistributionType
import app.meal.PhysicalActivityLevel
import app.ui.callbacks3.LifestyleOption
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadPlanCoroutine(
    private val repository: CreateFastingContinuation,
    private val viewModel: ProfileViewModel,
) {
    suspend fun load() {
        // The repository must be an InitializeResumeData; any other type throws
        // ClassCastException.
        val data = (repository as InitializeResumeData).data
        // Stops without touching state if the user, profile, age, height or weight is missing.
        val real = viewModel.repository.userDataSource.getUser()?:return
        val profile = viewModel.loadInitialProfile(data)?:return
        val age = profile.age?:return
        val heightCm = profile.heightValueCm?:return
        val weightKg = profile.weightValueKg?:return
        val description = viewModel.formatSummary(
            gender = profile.gender,
            age = age,
            cm = heightCm,
            kg = weightKg,
            isImperialWeight = profile.isImperialWeight,
            isImperialHeight = profile.isImperialHeight,
        )
        // Throws if the stored user has no preferences.
        val preferences = real.preferences!!
        val synced = preferences.exercisePreferences.setting == "Sync"
        // Exercise level: the resume value, else HEALTHCONNECT when the setting is "Sync", else
        // the saved default, else SENDENTARY.
        val exercise = data.exerciseLevelValue
            ?: if (real.preferences?.exercisePreferences?.setting == "Sync") {
                PhysicalActivityLevel.HEALTHCONNECT
            } else {
                real
                    .preferences!!
                    .exercisePreferences
                    .defaultExerciseEnum
                    ?: PhysicalActivityLevel.SENDENTARY
            }
        val strength = data.strengthTrainingValue
            ?: preferences.exercisePreferences.isStrength
        val lifestyle = data.lifestyleValue
            ?: real.preferences?.exercisePreferences?.lifestyleSettingEnum
            ?: LifestyleOption.MOSTLY_SITTING
        val dietType = data.dietTypeValue
            ?: preferences.caloriesAndMacrosPreference.getMacrosDistributionTypeEnum()
            ?: MacrosDistributionType.RECOMMENDED
        viewModel._state.value =
            InitialOnboardingResumeDataUiState(
                aboutYouValue = description,
                age = age,
                heightCm = heightCm,
                weightKg = weightKg,
                isImperialWeight = profile.isImperialWeight,
                isImperialHeight = profile.isImperialHeight,
                defaultExerciseType = exercise,
                isStrengthTraining = strength,
                isHealthConnectPreviuoslyActivated = synced,
                lifestyleValue = lifestyle,
                dietTypeValue = dietType,
                gender = profile.gender,
                visibleBottomSheet = BottomSheetType.NONE,
            )
        // Emits on the main dispatcher, after the state write above, so PersistData carries the
        // new state.
        withContext(Dispatchers.Main) {
            StateEmitter(viewModel).emit()
        }
    }
}
