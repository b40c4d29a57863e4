package app.calories

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.diet.state.DietMacrosTypeUIState
import app.diet.sync.ChangeDietTypeUseCase
import app.diet.sync.PlannerTypeUpdater
import app.diet.sync.UpdateGoalAndCaloriesUseCase
import app.diet.sync.UpdateHeightBirthdaySexOfUserUseCase
import app.diet.sync.UpdateMealPercentageUseCase
import app.diet.sync.UpdateNumberOfMealsLocalUseCase
import app.diet.sync.WeightUpdater
import app.calories.ui.CaloriesEditUiState
import app.calories.ui.CaloriesEvents
import app.calories.ui.EditCaloriesAction
import app.calories.ui.EditCaloriesEvent
import app.calories.ui.EditCaloriesUIState
import app.calories.ui.OnAutoAdjustToggle
import app.calories.ui.OnConfirm
import app.calories.ui.OnDeficitChange
import app.calories.ui.OnReset
import app.calories.ui.OnResetClick
import app.calories.ui.OnSaveClick
import app.calories.ui.PlanSettings
import app.dailyrecord.validation.DailyRecordValidator
import app.dailyrecord.validation.ProgressTrackerWidgetOrderUseCase
import app.dailyrecord.validation.RemotePreferencesSaver
import app.exercise.ConfirmRunner
import app.exercise.ExerciseRunner
import app.exercise2.RepetitiveExerciseRepository
import app.exercise2.InsertDefaultExerciseUseCase
import app.exercise2.RecurrentExerciseRepository
import app.exercise2.SetExerciseOffConfigurationUseCase
import app.exercise2.SetSedentaryExerciseConfigUseCase
import app.syronex.ZalreTecQuery
import app.analytics2.AiRecipeLogger
import app.format.SnackbarType
import app.format.ToastController
import app.goal.ExercisePreferenceState
import app.goal.GoalChangeEvent
import app.settings.calories.CalorieSettingsArgs
import app.settings.macros.MacroSettingsArgs
import app.goal.GoalDetails
import app.goal.OnCalorieDeficitPercentageChange
import app.goal.OnGoalReset
import app.goal.OnGoalSave
import app.goal.OnGoalUnitChange
import app.goal.OnGoalWeightChange
import app.health.settings.HealthConnectSettingsManager
import app.meal.WeightGoal
import app.meal2.DailyRecordRepositoryHolder
import app.notifications4.createLocaleContextCopy
import app.notifications4.endOfDay
import app.notifications4.startOfDay
import app.progress.usecase.WidgetWeightSource
import app.sync3.AnalyticsLogger
import app.sync3.UserRepository2
import app.weights.WeightsHistoricalLoader
import navigation.BottomBarBinding
import com.bumptech.glide.kcalToKj
import com.bumptech.glide.roundToDecimals
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseViewModel
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.dataStore.dataClass.HealthConnectPrefs
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.Weight
import content.ContentInfoParams
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Date
import javax.inject.Inject
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.mediacodec.PreferencesHolder

