/*
 * Holds the onboarding goal draft (goal type, current weight in kg, optional target weight, unit
 * system and pace) in mutable fields, and turns it into screen state and one-shot events. Input
 * arrives through handleEvent, applyLastData and updateGoal. Branches that change the draft write
 * the fields and then call publishState, which rebuilds the whole OnboardingLastDataUiState with
 * weights in the chosen units and localized labels. Branches that ask for output launch on
 * viewModelScope and emit into the shared events flow, with payloads built from the fields, often
 * through currentState. Continue is enabled only once a target weight exists, and Completed is
 * emitted only then.
 */
package app.onboarding

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.migrations.AppPreferences
import app.notifications4.createLocaleContextCopy
import app.progress.usecase.WidgetWeightSource
import app.util.UnitConverter
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class GoalViewModel(
    private val context: Context,
    val repository: WidgetWeightSource,
    private val sharedPreferencesDraleto: AppPreferences,
) : BaseViewModel() {
    /**
     * This is the state shown before any data arrives. Its labels come from a context copy set to
     * the app language, the weight shows 70.0 in metric, and continue stays off because there is
     * no target yet.
     */
    private val _uiState = MutableStateFlow(
        OnboardingLastDataUiState(
            defaultLoseWeight = formatWeight(70.0, "metric"),
            targetWeight = createLocaleContextCopy(context, sharedPreferencesDraleto.getAppLanguage()).getString(R.string.plan_target),
            pace = createLocaleContextCopy(context, sharedPreferencesDraleto.getAppLanguage()).getString(R.string.plan_pace_recommended),
            enableTargetSelection = false,
            isContinueEnabled = false,
        )
    )
    val uiState: StateFlow<OnboardingLastDataUiState> = _uiState.asStateFlow()

    /**
     * There is no replay, so an event emitted while nothing collects is dropped. Up to 4 events
     * are buffered for slow collectors before emit suspends.
     */
    private val _events = MutableSharedFlow<Any>(extraBufferCapacity = 4)
    val events = _events

    // The state and events under the names the new flow's screen and collectors read.
    val uiStateReadOnly get() = uiState
    val eventsReadOnly get() = events
    val actions get() = events

    /** The weight suggestion's form of [applyLastData]: goal, current and target weight, units, pace. */
    fun calculateRate(goalType: String, currentWeight: Double?, targetWeight: Double?, isMetric: Boolean, pace: String?) =
        applyLastData(goalType, currentWeight, targetWeight, isMetric, pace)

    /**
     * These draft fields are shared by the handlers below. Weights are kept in kg whatever
     * unitSystem says, and only formatWeight converts them for display.
     */
    var goalType: String = "Perder Peso"
    var currentWeight: Double = 70.0
    var targetWeight: Double? = null
    var unitSystem: String = "metric"
    var pace: String = "Recomendado"

    /**
     * A null currentWeight keeps the previous value. targetWeight is always overwritten, so
     * passing null clears the target and turns continue off. A null pace falls back to
     * "Recomendado".
     */
    fun applyLastData(
        goalType: String,
        currentWeight: Double?,
        targetWeight: Double?,
        isMetric: Boolean,
        pace: String?,
    ) {
        this.goalType = goalType
        if (currentWeight != null) {
            this.currentWeight = currentWeight
        }
        unitSystem = if (isMetric) {
            "metric"
        } else {
            "imperial"
        }
        this.targetWeight = targetWeight
        this.pace = pace ?: "Recomendado"
        publishState()
    }

    fun handleEvent(event: AnimatedArcContent) {
        when (event) {
            is BannerAdapter -> CoroutineScope(Dispatchers.IO).launch {
                // This runs in a new scope on Dispatchers.IO, so the draft changes after
                // handleEvent has already returned.
                applyLastData(
                    event.profile.goalType,
                    event.profile.currentWeightKg,
                    event.profile.targetWeightKg,
                    event.profile.unitSystem == "metric",
                    event.profile.pace,
                )
            }

            ActionCallback -> viewModelScope.launch {
                _events.emit(OnboardingLastDataEvent.DefaultProfile)
            }

            FallbackState -> {
                // Suggests a target: the stored one, otherwise one kg below current for "Perder
                // Peso" or above it for "Ganar Peso". Example: with no target, "Perder Peso" and
                // 70.0 kg, this formats 69.0 in the current units.
                val value = formatWeight(
                    targetWeight ?: when (goalType) {
                        "Perder Peso" -> currentWeight - 1.0
                        "Ganar Peso" -> currentWeight + 1.0
                        else -> currentWeight
                    },
                    unitSystem,
                )
                viewModelScope.launch {
                    _events.emit(OnboardingLastDataEvent.NamedProfile(value))
                }
            }

            AxisLabelFunction -> viewModelScope.launch {
                _events.emit(OnboardingLastDataEvent.ShowSummary(currentState()))
            }

            is BarEntry2 -> {
                currentWeight = event.value
                unitSystem = if (event.isMetric) {
                    "metric"
                } else {
                    "imperial"
                }
                // Keeps the target on the goal's side of the new current weight. With "Ganar
                // Peso", a target of 75 and a new current of 80, the target becomes 80. "Mantener
                // Peso" always sets the target to current, which also enables continue.
                targetWeight = when (goalType) {
                    "Mantener Peso" -> currentWeight
                    else -> targetWeight?.let {
                        when (goalType) {
                            "Ganar Peso" -> if (it < currentWeight) currentWeight else it
                            "Perder Peso" -> if (it > currentWeight) currentWeight else it
                            else -> it
                        }
                    }
                }
                publishState()
            }

            is BannerCallback -> {
                unitSystem = if (event.isMetric) {
                    "metric"
                } else {
                    "imperial"
                }
                // A picked target is clamped the same way: with "Perder Peso", a current of 70 and
                // a pick of 72, the stored target is 70.
                targetWeight = when (goalType) {
                    "Ganar Peso" -> maxOf(event.value, currentWeight)
                    "Perder Peso" -> minOf(event.value, currentWeight)
                    else -> event.value
                }
                publishState()
            }

            BarcodeResponseTypeToken2 -> viewModelScope.launch {
                _events.emit(
                    OnboardingLastDataEvent.StartLoading(
                        goalType = goalType,
                        currentWeight = currentWeight,
                        targetWeight = targetWeight,
                        pace = pace,
                    )
                )
            }

            is CoachNavigationFactoryImpl -> applyLastData(
                event.objective,
                event.weightKg,
                targetWeight,
                event.isMetric ?: (unitSystem == "metric"),
                pace,
            )

            is BaseViewModelUtils -> {
                pace = event.value
                publishState()
            }

            // Completed is emitted only when the published state has continue enabled, that is
            // when a target exists; otherwise the event does nothing.
            CaloriesState -> if (_uiState.value.isContinueEnabled) {
                viewModelScope.launch {
                    _events.emit(OnboardingLastDataEvent.Completed(currentState()))
                }
            }
        }
    }

    /**
     * Replaces the whole state each time. A null target shows the plan_target label and keeps
     * target selection and continue off. Pace values other than "Acelerado" and "Lento" show the
     * recommended label.
     */
    private fun publishState() {
        _uiState.value = OnboardingLastDataUiState(
            defaultLoseWeight = formatWeight(currentWeight, unitSystem),
            targetWeight = targetWeight?.let { formatWeight(it, unitSystem) }
                ?: createLocaleContextCopy(context, sharedPreferencesDraleto.getAppLanguage()).getString(R.string.plan_target),
            pace = createLocaleContextCopy(context, sharedPreferencesDraleto.getAppLanguage()).getString(
                when (pace) {
                    "Acelerado" -> R.string.plan_pace_fast
                    "Lento" -> R.string.plan_pace_slow
                    else -> R.string.plan_pace_recommended
                }
            ),
            enableTargetSelection = targetWeight != null,
            isContinueEnabled = targetWeight != null,
        )
    }

    /**
     * lossGainXWeek stays null without a target. With one, the three-argument call resolves to the
     * companion calculateRate; for example, 80 kg, "Perder Peso" and "Recomendado" give 0.8.
     */
    private fun currentState(): OnboardingNewLastDataDraft = OnboardingNewLastDataDraft(
        objective = goalType,
        currentWeightInKg = currentWeight,
        goalWeightInKg = targetWeight,
        massVolumeSelected = unitSystem,
        speed = pace,
        lossGainXWeek = targetWeight?.let { calculateRate(currentWeight, goalType, pace) },
    )

    /**
     * Any unitSystem other than "imperial" is shown in kg. Imperial converts with
     * UnitConverter.kgToLb before UnitConverter.formatNumber is called with 1. Unit labels come
     * from context itself, not the language copy.
     */
    fun formatWeight(value: Double, unitSystem: String): String {
        val displayWeight = if (unitSystem == "imperial") {
            UnitConverter.kgToLb(value, false)
        } else {
            value
        }
        val unit = if (unitSystem == "imperial") {
            context.getString(R.string.lb)
        } else {
            context.getString(R.string.kg)
        }
        return "${UnitConverter.formatNumber(displayWeight, 1)} $unit"
    }

    companion object {
        /**
         * Multiplies the current weight by a pace factor. Losing uses 0.015, 0.01 or 0.005 for
         * "Acelerado", other and "Lento"; gaining uses half of those. Any other goal gives 0.0.
         * Example: 80 kg, "Ganar Peso", "Acelerado" gives 0.6.
         */
        fun calculateRate(currentWeight: Double, goalType: String, pace: String): Double = when (goalType) {
            "Perder Peso" -> when (pace) {
                "Acelerado" -> currentWeight * 0.015
                "Lento" -> currentWeight * 0.005
                else -> currentWeight * 0.01
            }

            "Ganar Peso" -> when (pace) {
                "Acelerado" -> currentWeight * 0.0075
                "Lento" -> currentWeight * 0.0025
                else -> currentWeight * 0.005
            }

            else -> 0.0
        }
    }

    /**
     * Takes the saved onboarding answers (SaveOnboardingDataLambda) into this draft, as [applyLastData]
     * does, and keeps the current pace. Guess: [massVolumeSelected] (metric mass/volume, the draft's
     * unit choice; see currentState) decides the units; [measurementSystem] names the same choice.
     */
    fun updateGoal(
        goalType: String,
        currentWeight: Double?,
        targetWeight: Double?,
        massVolumeSelected: Boolean,
        measurementSystem: String,
    ) {
        applyLastData(goalType, currentWeight, targetWeight, massVolumeSelected, pace)
    }
}
