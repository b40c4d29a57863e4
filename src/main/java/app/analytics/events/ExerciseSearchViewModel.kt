package app.analytics.events

import android.app.Activity
import android.content.Context
import androidx.lifecycle.viewModelScope
import app.analytics2.SaveRecentExerciseSearches
import app.customtabs.SearchExercisesUseCase
import app.dailyrecord.validation.GetRecentExerciseSearches
import app.exercise.actions.AddExercise
import app.exercise.actions.DeleteAllDays
import app.exercise.actions.DeleteExercise
import app.exercise.actions.DeleteSingleDay
import app.exercise.actions.RemoveRepetition
import app.exercise.actions.SaveRepetitiveExercise
import app.exercise.actions.UpdateExercise
import app.exercise.actions.UpdateSingleDay
import app.analytics.events.ExerciseAction
import app.exercise.editor.OnCaloriesChanged
import app.exercise.editor.OnDaysSelected
import app.exercise.editor.OnDefaultAlertAccepted
import app.exercise.editor.OnDefaultAlertDenied
import app.exercise.editor.OnDeleteAllDaysClicked
import app.exercise.editor.OnDeleteClicked
import app.exercise.editor.OnDeleteSingleDayClicked
import app.exercise.editor.OnDismiss
import app.exercise.editor.OnDurationChanged
import app.exercise.editor.OnDurationUnitChanged
import app.exercise.editor.OnEditDaysClicked
import app.exercise.editor.OnRepeatClicked
import app.exercise.editor.OnRepeatToggled
import app.exercise.editor.OnRepetitionRemoved
import app.exercise.editor.OnSaveClicked
import app.exercise.editor.OnStepChanged
import app.exercise.editor.OnUpdateAllDaysClicked
import app.exercise.editor.OnUpdateSingleDayClicked
import app.exercise2.ExerciseRecordUpdater
import app.exercise2.RepetitiveExerciseRepository
import app.usecase.RepetitiveExerciseSync
import app.usecase.RepetitiveExerciseSync2
import app.usecase.ExerciseCalorieSync
import app.analytics2.AiRecipeLogger as SearchEventLogger
import app.meal.DurationUnit
import app.meal.LanguageConstants
import app.migrations.AppPreferences
import app.onboarding.weight.AccountRepository
import app.dailyrecord.validation.ProgressEventTracker as ExerciseSearchTracker
import app.sync3.AnalyticsLogger
import app.usecase.CalorieRepository
import app.usecase.DailyRecordUpdater
import app.usecase.ExercisePlanRepository
import app.dailyrecord.validation.TodayExercisesLoader
import app.usecase.UpdateRepetitiveExerciseUseCase
import app.util.UnitConverter
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseViewModel
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.core.bases.putBooleanPref
import app.exercise.actions.ExerciseOperation
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.exercises.RepetitiveExercisePreference
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.exercises.SingleExercise
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.ExerciseSearchMenu
import exercise.menu.ExerciseMenuUIState
import exercise.menu.ExerciseMenuAction
import exercise.menu.OnExerciseClicked
import exercise.menu.OnSearchChanged
import exercise.menu.OnSearchClosed
import exercise.menu.OnSearchEraseDataClicked
import exercise.menu.OnSearchOpened
import exercise.menu.OnSegmentSelected
import exercise.menu.SearchModeHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.time.DayOfWeek
import java.time.LocalDate
import java.util.Date
import kotlin.math.roundToLong
import app.ui.exerciseform.ExerciseFormEvent
import app.ui.exercises.DaysSelectedEvent
import app.ui.exercises.ShowErrorEvent
import app.notices.NoticeController
import exercise.menu.ChangeSearchQuery
import app.exercise.destinations.ActivityLevelDestination