class ConfigurePlanViewModel @Inject constructor(
    val repository: WeightsHistoricalLoader,
    private val caloriesRepository: RemotePreferencesSaver,
    dailyRecordUpdater: RepetitiveExerciseRepository,
    insertDefaultExerciseUseCase: InsertDefaultExerciseUseCase,
    setSedentaryExerciseConfigUseCase: SetSedentaryExerciseConfigUseCase,
    setExerciseOffConfigurationUseCase: SetExerciseOffConfigurationUseCase,
    recurrentExerciseRepository: RecurrentExerciseRepository,
    val weightRepository: UpdateNumberOfMealsLocalUseCase,
    val profileRepository: PlannerTypeUpdater,
    val healthConnectRepository: DailyRecordRepositoryHolder,
    private val weightUpdater: WeightUpdater,
    val updateHeightBirthdaySexOfUserUseCase: UpdateHeightBirthdaySexOfUserUseCase,
    private val zalreTecQuery: ZalreTecQuery,
    private val changeDietTypeUseCase: ChangeDietTypeUseCase,
    private val updateGoalAndCaloriesUseCase: UpdateGoalAndCaloriesUseCase,
    private val progressTrackerWidgetOrderUseCase: ProgressTrackerWidgetOrderUseCase,
    aiRecipeLogger: AiRecipeLogger,
    dailyRecordValidator: DailyRecordValidator,
    preferencesHolder: PreferencesHolder,
    private val confirmRunner: ConfirmRunner,
    private val bottomBarBinding: BottomBarBinding,
    private val preferencesStore: ContentInfoParams,
    val exerciseRunner: ExerciseRunner,
    private val updateMealPercentageUseCase: UpdateMealPercentageUseCase,
    val widgetWeightSource: WidgetWeightSource,
    val healthConnectSettingsManager: HealthConnectSettingsManager,
    val analyticsLogger: AnalyticsLogger,
    @param:ApplicationContext val context: Context
) : BaseViewModel() {

    var user: User? = null
    var dailyRecord: DailyRecord? = null

    private val _estimatedDaysLive = MutableLiveData<Any?>()
    val estimatedDaysLive: LiveData<Any?> = _estimatedDaysLive

    private val _estimatedWeightLive = MutableLiveData<Any?>()
    val estimatedWeightLive: LiveData<Any?> = _estimatedWeightLive

    private val _goalLive = MutableLiveData<Any?>()
    val goalLive: MutableLiveData<Any?> = _goalLive

    private val _weightLive = MutableLiveData<Any?>()
    val weightLive: MutableLiveData<Any?> = _weightLive
    private val _weightsState = MutableStateFlow(emptyList<Weight>())
    val weightsState: StateFlow<List<Weight>> = _weightsState
    private val _loadingLive = MutableLiveData<Boolean>(true)
    val loadingLive: LiveData<Boolean> get() = _loadingLive
    private val _isSavingLive = MutableLiveData<Boolean>(false)
    val isSavingLive: LiveData<Boolean> get() = _isSavingLive

    private val _macrosState = MutableStateFlow(DietMacrosTypeUIState())
    val macrosState: StateFlow<DietMacrosTypeUIState> = _macrosState
    
    private val _planState = MutableStateFlow(EditCaloriesUIState())
    /** The calorie plan sheet's state; the target, preference and save steps update it. */
    val planState: MutableStateFlow<EditCaloriesUIState> get() = _planState
    private val _planEvents = MutableSharedFlow<EditCaloriesEvent>(extraBufferCapacity = 1)
    val planEvents: SharedFlow<EditCaloriesEvent> = _planEvents.asSharedFlow()

    private val _profileState = MutableStateFlow(CaloriesEditUiState())
    private val _caloriesState = MutableStateFlow(ExercisePreferenceState())
    /** The edit screen's state; the calorie coroutines read, update and compare-and-set it. */
    val profileState: MutableStateFlow<CaloriesEditUiState> get() = _profileState
    val snackbarManager = ToastController(viewModelScope)
    val snackbarState = snackbarManager.state

    val healthConnectFlow: StateFlow<HealthConnectPrefs> =
        healthConnectSettingsManager.dataFlow
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), HealthConnectPrefs())

    private val _navigateLive = MutableLiveData<Any?>()
    val navigateLive: LiveData<Any?> = _navigateLive
    private val _saveResultLive = MutableLiveData<Any?>(null)
    val saveResultLive: MutableLiveData<Any?> = _saveResultLive

    /** Closes the plan settings sheet on any non-null value; the sheet clears it to null after dismissing. */
    val closeBottomSheet = MutableLiveData<Boolean?>()
    private val _messageLive = MutableLiveData<Any?>(null)
    val messageLive: LiveData<Any?> = _messageLive

    private val _trackers = MutableLiveData<Any?>(null)
    val trackers: LiveData<Any?> get() = _trackers


    // This loop retries until the compare-and-set succeeds. The new state does not depend on the
    // old one, so it ends with the given state no matter what ran in between.
    fun setMacrosState(state: DietMacrosTypeUIState) {
        while (true) {
            val current = _macrosState.value
            val next = state
            if (_macrosState.compareAndSet(current, next)) break
        }
    }

    fun setProfileState(value: CaloriesEditUiState) {
        while (true) {
            val current = _profileState.value
            val next = value
            if (_profileState.compareAndSet(current, next)) break
        }
    }

    /** Shows or hides the advanced calorie editor: the edit screen's state ([setProfileState]). */
    fun setEditCaloriesAdvanced(value: CaloriesEditUiState) = setProfileState(value)

    fun setLoading(loading: Boolean) {
        _loadingLive.value = loading
    }

    fun getGoalWeightLiveData(): LiveData<Any?> =
        liveData(coroutineContext, block = ResponseLiveDataCollector(this))

    fun getPlanLiveData(): LiveData<Any?> =
        liveData(coroutineContext, block = PlanLiveDataCollector(this))

    fun getEstimatedWeightLiveData(targetDate: Date, user: User): LiveData<Any?> =
        liveData(coroutineContext) { UserUpdateFlow(this@ConfigurePlanViewModel, user, targetDate) }

    /**
     * Saves the user's planner suggestion type (diet.plannerSuggestionType) through the
     * recommendations-type use case and emits Unit once it is done (RecomendationsTypesFragment's switches).
     */
    fun updateWeightPlan(user: User): LiveData<Unit> =
        liveData(coroutineContext) { UserRefreshFlow(this@ConfigurePlanViewModel, user) }

    // Only weights registered up to the end of today are passed to the estimate. Weights dated in
    // the future are ignored.
    fun estimateDaysText(goalWeight: Double, dailyRecord: DailyRecord?, user: User): Pair<Int, String> {
        val measures =
            user.weights.filter {
                it.fetchRealRegistrationDate(context).startOfDay() <= Date().endOfDay()
            }

        val days = user.calculateEstimateDaysV2(user, goalWeight,
            measures, currentDailyRecord = dailyRecord,
            context = context
        )
        val localizedContext = context.createLocaleContextCopy(user.language)

        // Under 7 days, the text shows days; from 7 on, it shows whole weeks by integer division.
        // Example: 6 gives "6 days", 1 gives "1 day", and 20 gives "2 weeks". Zero or a negative
        // count also falls into the days branch.
        val textToDisplay =
            if (days < 7) {
                val days = days
                val unit =
                    if (days == 1) localizedContext.getString(R.string.day_label)
                    else localizedContext.getString(R.string.days_label)
                "$days $unit"
            } else {
                // In this branch days is always at least 7, so value is days / 7 and is at least
                // 1.
                val value = if (days > 1) Math.max(days / 7, 1) else 0
                val unit =
                    if (value == 1) localizedContext.getString(R.string.week_label)
                    else localizedContext.getString(R.string.weeks_label)
                "$value $unit"
            }
        // The raw day count is returned with the text, so callers can use the number without
        // parsing the label.
        return Pair(days, textToDisplay)

    }

    fun onPlanAction(action: EditCaloriesAction) {
        when (action) {
            is PlanSettings -> {
                // The stored fraction (-0.15) is shown as a signed percentage (-15); the opened
                // values are also the initial ones, so the sheet starts with nothing to save.
                val signed = (action.calorieDeficitPercentage * 100).toFloat()
                while (true) {
                    val prev = _planState.value
                    val next = prev.copy(
                        isImperialMassVolume = action.isImperial,
                        isKJ = action.isKj,
                        goal = action.weightGoal,
                        goalWeight = action.targetWeight,
                        calorieTarget = if (action.isKj) action.calorieGoal.kcalToKj() else action.calorieGoal,
                        calorieDeficitPercentage = abs(signed),
                        signedCalorieDeficitPercentage = signed,
                        hasAutoAdjustments = action.isAutomaticAdjustment,
                        initialHasAutoAdjustments = action.isAutomaticAdjustment,
                        initialSignedCalorieDeficitPercentage = signed
                    )
                    if (_planState.compareAndSet(prev, next)) break
                }
            }
            is OnSaveClick -> {
                viewModelScope.launch(Dispatchers.IO, block = SavePlanCoroutine(this, action))
            }
            is OnResetClick -> {
                viewModelScope.launch(Dispatchers.IO, block = ResetPlanCoroutine(this))
            }
            is OnReset -> {
                while (true) {
                    val current = _planState.value
                    val next = current.copy(isCaloriesSettingsVisible = false)
                    if (_planState.compareAndSet(current, next)) break
                }
            }
            is OnAutoAdjustToggle -> {
                // Each update loop re-reads the state and retries, so a field changed by another
                // writer between the read and the write is kept, not overwritten.
                while (true) {
                    val current = _planState.value
                    val next = current.copy(hasAutoAdjustments = action.enabled)
                    if (_planState.compareAndSet(current, next)) break
                }
            }
            is OnDeficitChange -> {
                val current = _planState.value
                val percentage = action.percentage
                
                // Calcular el nuevo signedCalorieDeficitPercentage según la dirección del goal
                val signedPercentage = applyGoalDirection(
                    percentage = percentage,
                    currentSignedPercentage = current.signedCalorieDeficitPercentage,
                    goal = current.goal
                )
                
                // Actualizar el estado con el porcentaje y el signedCalorieDeficitPercentage
                while (true) {
                    val prev = _planState.value
                    val next = prev.copy(
                        calorieDeficitPercentage = percentage,
                        signedCalorieDeficitPercentage = signedPercentage
                    )
                    if (_planState.compareAndSet(prev, next)) break
                }
                
                user?.let { user ->
                    val updatedState = _planState.value
                    // Convertir a double y guardar
                    val savePercentage = signedPercentage.toDouble()
                    // The signed percentage is stored as a fraction rounded to two decimals.
                    // Example: -15 becomes -0.15, and -12.345 becomes about -0.12.
                    val roundedPercent = roundToDecimals(savePercentage / 100.0, 2).toDouble()
                    user.preferences?.caloriesAndMacrosPreference?.calorieDeficitPercentage = roundedPercent
                    Log.d("editCalories", "calorieDeficitPercentage $signedPercentage")
                    // Actualizar estimatedDays con el nuevo déficit calórico
                    dailyRecord?.let { dailyRecord ->
                        // Calcular calorieTarget usando el nuevo déficit calórico
                        val tdee = user.preferences!!.caloriesAndMacrosPreference.targetCaloriesConfiguration?.tdee ?: 0.0
                        val calorieDeficit = user.preferences?.caloriesAndMacrosPreference?.calorieDeficitPercentage!!
                        // The target is the TDEE scaled by one plus the signed fraction. Example:
                        // a TDEE of 2000 with -0.15 gives 1700 kcal. The value comes from
                        // user.preferences after the write above, so it always reflects the new
                        // percentage.
                        val newCalorieTarget = tdee * (1.0 + calorieDeficit)

                        // Convertir a KJ si es necesario
                        val finalCalorieTarget = if (updatedState.isKJ) newCalorieTarget.kcalToKj() else newCalorieTarget

                        // Calcular estimatedDays
                        val estimatedText = estimateDaysText(
                            goalWeight = updatedState.goalWeight,
                            dailyRecord = dailyRecord,
                            user = user,
                        )

                        while (true) {
                            val prev = _planState.value
                            val next = prev.copy(
                                calorieTarget = finalCalorieTarget,
                                timeToGoalText = estimatedText.second
                            )
                            if (_planState.compareAndSet(prev, next)) break
                        }
                    }
                }
            }
            is OnConfirm -> {
                // This snapshot is taken before the button is disabled. The change check and the
                // saved values below use this snapshot, not the later state.
                val current = _planState.value
                while (true) {
                    val prev = _planState.value
                    val next = prev.copy(isButtonEnabled = false)
                    if (_planState.compareAndSet(prev, next)) break
                }

                // Verificar si hay cambios que guardar
                val initialAutoAdjustments = current.initialHasAutoAdjustments
                val autoAdjustmentsChanged = initialAutoAdjustments != current.hasAutoAdjustments
                // Both values are rounded to whole percentages before comparing. A change smaller
                // than half a percent, such as 10.2 to 10.4, does not count and triggers no save.
                val initialDeficit = current.initialSignedCalorieDeficitPercentage.roundToInt()
                val finalDeficit = current.signedCalorieDeficitPercentage.roundToInt()
                val deficitChanged = initialDeficit != finalDeficit

                // Solo guardar si hay cambios
                if (autoAdjustmentsChanged || deficitChanged) {
                    viewModelScope.launch(Dispatchers.IO) {
                        // The snapshot is saved onto the stored user (saveCaloriesGoal).
                        saveCaloriesGoal(current)
                    }
                }
            }
        }
    }

    private fun applyGoalDirection(percentage: Float, currentSignedPercentage: Float, goal: WeightGoal): Float {
        // Si hay un porcentaje actual, usar su signo
        return when {
            currentSignedPercentage > 0 -> abs(percentage) // Hacia arriba
            currentSignedPercentage < 0 -> -abs(percentage) // Hacia abajo
            else -> { // Sin signo, usar el goal como fallback
                when (goal) {
                    WeightGoal.GAIN_WEIGHT -> abs(percentage)
                    WeightGoal.LOSE_WEIGHT -> -abs(percentage)
                    else -> 0f
                }
            }
        }
    }

    // Mantener peso conserva el valor; un valor cero usa el valor por defecto; el resto se limita al rango
    fun resolveTargetWeight(
        requestedWeight: Float,
        goalLabel: String,
        minWeight: Int,
        defaultWeight: Int,
        maxWeight: Int
    ): Float {
        // The order matters. The maintain label returns the weight unclamped. A zero request falls
        // back to the default only when the range is not a single point. Everything else is
        // clamped by magnitude. Example: with a range of 40..150, a request of -200 gives 150, and
        // 0 gives the default.
        return when {
            goalLabel == "Mantener Peso" -> abs(requestedWeight)
            // When minWeight equals maxWeight, a zero request skips the default and is clamped to
            // that single value.
            requestedWeight == 0f && minWeight != maxWeight -> defaultWeight.toFloat()
            else -> abs(requestedWeight).coerceIn(minWeight.toFloat(), maxWeight.toFloat())
        }
    }

    fun onCaloriesAction(action: GoalChangeEvent) {
        when (action) {
            is OnGoalUnitChange -> {
                viewModelScope.launch(Dispatchers.IO) {
                    zalreTecQuery.execute(
                        false,
                        WeightChangeParams(unitMassWeight = action.unit)
                    )
                }
            }
            is OnGoalReset -> {
                while (true) {
                    val cur = _caloriesState.value
                    val nxt = cur.copy(isExpanded = false)
                    if (_caloriesState.compareAndSet(cur, nxt)) break
                }
            }
            is OnGoalSave -> {
                viewModelScope.launch(Dispatchers.IO) {
                    confirmRunner.saveGoal(_caloriesState.value, user!!.id!!)
                }
            }
            is OnGoalWeightChange -> {
                val currentWeight = _caloriesState.value.weight
                val unit = if (_caloriesState.value.isImperialMassVolume) "lbs" else "kg"
                val msg = when (_caloriesState.value.goal) {
                    WeightGoal.GAIN_WEIGHT -> {
                        // Gaining requires a goal above the current weight, and losing requires
                        // one below it. An invalid goal shows a message and leaves the state
                        // unchanged. The current weight is rounded to one decimal only for the
                        // text.
                        if (action.weight <= currentWeight)
                            context.getString(R.string.exercise_preference_goal_gain, roundToDecimals(currentWeight,1), unit)
                        else null
                    }
                    WeightGoal.LOSE_WEIGHT -> {
                        if (action.weight >= currentWeight)
                            context.getString(R.string.exercise_preference_goal_loss, roundToDecimals(currentWeight,1), unit)
                        else null
                    }
                    else -> null
                }
                if (msg != null) {
                    snackbarManager.show(msg, SnackbarType.INFORMATION)
                } else {
                    while (true) {
                        val cur = _caloriesState.value
                        val nxt = cur.copy(goalWeight = action.weight)
                        if (_caloriesState.compareAndSet(cur, nxt)) break
                    }
                    // After a valid goal weight is stored, the existing signed percentage is
                    // reapplied. This recomputes the time-to-goal text and the calorie target for
                    // the new goal.
                    applyCalorieDeficit(
                        calorieDeficitPercentage = _caloriesState.value.signedCalorieDeficitPercentage.toDouble()
                    )
                }
            }
            is OnCalorieDeficitPercentageChange -> {
                val current = _caloriesState.value
                // The slider value keeps the sign rule of applyGoalDirection. Both the raw and the
                // signed value are stored, and only the signed one drives the calculation.
                val signedPercentage = applyGoalDirection(
                    percentage = action.calorieDeficitPercentage,
                    currentSignedPercentage = current.signedCalorieDeficitPercentage,
                    goal = current.goal
                )
                while (true) {
                    val cur = _caloriesState.value
                    val nxt = cur.copy(
                        calorieDeficitPercentage = action.calorieDeficitPercentage,
                        signedCalorieDeficitPercentage = signedPercentage
                    )
                    if (_caloriesState.compareAndSet(cur, nxt)) break
                }
                applyCalorieDeficit(
                    calorieDeficitPercentage = signedPercentage.toDouble()
                )
            }
        }
    }

    /**
     * Opens the edit-goal sheet on the user's goal. The deficit comes as the fraction stored in the
     * user's preferences and is shown as a percentage: the slider holds its size, the signed value
     * its direction. The time-to-goal text and the calorie target are then worked out from it.
     */
    fun showGoalDetails(details: GoalDetails) {
        val signedPercentage = (details.calorieDeficitPercentage * 100.0).toFloat()
        while (true) {
            val cur = _caloriesState.value
            val nxt = cur.copy(
                isExpanded = true,
                isImperialMassVolume = details.isUnitImperial,
                isKJ = details.isMetricEnergy,
                weight = details.initialWeight,
                goalWeight = details.targetWeight,
                goal = details.goal,
                calorieTarget = details.caloriesGoal,
                calorieDeficitPercentage = abs(signedPercentage),
                signedCalorieDeficitPercentage = signedPercentage,
            )
            if (_caloriesState.compareAndSet(cur, nxt)) break
        }
        applyCalorieDeficit(calorieDeficitPercentage = signedPercentage.toDouble())
    }

    // The input is a signed percentage such as -15, and it is stored on the user as a fraction.
    // Nothing happens without a user. The text and target are updated only when a daily record
    // exists.
    fun applyCalorieDeficit(calorieDeficitPercentage: Double) {
        user?.let { user ->
            val updatedState = _caloriesState.value
            // Convertir a double y guardar
            val roundedPercent = roundToDecimals(calorieDeficitPercentage / 100.0, 2).toDouble()
            user.preferences?.caloriesAndMacrosPreference?.calorieDeficitPercentage = roundedPercent
            // Actualizar estimatedDays con el nuevo déficit calórico
            dailyRecord?.let { dailyRecord ->
                val context = context.createLocaleContextCopy(user.language)
                val estimatedDays = user.calculateEstimateDaysV2(user, updatedState.goalWeight,
                    weightList =
                        user.weights.filter {
                            it.fetchRealRegistrationDate(context).startOfDay() <= Date().endOfDay()
                        }, currentDailyRecord = dailyRecord,
                    context = context
                )
                val estimatedText =
                    if (estimatedDays < 7) {
                        val days = estimatedDays
                        val unit = if(days == 1) context.getString(R.string.day_label) else context.getString(R.string.days_label)
                        "$days $unit"
                    } else {
                        val value = if (estimatedDays > 1) Math.max(estimatedDays / 7, 1) else 0
                        val unit = if(value == 1) context.getString(R.string.week_label) else context.getString(R.string.weeks_label)
                        "$value $unit"
                    }

                // Calcular calorieTarget usando el nuevo déficit calórico
                val newCalorieTarget =
                    user.preferences?.caloriesAndMacrosPreference?.calorieDeficitPercentage?.plus(
                        1.0
                    )!! * (user.preferences!!.caloriesAndMacrosPreference.targetCaloriesConfiguration?.tdee ?: 0.0)
                // Convertir a KJ si es necesario
                val finalCalorieTarget = if (updatedState.isKJ) newCalorieTarget.kcalToKj() else newCalorieTarget

                while (true) {
                    val prev = _caloriesState.value
                    val next = prev.copy(
                        timeToGoalText = estimatedText,
                        calorieTarget = finalCalorieTarget,
                    )
                    if (_caloriesState.compareAndSet(prev, next)) break
                }
            }
        }
    }

    fun syncHealthConnect() {
        viewModelScope.launch(Dispatchers.IO) {
            // This requires both the user and the daily record to be loaded, or it throws inside
            // the coroutine.
            RecalculaterCoroutine.run(user!!, dailyRecord!!, healthConnectRepository)
        }
    }

    suspend fun saveUser(
        user: User,
        reason: String? = null
    ) {

        // Saving runs on IO. A failure is only printed and is not passed to the caller or the UI.
        val result = withContext(Dispatchers.IO) {
            weightRepository(user, times = reason)
        }
        when (result) {
            is Response.Success -> {
            }

            is Response.Error -> {
                result.failure.printStackTrace()
            }
        }
    }

    private val _showTrackerPicker = MutableStateFlow(false)
    val showTrackerPicker: StateFlow<Boolean> = _showTrackerPicker

    /** The plan configuration opens its foods menu and its goal sheet by itself once each; these remember it. */
    val hasOpenedFoodsMenu = MutableStateFlow(false)
    val hasOpenedGoalSheet = MutableStateFlow(false)

    fun setFoodsMenuOpened(opened: Boolean) {
        hasOpenedFoodsMenu.value = opened
    }

    /**
     * [estimatedDaysLive] under the name the menu observes once Health Connect permissions are
     * granted (MenuResultCallback: MenuObserver 8 starts the sync on true). Guess: the same live data.
     */
    fun getEstimatedDaysLiveData(): LiveData<Any?> = estimatedDaysLive

    /** The signed-in user that the calorie goal steps (saveCaloriesGoal, updateCalorieTarget) edit: [widgetWeightSource]'s local user. */
    suspend fun currentUserUseCase(): User? = widgetWeightSource.getCurrentUser()

    /**
     * Stores the edited [user] as the local user (saveCaloriesGoal, "saving to the local database").
     * Guess: [isLocalSave] marks that local save; the store is the same either way.
     */
    suspend fun updateUserUseCase(user: User, isLocalSave: Boolean): Response<Boolean> =
        widgetWeightSource.repository.updateUser(user, "UpdateUserUseCase")

    /** The calorie sheet's one-off navigation events; saveCaloriesGoal sends caloriesSaved once the goal is stored. */
    val navigationEvents = Channel<CaloriesEvents>(Channel.BUFFERED)

    /** The user store that the calorie steps (loadGoal, updatePreferenceCoroutine) save the edited user to: [widgetWeightSource]'s. */
    val userRepository: UserRepository2 get() = widgetWeightSource.repository

    /** The user the calorie screens show; updatePreferenceCoroutine sets it to the stored user after a save: [user]. */
    var latestUser: User?
        get() = user
        set(value) { user = value }

    /** The daily record the calorie screens show; updatePreferenceCoroutine sets it after a save: [dailyRecord]. */
    var latestDailyRecord: DailyRecord?
        get() = dailyRecord
        set(value) { dailyRecord = value }

    companion object {
        /** [resolveTargetWeight] without a view model (updatePreferenceCoroutine): the same rule, which reads no state. */
        fun resolveTargetWeight(
            requestedWeight: Float,
            goalLabel: String,
            minWeight: Int,
            defaultWeight: Int,
            maxWeight: Int
        ): Float = when {
            goalLabel == "Mantener Peso" -> abs(requestedWeight)
            requestedWeight == 0f && minWeight != maxWeight -> defaultWeight.toFloat()
            else -> abs(requestedWeight).coerceIn(minWeight.toFloat(), maxWeight.toFloat())
        }
    }

    /**
     * The user's plan settings as the progress screen sends them (ProgressFragmentObserver): handled
     * as [PlanSettings] by [onPlanAction], as UserPreferencesObserver does.
     */
    fun updatePreferences(settings: PlanSettings) = onPlanAction(settings)

    /** The daily records the calorie target's time-to-goal estimate reads (updateCalorieTarget): [healthConnectRepository]. */
    val dailyRecordGateway: DailyRecordRepositoryHolder get() = healthConnectRepository

    /** The goal's initial weight in the stored user's units; loadGoal posts it beside [weightLive]. */
    val initialWeightLive = MutableLiveData<Any?>()

    /** The save result ([saveResultLive]) under the name loadGoal posts its success by. */
    val savedLive: MutableLiveData<Any?> get() = saveResultLive

    // ---------------------------------------------------------------- few20nb: members its callers use

    /**
     * The source FlowCollectorCoroutine loads the stored weights from (its loadFlow is the weights'
     * Room flow, which FlowObserver kind 3 writes into [weightsState]): [progressTrackerWidgetOrderUseCase].
     */
    val flowSource: ProgressTrackerWidgetOrderUseCase get() = progressTrackerWidgetOrderUseCase

    /**
     * The plan configuration's result, which ValueChangeCallback clears once the configured user is
     * applied; guess: the save result ([saveResultLive]) that saving the goal posts.
     */
    val configurationResult: MutableLiveData<Any?> get() = saveResultLive

    /**
     * The save result ([saveResultLive]) under the names the diet settings list item
     * (lambdas.DietContentItem) observes it by and clears it by once handled. Guess: the response
     * it waits for is the calorie goal's save (SaveCaloriesGoal posts Response.Success there).
     */
    val responseFlow: LiveData<Any?> get() = saveResultLive
    val responseLiveData: MutableLiveData<Any?> get() = saveResultLive

    /**
     * The updated user the weight settings report, which SwitchLambda (branch 11) clears once it has
     * applied the user to the screen; guess: the save result ([saveResultLive]).
     */
    val userUpdatedEvent: MutableLiveData<Any?> get() = saveResultLive

    /** Guess: the lazily built holders' form (`lazy { viewModel }.value`) that NavigationAction keeps: this same view model. */
    val value: ConfigurePlanViewModel get() = this

    /**
     * Turns the meal type [mealType] on or off ([isEnabled]) for [user] through the number-of-meals
     * use case ([UserSyncFlow]); emits true once it is saved (MealTypeViewHolder refreshes then).
     */
    fun userSyncFlow(user: User, mealType: Int, isEnabled: Boolean): LiveData<Boolean> =
        liveData(coroutineContext) { UserSyncFlow(this@ConfigurePlanViewModel, user, mealType, isEnabled) }

    /** Guess: the calorie plan was saved ([navigationEvents] caloriesSaved); the goal screen reloads the day's record on each. */
    val onPlanUpdated: Flow<CaloriesEvents> get() = navigationEvents.receiveAsFlow()

    /** Guess: the goal sheet's save: confirms the plan's changes ([onPlanAction] with [OnConfirm]), then runs [onDone]. */
    fun updatePlanAndMacros(onDone: () -> Unit) {
        onPlanAction(OnConfirm)
        onDone()
    }

    /** Guess: stores the user that the plan screen edited as the local user ([UpdateUserLocalLambda]). */
    suspend fun updateUserPlan(user: User) = UpdateUserLocalLambda(this, user)

    /**
     * Guess: loads what the plan configuration works on: the signed-in user into [user] and the
     * day's record into [dailyRecord] (the Health Connect recalculation needs both).
     */
    suspend fun loadConfiguration() {
        user = currentUserUseCase()
        healthConnectRepository.getDailyRecord(Date()).getDataOrNull()?.let { dailyRecord = it }
    }

    /**
     * Guess: applies [user]'s meal proportions to the user and the stored days
     * ([UpdateMealPercentageUseCase]); emits the updated user, or the error.
     */
    fun validateAndAdjustMealProportions(user: User): LiveData<Response<User>> = liveData(coroutineContext) {
        try {
            withContext(Dispatchers.IO) { updateMealPercentageUseCase(user) }
            emit(Response.Success(user))
        } catch (e: Exception) {
            emit(Response.Error(e))
        }
    }

    /**
     * The Plan screen's MACROS action (PlanActionDispatcher): the macro settings to open. Guess: posted
     * to [navigateLive], the screen's navigation target.
     */
    fun openMacroSettings(args: MacroSettingsArgs) {
        _navigateLive.value = args
    }

    /**
     * The Plan screen's CALORIE_SETTINGS action (PlanActionDispatcher): the calorie settings to open,
     * with the user's units, weights, deficit, goal and adjustment. Guess: posted to [navigateLive].
     */
    fun openCalorieSettings(args: CalorieSettingsArgs) {
        _navigateLive.value = args
    }
}
