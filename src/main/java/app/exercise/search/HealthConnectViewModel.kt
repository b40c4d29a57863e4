package app.exercise.search

import app.onboarding.weight.AccountRepository
import androidx.activity.ComponentActivity
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import app.ui.callbacks3.ActivityLevelUIState
import app.ui.callbacks3.HealthConnectOption
import app.ui.callbacks3.LifeStyle
import app.analytics2.AiRecipeLogger
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import androidx.lifecycle.viewModelScope
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseViewModel
import com.dalrivo.technologies.Draleto.refactor.data.dataStore.dataClass.HealthConnectPrefs
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.ExercisePreferences
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.ExerciseSearchMenu
import app.dailyrecord.validation.ProgressEventTracker
import app.dailyrecord.validation.TodayExercisesLoader
import androidx.compose.runtime.snapshots.SnapshotStateList as DateList
import app.exercise2.DumbKeywordMatcher
import app.exercise2.InsertDefaultExerciseUseCase
import app.exercise2.RecurrentExerciseRepository
import app.exercise2.SetExerciseOffConfigurationUseCase
import app.exercise2.SetSedentaryExerciseConfigUseCase
import app.exercise2.SetSyncExerciseConfigUseCase
import app.exercise.SyncRunner
import app.health.settings.HealthConnectSettingsManager
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import lifestyle.SetLifestyleConfigurationUseCase
import app.meal2.DailyRecordRepositoryHolder
import app.sync3.MealRepository
import app.referral.ReferralRewardsUseCase
import app.sync.exercises.HealthConnectPermissionManager

/**
 * Holds exercise search, preference and Health Connect state; each public action launches a
 * one-shot lambda object that receives this view model.
 */