class ExerciseSearchViewModel(
    private val context: Context,
    private val sharedPreferencesDraleto: AppPreferences,
    private val analyticsLogger: AnalyticsLogger,
    private val planUpdater: DailyRecordUpdater,
    private val recordUpdater: ExerciseRecordUpdater,
    private val repetitiveRepository: RepetitiveExerciseRepository,
    private val syncManager: RepetitiveExerciseSync,
    private val calorieRepository: CalorieRepository,
    private val repetitiveSync: UpdateRepetitiveExerciseUseCase,
    val planRepository: ExercisePlanRepository,

    val dataRepository: TodayExercisesLoader,
    private val userRepository: AccountRepository,
    private val searchExercisesUseCase: SearchExercisesUseCase,

    private val getRecentExerciseSearches: GetRecentExerciseSearches,
    private val saveRecentExerciseSearches: SaveRecentExerciseSearches,
    private val searchTracker: ExerciseSearchTracker,
    internal val searchLogger: SearchEventLogger
):BaseViewModel() {

    private var searchJob: Job? = null
    private var hasRemoteResults = false

    private val mutex = Mutex()
    private val _state = MutableStateFlow(ExerciseUIState())
    val state: StateFlow<ExerciseUIState> =
        _state.asStateFlow()

    private val _searchState = MutableStateFlow(
        ExerciseMenuUIState(
            false, "", false, SearchModeHolder.RECENT, false, false, LanguageConstants.EN,
            emptyList(), emptyList(), emptyList()
        )
    )
    val searchState: StateFlow<ExerciseMenuUIState> = _searchState.asStateFlow()

    /** The exercise search sheet's views of the search: the exercises found for the query. */
    val resultsState = searchState.map { it.searchedExercises }.distinctUntilChanged()

    /** The segment (recent or popular, none while a query runs) that the sheet's tabs show. */
    val filterState = searchState.map { it.selectedSegment }.distinctUntilChanged()

    /** The exercise being logged and its entry state. */
    val selectionState: StateFlow<ExerciseUIState> get() = state
    val dialogState = MutableStateFlow(
        PlannerExerciseContext(null, Date(), null, false, false)
    )

    private val _event = Channel<UiEvent>(Channel.UNLIMITED)
    val events = _event.receiveAsFlow()
    private val _sideEffect = Channel<UiSideEffect>()
    val sideEffects = _sideEffect.receiveAsFlow()

    /**
     * The editor's state, its events and side effects and the save lock, under the names that
     * this view model's split-out steps (the activity save, the refresh and the emitters) use.
     */
    internal val editorState get() = _state
    val editorStateFlow: StateFlow<ExerciseUIState> get() = state
    val uiState: StateFlow<ExerciseUIState> get() = state
    internal val eventChannel get() = _event
    internal val sideEffectChannel get() = _sideEffect
    internal val saveMutex: Mutex get() = mutex
    internal val searchStateFlow get() = _searchState
    val todayExercisesLoader: TodayExercisesLoader get() = dataRepository
    val repetitiveExerciseRepository: RepetitiveExerciseRepository get() = repetitiveRepository

    /** The recent exercise searches, most recent first (the bottom sheet's history rows). */
    fun recentSearches(): MutableList<String> = getRecentExerciseSearches()

    /** Stores [searches] as the recent exercise searches (after a history row is removed). */
    fun saveRecentSearches(searches: List<String>) = saveRecentExerciseSearches(searches)


    private fun resetSearch(nameForTracking: String?) {
        _searchState.update { st ->
            st.copy(isVisible = false)
        }
        _state.update { st ->
            st.copy(
                state = InitialScreenState,
                isRepeatWeeklyBottomSheetVisible = false,
                repeatWeeklyStep = ExerciseEditorStep.SelectDays,
                isLoading = false
            )
        }
        if (!nameForTracking.isNullOrBlank()) {
            _event.trySend(
                ChangeSearchQuery(nameForTracking)
            )
        }

    }


    suspend fun runSearch(query: String, currentUser: User) {
        val normalizedQuery = query.trim()
        _searchState.update { st ->
            st.copy(isSearching = true,
                selectedSegment = SearchModeHolder.NONE)
        }
        // Tracking failures must not block the search itself
        runCatching { searchTracker.trackSearch(currentUser, normalizedQuery) }
        when (val res = searchExercisesUseCase.repository.searchExercises(normalizedQuery)) {
            is Response.Success -> {
                // The user may have typed again while this request ran; a response for a query
                // that no longer matches the field is dropped so it cannot overwrite newer results
                // or the searching flag.
                if (normalizedQuery != _searchState.value.query.trim()) return
                val exercises = computeSearchCalories(currentUser, res.data.first)
                // Only a non-empty remote result arms the close-search analytics event; any other
                // outcome leaves it disarmed.
                hasRemoteResults = exercises.isNotEmpty()
                if (exercises.isEmpty()) {
                    // The logged term is the second element of the response pair, not the local
                    // query, so it reflects whatever the repository reports as searched.
                    searchLogger.logExerciseNotFound(currentUser, "noResults", res.data.second.trim(), null, null, null)
                }
                _searchState.update { st -> st.copy(isSearching = false, searchedExercises = exercises) }
            }
            is Response.Error -> {
                // Same staleness guard as the success branch: an error for an outdated query must
                // not clear results belonging to the current one.
                if (normalizedQuery != _searchState.value.query.trim()) return
                hasRemoteResults = false
                _searchState.update { st -> st.copy(isSearching = false, searchedExercises = emptyList()) }
            }
        }
    }

    // Uses the stored per-minute rate, otherwise derives it from the current duration and calories inputs
    private fun caloriesPerMinute(uiState: ExerciseUIState): Double {
        // A positive stored rate always wins, so editing duration keeps scaling from the rate
        // captured when the exercise was opened rather than from the edited calories.
        val storedRate = uiState.baseCaloriesPerMinute
        if (storedRate > 0.0) {
            return storedRate
        }
        val minutes = uiState.durationMinutes()
        var calories = UnitConverter.parseNumber(uiState.caloriesText)
        // Calories typed in kJ are converted back to kcal before the rate is derived; 4.184 kJ
        // equals 1 kcal, so 418.4 kJ becomes 100 kcal.
        if (uiState.isKJ) {
            calories /= 4.184
        }
        // With no usable duration or calories the rate is 0, which callers read as "do not
        // recompute calories".
        if (minutes > 0.0 && calories > 0.0) {
            // Example: 300 kcal over 30 minutes gives a rate of 10 kcal per minute.
            return calories / minutes
        }
        return 0.0
    }

    /**
     * Every result is normalised to a 30-minute session in minutes, so list entries are comparable
     * and the burned calories shown match that duration.
     */
    private fun computeSearchCalories(user: User, exercises: List<ExerciseSearchMenu>): List<ExerciseSearchMenu> {
        return exercises.map { exercise ->
            val burnedCalories =
                user.calculateCaloriesPerSessionWithSelectedMetric(
                    30.0,exercise,context)
            exercise.copy(
                burnedCalories = burnedCalories,
                duration = 30.0,
                timeUnit = DurationUnit.MINUTES.ordinal
            )
        }
    }




    /**
     * Deletes run under the same mutex as saves, so a delete and a save started close together
     * never interleave on the record updater.
     */
    fun launchWithDate(operation: ExerciseOperation, currentDate: Date, query:String?) {
        viewModelScope.launch(Dispatchers.IO) {
            // The state is read inside the lock, so the operation uses the state current when it
            // actually runs, not when it was requested.
            mutex.withLock {
                recordUpdater.delete(operation, _state.value, currentDate, query)
            }
        }
    }


    private fun routeEditorAction(action: ExerciseUIState, ctx: PlannerExerciseContext)
    {
        when (action.state) {
            is ExerciseFlow -> {
                // The default-exercise alert is shown until the user denies it once; the flag is
                // read from the same key OnDefaultAlertDenied writes, spelling included.
                if (ctx.hasDefaultExercises &&
                    !sharedPreferencesDraleto.prefs.getBoolean("isAlertDefaultExerciseDienied", false)) {
                    viewModelScope.launch {
                        _sideEffect.send(UiSideEffect.ShowDefaultExerciseAlert)
                    }
                    // Saving is deferred here; OnDefaultAlertAccepted or OnDefaultAlertDenied
                    // performs the add afterwards.
                    return
                }
                saveExercise(AddExercise, ctx.user, ctx.currentDate, ctx.activeDailyRecordId)
            }
            is EditExerciseFlow -> {
                val isRepetitive = action.isRepetitiveExerciseEnabled
                val preference = action.repetitiveExercisePreferencesInitial
                // The four branches cover every combination of an existing stored preference and
                // the current repeat toggle: neither, newly repeating, repetition turned off, and
                // still repeating.
                if (preference == null && !isRepetitive) {
                    // A plain exercise with no edits is just dismissed, with no write.
                    if (action.hasExerciseChanged()) {
                        saveExercise(UpdateExercise, ctx.user, ctx.currentDate, ctx.activeDailyRecordId)
                        return
                    }
                    setUiState(action.resetWeeklyStep())
                    return
                }
                if (preference == null && isRepetitive) {
                    saveExercise(SaveRepetitiveExercise, ctx.user, ctx.currentDate, ctx.activeDailyRecordId)
                    return
                }
                if (preference != null && !isRepetitive) {
                    saveExercise(RemoveRepetition, ctx.user, ctx.currentDate, ctx.activeDailyRecordId)
                    return
                }
                // For a repeating exercise the user must choose the scope first, through a dialog,
                // before anything is written.
                if (preference != null) {
                    // A change to the repetition itself takes priority over ordinary field
                    // changes.
                    if (action.hasRepetitiveChanged()) {
                        viewModelScope.launch {
                            _sideEffect.send(UiSideEffect.ShowRepetitionChangedDialog)
                        }
                        return
                    }
                    if (action.hasExerciseChanged()) {
                        viewModelScope.launch {
                            _sideEffect.send(UiSideEffect.ShowUpdateOptionsDialog)
                        }
                        return
                    }
                    setUiState(action.resetWeeklyStep())
                }
            }
            is ReadOnlyExerciseFlow -> return
            // Mode is null only when no editor is open, so routing an action then is treated as a
            // programming error.
            InitialScreenState -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Saves run on the IO dispatcher and are serialised by the mutex; the state is snapshotted
     * inside the lock.
     */
    fun saveExercise(operation: ExerciseOperation, user: User?, currentDate: Date, query: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            mutex.withLock {
                recordUpdater.save(operation, user, _state.value, currentDate, query)
            }
        }
    }

    fun updateState(action: ExerciseAction) {
        val value = state.value
        val ctx = dialogState.value
        when (action) {
            is OnDurationChanged -> {
                val input = action.value
                // Unparseable or empty input counts as 0, which keeps the typed text but leaves
                // calories untouched.
                val duration = input.toDoubleOrNull() ?: 0.0
                val perMinute = caloriesPerMinute(value)
                val newState = if (duration > 0.0 && perMinute > 0.0) {
                    // Example: 1.5 hours at 10 kcal per minute is 90 minutes, giving 900 kcal.
                    val minutes = if (value.durationUnit == DurationUnit.HOURS) duration * 60.0 else duration
                    // A positive duration never yields fewer than 1 calorie after rounding.
                    val calories = (perMinute * minutes).coerceAtLeast(1.0)
                    value.copy(
                        durationText = input,
                        caloriesText = (if (value.isKJ) UnitConverter.caloriesToKilojoules(calories) else calories).roundToLong().toString()
                    )
                } else {
                    value.copy(durationText = input)
                }
                setUiState(newState)
            }
            is OnDurationUnitChanged -> {
                val unit = action.unit
                if (unit != value.durationUnit) {
                    val minutes = value.durationMinutes()
                    val perMinute = caloriesPerMinute(value)
                    val duration = when (unit) {
                        // Switching units converts the current duration and clamps it to a single
                        // day: 1 to 1440 minutes or 1 to 24 hours.
                        DurationUnit.MINUTES -> minutes.coerceIn(1.0, 1440.0)
                        // Example: 90 minutes becomes 1.5 hours, shown rounded as 2; 20 minutes
                        // becomes 0.33 and is clamped up to 1 hour.
                        DurationUnit.HOURS -> (minutes / 60.0).coerceIn(1.0, 24.0)
                    }
                    var newState = value.copy(
                        durationText = duration.roundToLong().toString(),
                        durationUnit = unit
                    )
                    if (minutes > 0.0 && perMinute > 0.0) {
                        // Calories are recomputed from the new state's duration, so they follow
                        // the clamped and rounded value, not the original minutes.
                        val calories = (newState.durationMinutes() * perMinute).coerceAtLeast(1.0)
                        newState = newState.copy(
                            caloriesText = (if (value.isKJ) UnitConverter.caloriesToKilojoules(calories) else calories).roundToLong().toString()
                        )
                    }
                    setUiState(newState)
                }
            }
            is OnCaloriesChanged -> setUiState(value.copy(caloriesText = action.value))
            is OnRepeatToggled -> {
                // Repetition is a premium feature; non-premium users get a prompt and no state
                // change.
                if (!ctx.isUserPremium) {
                    viewModelScope.launch {
                        _sideEffect.send(UiSideEffect.ShowPremiumRequired)
                    }
                    return
                }
                // An exercise that already repeats is changed through a dedicated dialog rather
                // than toggled in place.
                if (value.repetitiveExercisePreferencesInitial != null && value.isRepetitiveExerciseEnabled) {
                    viewModelScope.launch {
                        _sideEffect.send(UiSideEffect.ShowEditRepetitionDialog)
                    }
                    return
                }
                // Enabling repetition with no days picked defaults to today's weekday, so the set
                // is never empty while repeating.
                val days = if (action.isEnabled && value.selectedDays.isEmpty()) {
                    setOf(LocalDate.now().dayOfWeek)
                } else {
                    value.selectedDays
                }
                setUiState(
                    value.copy(
                        isRepetitiveExerciseEnabled = action.isEnabled,
                        selectedDays = days,
                        isRepeatWeeklyBottomSheetVisible = action.isEnabled && value.state is ExerciseFlow,
                        repeatWeeklyStep = ExerciseEditorStep.SelectDays
                    )
                )
            }
            OnRepeatClicked -> {
                if (value.isRepetitiveExerciseEnabled) {
                    setUiState(value.copy(isRepeatWeeklyBottomSheetVisible = true, repeatWeeklyStep = ExerciseEditorStep.SelectDays))
                }
            }
            is OnStepChanged -> setUiState(value.copy(repeatWeeklyStep = action.step))
            OnEditDaysClicked -> {
                val newState = when (value.state) {
                    is ExerciseFlow -> value.copy(
                        isRepetitiveExerciseEnabled = false,
                        selectedDays = setOf(LocalDate.now().dayOfWeek),
                        isWeeklyDistributeEnabled = false,
                        isRepeatWeeklyBottomSheetVisible = false,
                        repeatWeeklyStep = ExerciseEditorStep.SelectDays
                    )
                    is EditExerciseFlow -> {
                        val pref = value.repetitiveExercisePreferencesInitial
                        // Stored weekDay values are zero-based while DayOfWeek.of expects 1 for
                        // Monday to 7 for Sunday, hence the +1; a value outside 0 to 6 makes
                        // DayOfWeek.of throw.
                        val selectedDays = pref?.weekDays?.map { DayOfWeek.of(it.weekDay + 1) }?.toSet()
                            ?: setOf(LocalDate.now().dayOfWeek)
                        value.copy(
                            isRepetitiveExerciseEnabled = pref != null,
                            selectedDays = selectedDays,
                            isWeeklyDistributeEnabled = pref?.isWeeklyCalorieDistributionEnabled ?: false,
                            isRepeatWeeklyBottomSheetVisible = false,
                            repeatWeeklyStep = ExerciseEditorStep.SelectDays
                        )
                    }
                    is ReadOnlyExerciseFlow -> value.copy(
                        isRepeatWeeklyBottomSheetVisible = false,
                        repeatWeeklyStep = ExerciseEditorStep.SelectDays
                    )
                    InitialScreenState -> throw NoWhenBranchMatchedException()
                }
                setUiState(newState)
            }
            is OnDaysSelected -> {
                if (!ctx.isUserPremium) {
                    viewModelScope.launch {
                        _sideEffect.send(UiSideEffect.ShowPremiumRequired)
                    }
                    return
                }
                val newState = value.copy(
                    isRepetitiveExerciseEnabled = true,
                    selectedDays = action.days,
                    isWeeklyDistributeEnabled = action.isWeeklyDistribution,
                    isRepeatWeeklyBottomSheetVisible = true
                )
                setUiState(newState)
                // Choosing days both updates the state and immediately proceeds with the save
                // routing using that new state.
                routeEditorAction(newState, ctx)
            }
            OnDismiss -> setUiState(value.resetWeeklyStep())
            OnSaveClicked -> routeEditorAction(value, ctx)
            OnDeleteClicked -> {
                // Deleting a repeating exercise first asks whether to delete one day or all days.
                if (value.repetitiveExercisePreferencesInitial != null && value.isRepetitiveExerciseEnabled) {
                    viewModelScope.launch {
                        _sideEffect.send(UiSideEffect.ShowDeleteOptionsDialog)
                    }
                    return
                }
                launchWithDate(DeleteExercise, ctx.currentDate, ctx.activeDailyRecordId)
            }
            OnRepetitionRemoved -> setUiState(value.copy(isRepetitiveExerciseEnabled = false))
            OnDefaultAlertAccepted -> saveExercise(AddExercise, ctx.user, ctx.currentDate, ctx.activeDailyRecordId)
            OnDefaultAlertDenied -> {
                // Persisting the denial stops routeEditorAction from showing the alert again for
                // default exercises.
                sharedPreferencesDraleto.prefs.putBooleanPref(
                    "prefs",
                    "isAlertDefaultExerciseDienied", true
                )
                saveExercise(AddExercise, ctx.user, ctx.currentDate, ctx.activeDailyRecordId)
            }
            OnDeleteSingleDayClicked -> launchWithDate(DeleteSingleDay, ctx.currentDate, ctx.activeDailyRecordId)
            OnDeleteAllDaysClicked -> launchWithDate(DeleteAllDays, ctx.currentDate, ctx.activeDailyRecordId)
            OnUpdateSingleDayClicked -> saveExercise(UpdateSingleDay, ctx.user, ctx.currentDate, ctx.activeDailyRecordId)
            // Updating all days reuses the same operation as saving a new repetitive exercise.
            OnUpdateAllDaysClicked -> saveExercise(SaveRepetitiveExercise, ctx.user, ctx.currentDate, ctx.activeDailyRecordId)
        }
    }

    fun onSearchAction( action: ExerciseMenuAction,currentUser: User?) {
        when(action) {
            OnSearchOpened -> {
                if (currentUser != null) {
                    // Opening the search starts without armed analytics, and the query and
                    // previous results are cleared.
                    hasRemoteResults = false
                    _searchState.update { st ->
                        val popular = computeSearchCalories(currentUser, ExerciseSearchMenu.doFetchPopularExercises())
                        val imperialLength = currentUser.isImperialLength()
                        val kj = currentUser.isKJ()
                        val language = LanguageConstants.fromValue(currentUser.databaseLanguage)
                        st.copy(
                            isVisible = true,
                            query = "",
                            isSearching = false,
                            selectedSegment = if (st.recentExercises.isEmpty()) SearchModeHolder.POPULAR else SearchModeHolder.RECENT,
                            isImperialLength = imperialLength,
                            isKJ = kj,
                            databaseLanguage = language,
                            popularExercises = popular,
                            searchedExercises = emptyList()
                        )
                    }
                    viewModelScope.launch(Dispatchers.IO) {
                        val recentExercises = dataRepository.loadRecentExercises()
                        _searchState.update { st -> st.copy(recentExercises = recentExercises) }
                    }
                }
            }
            OnSearchClosed -> {
                // Cancelling the pending search keeps a late response from writing into a closed
                // search.
                searchJob?.cancel()
                if (currentUser != null) {
                    val value = _searchState.value
                    val normalizedQuery = value.query.trim()
                    // The close event is logged once per remote search with results; the flag is
                    // cleared first so later closes do not repeat it.
                    if (hasRemoteResults && normalizedQuery.isNotEmpty()) {
                        val results = value.searchedExercises
                        val first = results.firstOrNull()
                        // Fewer than three results leave the missing positions null.
                        val second = results.getOrNull(1)
                        val third = results.getOrNull(2)
                        hasRemoteResults = false
                        viewModelScope.launch(Dispatchers.IO) {
                            searchLogger.logExerciseNotFound(currentUser, "noAction", normalizedQuery, first, second, third)
                        }
                    }
                }
                _searchState.update { st -> st.copy(isVisible = false) }
            }
            OnSearchEraseDataClicked -> {
                searchJob?.cancel()
                _searchState.update { st ->
                    st.copy(
                        query = "",
                        isSearching = false,
                        selectedSegment = if (st.recentExercises.isEmpty()) SearchModeHolder.POPULAR else SearchModeHolder.RECENT,
                        searchedExercises = emptyList()
                    )
                }
            }
            is OnSearchChanged -> {
                if (currentUser != null) {
                    val query = action.query
                    val normalizedQuery = query.trim()
                    // Each keystroke cancels the previous search, and the runSearch staleness
                    // check also covers responses that arrive after cancellation.
                    searchJob?.cancel()
                    _searchState.update { st -> st.copy(query = query) }
                    // Queries shorter than two characters after trimming never hit the repository
                    // and fall back to the recent or popular list.
                    if (normalizedQuery.length >= 2) {
                        searchJob = viewModelScope.launch(Dispatchers.IO) {
                            runSearch(normalizedQuery, currentUser)
                        }
                        return
                    }
                    hasRemoteResults = false
                    _searchState.update { st ->
                        st.copy(
                            isSearching = false,
                            selectedSegment = if (st.recentExercises.isEmpty()) SearchModeHolder.POPULAR else SearchModeHolder.RECENT,
                            searchedExercises = emptyList()
                        )
                    }
                }
            }
            is OnSegmentSelected -> {
                _searchState.update { st -> st.copy(selectedSegment = action.segment) }
            }
            is OnExerciseClicked -> {
                if (currentUser != null) {
                    hasRemoteResults = false
                    _searchState.update { st -> st.copy(isVisible = false) }
                    val menu = action.exercise
                    // A non-positive duration is replaced with the 30-minute default in place on
                    // the clicked item.
                    if (menu.duration <= 0.0) {
                        menu.duration = 30.0
                    }
                    // The query is read after only visibility was changed, so it still holds the
                    // text that led to this click.
                    val normalizedQuery = _searchState.value.query.trim()
                    if (normalizedQuery.isNotEmpty()) {
                        // Most recent search goes first, without duplicates
                        val searches = getRecentExerciseSearches()
                        searches.remove(normalizedQuery)
                        searches.add(0, normalizedQuery)
                        saveRecentExerciseSearches(searches)
                    }
                    val exercise = SingleExercise.create(
                        isStrength = menu.isStrength,
                        burnedCalories = menu.burnedCalories,
                        objectID = menu.objectID,
                        name = menu.fetchNameByLanguageAndMetric(
                            currentUser.isImperialLength(),
                            currentUser.databaseLanguage == "EN"
                        ),
                        category = menu.category,
                        duration = menu.duration,
                        timeUnit = menu.timeUnit,
                        met = menu.met
                    )
                    val isKj = currentUser.preferences?.metricPreferences?.isKj == true
                    // timeUnit 1 means hours; any other value is treated as minutes.
                    val selectedUnit = if (exercise.timeUnit == 1) DurationUnit.HOURS else DurationUnit.MINUTES
                    // Duration is held in minutes, so hours are shown as duration divided by 60
                    // and rounded; 90 minutes shows as 2.
                    val input = (if (selectedUnit == DurationUnit.HOURS) exercise.duration / 60
                    else exercise.duration).roundToLong().toString()
                    // A result's precomputed calories are kept; only when none are present is a
                    // 30-minute session computed.
                    val calCal = if (menu.burnedCalories > 0.0) {
                        menu.burnedCalories
                    } else {
                        currentUser.calculateCaloriesPerSessionWithSelectedMetric(30.0, exercise, context)
                    }
                    val caloriesPerSession =
                        currentUser.calculateCaloriesPerSessionWithSelectedMetric(30.0, exercise, context)
                    setUiState(
                        ExerciseUIState(
                            state = ExerciseFlow,
                            exercise = exercise,
                            isKJ = isKj,
                            durationText = input,
                            durationUnit = selectedUnit,
                            caloriesText = (if (isKj) UnitConverter.caloriesToKilojoules(calCal) else calCal).roundToLong().toString(),
                            baseCaloriesPerMinute = caloriesPerSession / 30.0
                        )
                    )
                }
            }
        }
    }

    fun onExerciseSelected(exercise: SingleExercise, currentUser: User?) {
        if(currentUser == null) return
        when (exercise.repetitiveExercisePreferenceUID) {
            null -> {
                buildEditorState(exercise, null, currentUser)
            }

            else -> {
                // A repeating exercise loads its preference on the IO dispatcher before the editor
                // opens; a plain one opens synchronously.
                viewModelScope.launch(Dispatchers.IO) {
                    val pref = repetitiveRepository.getPreference(exercise.repetitiveExercisePreferenceUID)
                    buildEditorState(exercise, pref, currentUser)
                }
            }
        }
    }
    fun buildEditorState(exercise: SingleExercise, pref: RepetitiveExercisePreference?, currentUser: User) {

        val isKj: Boolean = currentUser.preferences?.metricPreferences?.isKj == true
        val selectedUnit = if (exercise.timeUnit == 1) DurationUnit.HOURS else DurationUnit.MINUTES
        val input = (if (selectedUnit == DurationUnit.HOURS) exercise.duration / 60
        else exercise.duration).roundToLong().toString()

        val selectedDays: Set<DayOfWeek> = pref?.weekDays?.map { DayOfWeek.of(it.weekDay + 1) }?.toSet()
            ?: setOf(LocalDate.now().dayOfWeek)

        // With weekly distribution the stored calories are spread over the selected days
        val calCal = if (pref != null && pref.isWeeklyCalorieDistributionEnabled) {
            // Example: 700 weekly kcal over 7 days, shown for 2 selected days, becomes 700 × 7 / 2
            // = 2450.
            exercise.burnedCalories * 7 / selectedDays.size
        } else {
            exercise.burnedCalories
        }
        val caloriesInput = (if (isKj) UnitConverter.caloriesToKilojoules(calCal) else calCal).roundToLong().toString()

        // The rate matches a 30-minute session, the same basis as adding from search.
        val initCalu = (currentUser.calculateCaloriesPerSessionWithSelectedMetric(30.0,exercise, context))/ 30.0

        val new = ExerciseUIState(
            state = EditExerciseFlow,
            exercise = exercise,
            isKJ = isKj,
            repetitiveExercisePreferencesInitial = pref,
            durationText = input,
            durationUnit = selectedUnit,
            caloriesText = caloriesInput,
            baseCaloriesPerMinute = initCalu,
            isRepetitiveExerciseEnabled = pref != null,
            selectedDays = selectedDays,
            isWeeklyDistributeEnabled = pref?.isWeeklyCalorieDistributionEnabled ?: false
        )

        setUiState(new)
    }

    private fun setUiState(s: ExerciseUIState) {
        // Compare-and-set in a loop replaces the whole state whatever was there, so concurrent
        // writers from IO coroutines end with the last writer's state.
        do {
            val old = _state.value
        } while (!_state.compareAndSet(old, s))
    }



    /** The form sheet's events (renderExerciseItem's onSelect): each is the editor action it stands for. */
    fun onEvent(event: ExerciseFormEvent) = updateState(event.action)

    /** The weekly days picker's choice (LambdaDispatcher kind 13): the days and the weekly distribution flag. */
    fun onEvent(event: DaysSelectedEvent) =
        updateState(OnDaysSelected(event.days.filterIsInstance<DayOfWeek>().toSet(), event.isWeeklyDistribution))

    /** The form sheet was dragged or tapped away (renderUserPanel): the editor closes its weekly step. */
    fun onSheetDismissed() = updateState(OnDismiss)

    /** The plan opens a logged exercise for editing (PlanActionDispatcher's ExerciseSelected). */
    fun editExercise(exercise: SingleExercise, currentUser: User?) = onExerciseSelected(exercise, currentUser)

    /**
     * renderUserPanel's "add plan" dialog, shown for a changed repeating exercise: confirm applies
     * the change to every day of its plan, decline to this day only (guess: which button is which
     * is not written anywhere; the dialog is the only caller of these two updates).
     */
    fun confirmAddToPlan() = updateState(OnUpdateAllDaysClicked)

    /** See [confirmAddToPlan]: the change goes to this day only. */
    fun declineAddToPlan() = updateState(OnUpdateSingleDayClicked)

    /**
     * renderUserPanel's "delete plan" dialog, shown when a repeating exercise is deleted: confirm
     * deletes the plan (every day), cancel only this day's exercise (guess, as for [confirmAddToPlan]).
     */
    fun confirmDelete() = updateState(OnDeleteAllDaysClicked)

    /** See [confirmDelete]: the plan stays, this day's exercise goes. */
    fun cancelDelete() = updateState(OnDeleteSingleDayClicked)

    /**
     * Ends the repetition [preference] (PlanActivitySaver's RemoveRepetitionAction, before the
     * exercise is saved on its own): its exercises go from every day, as ExerciseRecordUpdater
     * removes a repetition (an empty week).
     */
    suspend fun metricRepository(preference: RepetitiveExercisePreference) =
        RepetitiveExerciseSync2(
            calorieRepository.dailyRecordSync,
            calorieRepository.dailyRecordRepository,
            calorieRepository.userRepository
        ).syncRepetitiveExercise(preference.copy(weekDays = emptyList()))

    /**
     * Stores the edited week days of an existing repetition [preference] (PlanActivitySaver's
     * EditRepetitionAction): its instances are rebuilt ([UpdateRepetitiveExerciseUseCase]).
     */
    suspend fun weekDayRepository(preference: RepetitiveExercisePreference) = repetitiveSync(preference)

    /**
     * Stores new repetitions [preferences] and their instances ([UpdateRepetitiveExerciseUseCase]),
     * as PlanActivitySaver saves a new weekly schedule. Guess: the flag (false there) is not read.
     */
    suspend fun preferencesRepository(preferences: List<RepetitiveExercisePreference>, isUpdate: Boolean) {
        preferences.forEach { repetitiveSync(it) }
    }

    /**
     * Recomputes the day [dailyRecordId] after an exercise was saved (RefreshExerciseEffect), through
     * [DailyRecordUpdater]; nothing happens when the record is not stored.
     */
    suspend fun refreshDailyRecord(dailyRecordId: String) {
        when (val response = calorieRepository.dailyRecordRepository.getDailyRecord(dailyRecordId)) {
            is Response.Success -> response.data?.let { planUpdater.updateDailyRecord(it.realRegistrationDate) }
            is Response.Error -> return
        }
    }

    /**
     * PlanActivitySaver's save has finished for the day [dailyRecordId]: the day is recomputed
     * ([refreshDailyRecord]). Guess: that is the notice; nothing happens without a day.
     */
    suspend fun notifySaved(dailyRecordId: String?) {
        if (dailyRecordId != null) refreshDailyRecord(dailyRecordId)
    }

    /**
     * Writes the edited [exercise] over the editor's stored exercise on [date] (PlanActivitySaver's
     * EditExerciseAction): the stored one leaves the day and the edit is added, the day's targets
     * following both, as ExerciseRecordUpdater's UpdateExercise does. Nothing is written without a day.
     */
    suspend fun exerciseRepository(user: User, exercise: SingleExercise, date: Date?) {
        val day = date ?: return
        val stored = _state.value.exercise as? SingleExercise ?: return
        ExerciseCalorieSync(
            calorieRepository.dailyRecordRepository,
            calorieRepository.userRepository,
            context,
            recordUpdater.userSession,
            recordUpdater.syncManager
        ).updateDailyCalories(day, listOf(stored))
        recordUpdater.addExercise(user, exercise, day)
    }

    /**
     * Takes [exercises] off the day [date] (PlanActivitySaver, before an edited copy or a new weekly
     * schedule takes their place), the day's targets following, as [exerciseRepository] removes the
     * stored exercise. Nothing is written without a day.
     */
    suspend fun dataRepository(date: Date?, exercises: List<SingleExercise>) {
        val day = date ?: return
        ExerciseCalorieSync(
            calorieRepository.dailyRecordRepository,
            calorieRepository.userRepository,
            context,
            recordUpdater.userSession,
            recordUpdater.syncManager
        ).updateDailyCalories(day, exercises)
    }

    /**
     * Adds [exercise] for [user] to the day [date] (PlanActivitySaver's save of a single exercise),
     * as [exerciseRepository] adds the edit. Nothing is written without a day.
     */
    suspend fun userRepository(user: User, exercise: SingleExercise, date: Date?) {
        val day = date ?: return
        recordUpdater.addExercise(user, exercise, day)
    }

    /**
     * The exercise panel's side effects, collected while the panel is shown (renderUserPanel): a
     * failed search or save opens its error dialog ([onShowError]), a changed repeating exercise its
     * "this day or all days" dialog ([onShowAddToPlan], answered by [confirmAddToPlan] and
     * [declineAddToPlan]) and a deleted one its delete dialog ([onShowDelete], answered by
     * [confirmDelete] and [cancelDelete]). The default-exercise alert has no dialog in the tree, so
     * it goes on with the save ([OnDefaultAlertAccepted]). Guess: the panel handles only these; the other effects
     * have no handler in the tree and [activity], [noticeController] and [context] serve none of these three.
     */
    suspend fun collectEvents(
        activity: Activity?,
        noticeController: NoticeController,
        context: Context,
        onShowError: () -> Unit,
        onShowAddToPlan: () -> Unit,
        onShowDelete: () -> Unit,
    ) {
        sideEffects.collect { effect ->
            when (effect) {
                ShowErrorEvent -> onShowError()
                UiSideEffect.ShowRepetitionChangedDialog, UiSideEffect.ShowUpdateOptionsDialog -> onShowAddToPlan()
                UiSideEffect.ShowDeleteOptionsDialog -> onShowDelete()
                UiSideEffect.ShowDefaultExerciseAlert -> updateState(OnDefaultAlertAccepted)
                else -> Unit
            }
        }
    }

    /**
     * renderUserPanel's error dialog (a failed search or save, [ShowErrorEvent]): its confirm button
     * runs the editor's save again, as the sheet's save button does. Guess: the pending action is the
     * save, the only write the editor starts.
     */
    fun retryPendingAction() = updateState(OnSaveClicked)

    /** See [retryPendingAction]: the error dialog's other button gives the save up and closes the weekly step. */
    fun cancelPendingAction() = updateState(OnDismiss)

    /**
     * The exercise screen behind the sheet (renderUserPanel's ExerciseScreenContent): its add button
     * saves the entry as the sheet's save does (guess).
     */
    fun onAddClick() = updateState(OnSaveClicked)

    /** The exercise screen's edit button: the repeat days are edited again ([OnEditDaysClicked]; guess). */
    fun onEditClick() = updateState(OnEditDaysClicked)

    /** The exercise screen's back button: the weekly step closes, as a dismissed sheet does (guess). */
    fun onBackClick() = updateState(OnDismiss)

    /**
     * The plan's activity tile (PlanActionDispatcher, PlanAction.ACTIVITY): opens the exercise search
     * for [user] ([OnSearchOpened]). Guess: the activity destination is that search, the view model's
     * only screen to open; nothing opens without a user.
     */
    fun open(destination: ActivityLevelDestination, user: User?) = onSearchAction(OnSearchOpened, user)
}
