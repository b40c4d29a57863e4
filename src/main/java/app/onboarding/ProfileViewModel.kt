/*
 * Holds the onboarding resume screen, where each section's current value is shown and can be
 * reopened or changed. handleIntent is the single entry point. Some intents change the state flow
 * directly, such as opening or closing a bottom sheet. Others emit a PersistAction on the event
 * flow, or pass the view model to emitter helpers that work with its state and events.
 * formatSummary rebuilds the About You line from the fields that getCurrentProfile and
 * getScreenState copy out, and loadInitialProfile picks the profile to resume from, either the
 * flow's draft or the stored user.
 */
package app.onboarding

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.meal.AppColors
import app.meal.Gender
import app.meal.PhysicalActivityLevel
import app.migrations.AppPreferences
import app.notifications4.createLocaleContextCopy
import app.sync3.UserRepository
import app.ui.callbacks3.LifestyleOption
import app.ui.callbacks3.ExerciseLevelOption
import app.util.UnitConverter
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ProfileViewModel(
    private val context: Context,
    val repository: UserRepository,
    private val sharedPreferencesDraleto: AppPreferences,
) : BaseViewModel() {
    /**
     * Starts from fixed placeholder values; aboutYouValue has the same shape that formatSummary
     * builds from the gender, age, height and weight set beside it.
     */
    val state =
        MutableStateFlow(
            InitialOnboardingResumeDataUiState(
                aboutYouValue = "Female · 22 · 163 cm · 54.6 kg",
                age = 22,
                heightCm = 163,
                weightKg = 54.6,
                isImperialWeight = false,
                isImperialHeight = false,
                defaultExerciseType = PhysicalActivityLevel.SENDENTARY,
                isStrengthTraining = false,
                isHealthConnectPreviuoslyActivated = false,
                lifestyleValue = LifestyleOption.MOSTLY_SITTING,
                dietTypeValue = AppColors.RECOMMENDED,
                gender = Gender.FEMALE,
                visibleBottomSheet = BottomSheetType.NONE,
            ),
        )

    val stateFlow = state.asStateFlow()
    /**
     * Events with no collector are dropped, since there is no replay; up to four can wait in the
     * buffer before emit suspends.
     */
    val events = MutableSharedFlow<PersistAction>(extraBufferCapacity = 4)
    val eventFlow = events.asSharedFlow()

    // The state and events under the names the resume screen's emitters and collectors use.
    val _state: MutableStateFlow<InitialOnboardingResumeDataUiState> get() = state
    val _events: MutableSharedFlow<PersistAction> get() = events
    val actions: SharedFlow<PersistAction> get() = eventFlow

    /** The profile to resume from: [data]'s About You draft, else the stored user's. */
    suspend fun loadInitialProfile(data: OnboardingNewFlowData): BodyPart? = Companion.loadInitialProfile(this, data)

    /**
     * Rebuilt from the current state on each call, so it reflects the latest AboutYouSaved update;
     * getScreenState uses it as its draft.
     */
    fun getCurrentProfile(): BodyPart =
        BodyPart(
            gender = state.value.gender,
            age = state.value.age,
            heightValueCm = state.value.heightCm,
            weightValueKg = state.value.weightKg,
            isImperialWeight = state.value.isImperialWeight,
            isImperialHeight = state.value.isImperialHeight,
        )

    fun formatSummary(
        gender: Gender,
        age: Int,
        cm: Int,
        kg: Double,
        isImperialWeight: Boolean,
        isImperialHeight: Boolean,
    ): String {
        // The gender label is resolved through the context that createLocaleContextCopy builds for
        // the stored app language, not read from the view model's context as is.
        val appLanguage = sharedPreferencesDraleto.getAppLanguage()
        val genderText = createLocaleContextCopy(context, appLanguage).getString(gender.labelRes)
        // Height and weight choose their units independently, so a summary can mix them, e.g. feet
        // and inches with kilograms.
        val heightText =
            if (isImperialHeight) {
                val (feet, inches) = UnitConverter.toFeetInches(cm)
                "$feet ft $inches in"
            } else {
                "$cm cm"
            }

        val weightText =
            if (isImperialWeight) {
                // Weight stays in kilograms in the state; only the shown text is converted and
                // rounded to one decimal.
                val lbs = UnitConverter.kgToLb(kg, false)
                "${UnitConverter.roundTo(lbs, 1)} lbs"
            } else {
                "${UnitConverter.roundTo(kg, 1)} kg"
            }

        // Joined with middle dots in the order gender, age, height, weight, the same shape as the
        // initial aboutYouValue.
        return "$genderText · $age · $heightText · $weightText"
    }

    fun handleIntent(intent: CreateFastingContinuation) {
        when (intent) {
            is InitializeResumeData -> {
                CoroutineScope(Dispatchers.IO).launch {
                    // Loading is handed to LoadPlanCoroutine on the IO dispatcher.
                    LoadPlanCoroutine(intent, this@ProfileViewModel).load()
                }
            }

            is SectionClicked -> {
                // The exercise and lifestyle sections only set visibleBottomSheet; the other
                // sections hand the view model to emitter helpers in viewModelScope.
                when (intent.section) {
                    OnboardingSection.ABOUT_YOU ->
                        viewModelScope.launch {
                            DataEmitter(this@ProfileViewModel).emit()
                        }

                    OnboardingSection.EXERCISE ->
                        state.value = state.value.copy(visibleBottomSheet = BottomSheetType.EXERCISE_LEVEL)

                    OnboardingSection.FOOD_HABITS ->
                        viewModelScope.launch {
                            FirstStateEmitter(this@ProfileViewModel)()
                        }

                    OnboardingSection.LIFESTYLE ->
                        state.value = state.value.copy(visibleBottomSheet = BottomSheetType.LIFESTYLE)

                    OnboardingSection.DIET ->
                        viewModelScope.launch {
                            SecondStateEmitter(this@ProfileViewModel)()
                        }

                    OnboardingSection.MULTIMEDIA ->
                        viewModelScope.launch {
                            // Only this section's helper also receives the intent.
                            ThirdStateEmitter(this@ProfileViewModel, intent)()
                        }
                }
            }

            is AboutYouSaved -> {
                val draft = intent.draft
                val age = draft.age
                val heightCm = draft.heightValueCm
                val weightKg = draft.weightValueKg

                // The summary and profile fields change only when age, height and weight are all
                // present; a draft missing any of them leaves the state as it was.
                if (age != null && heightCm != null && weightKg != null) {
                    val summary =
                        formatSummary(
                            draft.gender,
                            age,
                            heightCm,
                            weightKg,
                            draft.isImperialWeight,
                            draft.isImperialHeight,
                        )

                    state.value =
                        state.value.copy(
                            aboutYouValue = summary,
                            age = age,
                            heightCm = heightCm,
                            weightKg = weightKg,
                            isImperialWeight = draft.isImperialWeight,
                            isImperialHeight = draft.isImperialHeight,
                            gender = draft.gender,
                        )
                }
                // Runs whether or not the state was updated above.
                viewModelScope.launch {
                    FourthStateEmitter(this@ProfileViewModel, intent)()
                }
            }

            is StrengthTrainingToggled -> {
                // The toggle is stored synchronously, before the helper coroutine starts.
                state.value = state.value.copy(isStrengthTraining = intent.isStrengthTraining)
                viewModelScope.launch {
                    EmitSelectedWeightLambda(intent, this@ProfileViewModel)
                }
            }

            is GetPriveRiaState -> {
                // The intent's lifestyle field is stored as dietTypeValue, not lifestyleValue.
                state.value = state.value.copy(dietTypeValue = intent.lifestyle)
                viewModelScope.launch {
                    EmitStateEventLambda(intent, this@ProfileViewModel)
                }
            }

            is LifestyleSelected -> {
                // Choosing a lifestyle also closes the sheet that the LIFESTYLE section opened,
                // then emits the option to be persisted.
                state.value =
                    state.value.copy(
                        lifestyleValue = intent.option,
                        visibleBottomSheet = BottomSheetType.NONE,
                    )
                viewModelScope.launch {
                    events.emit(PersistLifestyle(intent.option))
                }
            }

            is ExerciseLevelSelected -> {
                // Maps the sheet option onto the stored activity level; the persist event below
                // still carries the sheet option, not the mapped value.
                val mapped =
                    when (intent.option) {
                        ExerciseLevelOption.SEDENTARY -> PhysicalActivityLevel.SENDENTARY
                        ExerciseLevelOption.LIGHT -> PhysicalActivityLevel.LIGHT
                        ExerciseLevelOption.MODERATE -> PhysicalActivityLevel.MODERATED
                        ExerciseLevelOption.HIGH -> PhysicalActivityLevel.HIGH
                        ExerciseLevelOption.EXTREME -> PhysicalActivityLevel.ATHLETE
                        ExerciseLevelOption.HEALTH_CONNECT -> PhysicalActivityLevel.HEALTHCONNECT
                        ExerciseLevelOption.PREVIOUS -> PhysicalActivityLevel.SENDENTARY
                    }
                // Closes the exercise sheet in the same update.
                state.value = state.value.copy(defaultExerciseType = mapped, visibleBottomSheet = BottomSheetType.NONE)
                viewModelScope.launch {
                    events.emit(PersistExerciseLevel(intent.option))
                }
            }

            // Closes any open sheet without storing a choice.
            FetchMetadataState ->
                state.value = state.value.copy(visibleBottomSheet = BottomSheetType.NONE)

            DeletePriveRiaState ->
                viewModelScope.launch {
                    DailyRecordSync(this@ProfileViewModel)
                }

            DeleteMemberState ->
                viewModelScope.launch {
                    ItemEmitter(this@ProfileViewModel).emit()
                }
        }
    }

    /**
     * Copies the state at call time; height is in centimetres, and weight is only inside
     * aboutYouDraft.
     */
    fun getScreenState(): OnboardingResumeSnapshot =
        OnboardingResumeSnapshot(
            aboutYouValue = state.value.aboutYouValue,
            aboutYouDraft = getCurrentProfile(),
            defaultExerciseType = state.value.defaultExerciseType,
            isStrengthTraining = state.value.isStrengthTraining,
            lifestyleValue = state.value.lifestyleValue,
            dietTypeValue = state.value.dietTypeValue,
            gender = state.value.gender,
            age = state.value.age,
            height = state.value.heightCm,
        )

    companion object {
        // Returns the flow's About You draft unchanged if there is one. Otherwise it builds a
        // profile from the stored user, returning null if there is no user, no gender in either
        // source, or no weight in either source.
        suspend fun loadInitialProfile(
            viewModel: ProfileViewModel,
            data: OnboardingNewFlowData,
        ): BodyPart? {
            data.aboutYouDraft?.let { return it }

            val local =
                viewModel.repository.userDataSource.getUser() ?: return null

            // Values already chosen in the flow take precedence over the stored user's.
            val selectedGender = data.gender ?: local.genderEnum ?: return null
            val selectedWeight = data.currentWeightInKg ?: local.getLastWeight().value ?: return null

            // An explicit unit choice in the flow overrides the stored preference
            val usePreference = local.preferences?.metricPreferences?.isImperialMassVolume ?: false
            // E.g. "imperial" with a stored metric preference gives true; any other string, or
            // null, falls back to the stored preference, or to false if there is none.
            val isImperialWeight =
                when (data.massVolumeSelected) {
                    "imperial" -> true
                    "metric" -> false
                    else -> usePreference
                }

            // Age and height always come from the stored user, and the height unit comes only from
            // its stored preference; this method takes no flow value for them.
            return BodyPart(
                gender = selectedGender,
                age = local.getAge(),
                heightValueCm = local.height,
                weightValueKg = selectedWeight,
                isImperialWeight = isImperialWeight,
                isImperialHeight = local.preferences?.metricPreferences?.isImperialLength ?: false,
            )
        }
    }
}