class HealthConnectViewModel(
    val dispatchers: AiRecipeLogger,
    val userRepository: ProgressEventTracker,
    val userSession: TodayExercisesLoader,
    val exerciseRepository: AccountRepository,
    val nutritionRepository: MealRepository,
    val analytics: ReferralRewardsUseCase,
    val dietRepository: InsertDefaultExerciseUseCase,
    val planRepository: SetExerciseOffConfigurationUseCase,
    val mealRepository: SetSedentaryExerciseConfigUseCase,
    val dumbActivityRepository: RecurrentExerciseRepository,
    dailyRecordRepositoryHolder: DailyRecordRepositoryHolder,
    val dumbActivityValidator: DumbKeywordMatcher,
    val preferencesRepository: SetSyncExerciseConfigUseCase,
    val healthConnectSettingManger: HealthConnectSettingsManager,
    val healthConnectPermissionManager: HealthConnectPermissionManager,
    val fileStore: SetLifestyleConfigurationUseCase
) : BaseViewModel() {

    /** The settings manager under the name the settings toggles' coroutines use. */
    val healthConnectSettingManager: HealthConnectSettingsManager get() = healthConnectSettingManger
    /** The sedentary-exercise use case under the name SedentaryExerciseConfigLambda reads. */
    val setSedentaryConfigUseCase: SetSedentaryExerciseConfigUseCase get() = mealRepository
    /** The sync-exercise use case under the name SyncExerciseLambda reads. */
    val setSyncExerciseConfigUseCase: SetSyncExerciseConfigUseCase get() = preferencesRepository

    /**
     * Set while an exercise search runs (FetchAndEmitAction), and by the custom activity-level
     * screen once it has seeded the recurrent exercises.
     */
    var isLoading = false

    /** Set by SetLoadingAction. */
    val loadingState = MutableStateFlow(false)

    /** The exercise saved or loaded last: the second part of the use cases' result pair. */
    val exerciseResult = MutableLiveData<Any?>()

    /** The daily record after a lifestyle exercise or an exercise sync was saved. */
    val dailyRecordLiveData = MutableLiveData<DailyRecord?>()

    /**
     * Private and not read anywhere in this class.
     */
    private var isRecording = false

    // ---------------------------------------------------------------------------------------------
    //  Exercise Search / Picker State
    // ---------------------------------------------------------------------------------------------

    val exercise = MutableStateFlow<ExerciseState?>(null)

    /**
     * Public and mutable, so screens and lambdas can write it directly, unlike the private backing
     * flows below.
     */
    val pendingExercise = MutableStateFlow<SelectedExerciseInfo?>(null)

    val searchQuery = MutableStateFlow<ExerciseSearchMenu?>(null)

    val selectedMenu = MutableStateFlow<ExerciseSearchMenu?>(null)

    /**
     * Only this class can write the private backing flows; collectors see the read-only
     * asStateFlow views.
     */
    private val isRecurrentState = MutableStateFlow(false)
    val isRecurrent = isRecurrentState.asStateFlow()

    private val isUpdateState = MutableStateFlow(false)
    val isUpdate = isUpdateState.asStateFlow()

    private val toggleState = MutableStateFlow(false)
    val toggle = toggleState.asStateFlow()

    private val dateState = MutableStateFlow<Date?>(null)
    val date = dateState.asStateFlow()

    private val menuState = MutableStateFlow<ExerciseSearchMenu?>(null)
    val menu = menuState.asStateFlow()


    private val errorState = MutableStateFlow<String?>(null)
    val error = errorState.asStateFlow()

    private val messageState = MutableStateFlow<String?>(null)
    val message = messageState.asStateFlow()

    /**
     * Private and only initialised here; nothing in this class reads or updates it.
     */
    private val resultState = MutableStateFlow<Any?>(null)


    // ---------------------------------------------------------------------------------------------
    //  PERSONALIZATION OF PREFERENCES
    // ---------------------------------------------------------------------------------------------

    private val exercisePreferencesState =
        MutableStateFlow(
            ActivityLevelUIState(
                false,
                false,
                HealthConnectOption.DONT_EXERCISE,
                LifeStyle.MOSTLY_SITTING,
                ExercisePreferences.dummyExercisePreferences,
            )
        )

    /**
     * Exposes the mutable flow itself, so collectors can also write to it.
     */
    val exercisePreferencesFlow = exercisePreferencesState

    /**
     * Replaces the whole preferences value; update makes the swap atomic against concurrent
     * writers.
     */
    fun updateExercisePreferences(preferences: ActivityLevelUIState) {
        exercisePreferencesState.update {
            preferences
        }
    }

    // ---------------------------------------------------------------------------------------------
    //  HEALTH CONNECT STATE
    // ---------------------------------------------------------------------------------------------

    val healthConnectPrefs = healthConnectSettingManger.dataFlow.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            HealthConnectPrefs(),
        )


    // ---------------------------------------------------------------------------
    // ACTIONS  / INTENTS
    // ---------------------------------------------------------------------------

    fun searchExercise(
        user: User?,
        text: String?,
        query: String,
        menu: ExerciseSearchMenu?,
        secondMenu: ExerciseSearchMenu?,
        thirdMenu: ExerciseSearchMenu?,
    ) {
        // Runs on the main dispatcher by default, unlike the IO-launched actions below.
        viewModelScope.launch {
            SearchExerciseLambda(this@HealthConnectViewModel, user, text, query, menu, secondMenu, thirdMenu)()
        }
    }

    fun setRecurrentExercise(recurrent: Boolean?) {
        // Launched on IO; the lambda may emit into the state flows from a background thread.
        viewModelScope.launch(Dispatchers.IO) {
            SetRecurrentExerciseLambda(this@HealthConnectViewModel, recurrent)()
        }
    }

    fun setExerciseDate(date: Date?, checked: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            SetExerciseDateLambda(this@HealthConnectViewModel, date, checked)()
        }
    }

    fun setUpdateExercise(isUpdating: Boolean?) {
        viewModelScope.launch(Dispatchers.IO) {
            SetUpdateExerciseLambda(this@HealthConnectViewModel, isUpdating)()
        }
    }

    fun loadExercisesForDate(userId: String?, date: Date?) {
        viewModelScope.launch(Dispatchers.IO) {
            // Date is passed before userId, the reverse of this method's parameter order.
            LoadExercisesForDateLambda(this@HealthConnectViewModel, date, userId)()
        }
    }

    /**
     * Private and never read within this class.
     */
    private val _exercisesState = MutableStateFlow<List<*>>(emptyList<Any>())

    /**
     * Seeds the recurrent exercises the custom activity-level screen starts from (the day's record
     * recurrent exercises, CustomExerciseLevelFragment.setupViews) into the exercise list state.
     * Guess: this list state is the one it seeds; nothing here reads it yet.
     */
    fun setRecurrentExercises(exercises: List<*>) {
        _exercisesState.value = exercises
    }

    val dateList = MutableLiveData(DateList<Date>())

    /**
     * Despite its name, this only writes the steps setting via HealthSettingSecondLambda.
     */
    fun setHealthConnectEnabled(enabled: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            HealthSettingSecondLambda(this@HealthConnectViewModel, enabled)()
        }
    }

    // ---------------------------------------------------------------------------------------------
    //  Members the Health Connect settings screen and the Google Fit fragment call
    // ---------------------------------------------------------------------------------------------

    /**
     * The settings sheet's "add exercise calories to the goal" toggle (onCacheToggle,
     * ViewModelActionLambda kind 0): stores it through ClearCacheLambda (setExerciseAddGoal).
     */
    suspend fun clearCache(enabled: Boolean) {
        ClearCacheLambda(this, enabled)(viewModelScope)
    }

    /**
     * The settings sheet's lifestyle "add to goal" toggle (onReset, ViewModelActionLambda kind 1):
     * stores it through ResetLambda (setLifestyleAddGoal).
     */
    suspend fun reset(enabled: Boolean) {
        ResetLambda(this, enabled)(viewModelScope)
    }

    /**
     * The loading flag the Google Fit fragment handles once (ComposerScope kind 14) and then sets
     * back to null. Guess: a nullable flag beside loadingState, since that one cannot hold null.
     */
    val isLoadingEvent = MutableStateFlow<Boolean?>(null)

    /** Sets isLoadingEvent (GoogleFitIntegrationFragment resets it to null after acting). */
    fun setIsLoading(loading: Boolean?) {
        isLoadingEvent.value = loading
    }

    /**
     * [isLoadingEvent] as GoogleFitStateCollector collects it: the collector's kind 14 is the one
     * that handles this flag (ComposerScope kind 14).
     */
    val uiState: StateFlow<Boolean?> get() = isLoadingEvent

    /**
     * The day's record after a sedentary or synced exercise setting was saved (the second of the
     * use case's user and record pair; SedentaryExerciseConfigLambda, SyncExerciseLambda).
     */
    val sedentaryConfigFlow = MutableStateFlow<DailyRecord?>(null)

    /**
     * The day's record the Health Connect settings screen syncs each time a new one arrives.
     * Guess: the record published by [sedentaryConfigFlow].
     */
    val dailyRecord: StateFlow<DailyRecord?> get() = sedentaryConfigFlow

    /** A one-shot flag that SetFlagLambda pushes, null when handled. */
    val flagFlow = MutableStateFlow<Boolean?>(null)

    /** Set to true by SetTrueLambda when it is still unset (compare-and-set from null). */
    val pendingFlow = MutableStateFlow<Boolean?>(null)

    /**
     * Whether Health Connect is connected; the settings screen syncs on its change from false to
     * true. Guess: written by the connect flow, false until then.
     */
    val isConnected = MutableStateFlow(false)

    /** The menu's Health Connect connection status (MenuScreen); guess: [isConnected]. */
    val connectionStatus: StateFlow<Boolean> get() = isConnected

    /** The menu's Health Connect permissions status (MenuScreen), null until checked; guess. */
    val permissionsStatus = MutableStateFlow<Boolean?>(null)

    /** Sets [isRecurrent] (setRecurrentExercise); null, as the settings sync passes on reset, clears it. Guess. */
    private class SetRecurrentExerciseLambda(
        private val viewModel: HealthConnectViewModel,
        private val recurrent: Boolean?,
    ) {
        operator fun invoke() {
            viewModel.isRecurrentState.value = recurrent == true
        }
    }

    /** Sets [isUpdate] (setUpdateExercise); null clears it. Guess. */
    private class SetUpdateExerciseLambda(
        private val viewModel: HealthConnectViewModel,
        private val isUpdating: Boolean?,
    ) {
        operator fun invoke() {
            viewModel.isUpdateState.value = isUpdating == true
        }
    }

    /**
     * setExerciseDate, which the settings sync calls when both Health Connect syncs are turned off:
     * sets the exercise setting off on [date] ([LoadDailyRecordAction], SetExerciseOffConfigurationUseCase).
     * Guess: the strength flag [checked] is not needed by that use case; a null date does nothing.
     */
    private class SetExerciseDateLambda(
        private val viewModel: HealthConnectViewModel,
        private val date: Date?,
        @Suppress("unused") private val checked: Boolean,
    ) {
        suspend operator fun invoke() {
            LoadDailyRecordAction(viewModel, date ?: return)()
        }
    }

    /**
     * loadExercisesForDate, which the settings sync calls with the sync type ("exercises", "neat",
     * "exercisesAndNeat") in the user id slot: applies that sync ([SyncExercisesAction]), which
     * stamps it with the current time, so [date] is not used. Guess from the two callers' shapes.
     */
    private class LoadExercisesForDateLambda(
        private val viewModel: HealthConnectViewModel,
        @Suppress("unused") private val date: Date?,
        private val syncType: String?,
    ) {
        suspend operator fun invoke() {
            SyncExercisesAction(syncType ?: "", viewModel)()
        }
    }

    /**
     * searchExercise: logs the exercise search that found nothing, [text] as the event and [query] as
     * what was typed, with the three menus, as FilterExercisesAction (the same seven-slot action)
     * does; without a user nothing is logged. Guess from that action's shape and
     * AiRecipeLogger.logExerciseNotFound.
     */
    private class SearchExerciseLambda(
        private val viewModel: HealthConnectViewModel,
        private val user: User?,
        private val text: String?,
        private val query: String,
        private val menu: ExerciseSearchMenu?,
        private val secondMenu: ExerciseSearchMenu?,
        private val thirdMenu: ExerciseSearchMenu?,
    ) {
        operator fun invoke() {
            viewModel.dispatchers.logExerciseNotFound(user ?: return, text ?: "", query, menu, secondMenu, thirdMenu)
        }
    }

    /**
     * The Health Connect connection as LiveData, which GoogleFitIntegrationFragment observes once its
     * permissions were granted. Guess: [isConnected].
     */
    fun getConnectionState(): LiveData<Boolean> = isConnected.asLiveData()

    /**
     * Guess: the one-time Health Connect sync run when the integration screen's switch is turned on
     * (FetchLiveDataCollector): [SyncRunner] over the repository the exercise sync goes through.
     */
    val syncHealthDataUseCase: SyncRunner get() = SyncRunner(setSyncExerciseConfigUseCase.healthConnectRepository)

    /**
     * Guess: the sync the Health Connect settings screen runs once Health Connect gets connected: the one-time
     * sync ([syncHealthDataUseCase]) when a user is loaded and [prefs] has any sync on, then the sync time is recorded.
     */
    fun syncData(activity: ComponentActivity, prefs: HealthConnectPrefs, user: User?) {
        if (user == null || !prefs.isAtLeatOneSyncOn()) return
        viewModelScope.launch(Dispatchers.IO) {
            if (syncHealthDataUseCase.execute() is Response.Success<*>) {
                setSyncExerciseConfigUseCase.healthConnectRepository.markSynced()
            }
        }
    }

    /** Guess: writes the day's nutrition and water of [record] to Health Connect (each only when its sync is on). */
    fun syncDailyRecord(activity: ComponentActivity, record: DailyRecord) {
        viewModelScope.launch(Dispatchers.IO) {
            setSyncExerciseConfigUseCase.healthConnectRepository.insertNutritionAndHydration(record)
        }
    }
}
