package app.nutrition.tasks

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.analytics2.AddRecipeEvent
import audiorecorder.AudioRecorderImpl
import app.dates.DateProvider as DateHelper
import app.measurement.MeasurementConfig
import app.meal2.DailyRecordRepositoryHolder
import app.taldaria.SharePlanViewModel
import app.preferences.LazyValueHolder
import app.tallaria.CalendarRepository
import app.tallaria.DraftItemsSaver
import app.tallaria.TallariaRecordInserter
import app.tallaria.TallariaResultSaver
import app.tallaria.TallariaInputMode
import app.tracking.EventTracker as AnalyticsTracker
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseViewModel
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.MealLog
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.TallariaResponse
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.filterNotNull
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.RecipeTallaria
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.TallariaSearchResults
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import app.ui.timers.TallariaPhase

/**
 * Shared at activity scope by the sheets in this flow, so its fields outlive any single sheet.
 */
@HiltViewModel
class TallariaLogViewModel @Inject constructor(
    val repository: DraftItemsSaver,
    val mealLogRepository: TallariaResultSaver,
    val tallariaRepository: TallariaRecordInserter,
    val userRepository: DailyRecordRepositoryHolder,
    val mealTypeRepository: AddRecipeEvent,
    val preferencesStore: LazyValueHolder,
    measurement: MeasurementConfig,
    val logRepository: CalendarRepository,
    val dateHelper: DateHelper,
    val analyticsTracker: AnalyticsTracker
) : BaseViewModel() {
    /**
     * Plain mutable flags read and written by helpers on other threads; they are not observable.
     */
    var isSaving = false
    var isDeleting = false

    var tallariaFile: File? = null
    var dailyRecord: DailyRecord? = null

    var isProcessing = false

    /**
     * Cached list reused by getMealItems; it is rebuilt only while empty, so it must be cleared to
     * force a reload.
     */
    var mealItems: MutableList<MealLog> = ArrayList()
    var selectedItems: MutableList<Meal> = ArrayList()

    /** The voice screen's recorder, kept here so a recording survives the screen's recreation; null when none. */
    internal val audioRecorder = MutableStateFlow<AudioRecorderImpl?>(null)

    private val _isLoadingLive = MutableLiveData(false)
    val isLoadingLive: LiveData<Boolean> get() = _isLoadingLive


    private val _mealItemsFlow = MutableStateFlow<List<MealLog>>(emptyList())
    val mealItemsFlow: StateFlow<List<MealLog>> = _mealItemsFlow


    private val _isPremium = MutableStateFlow(false)
    val isPremiumFlow: StateFlow<Boolean> get() = _isPremium
    private val _mealLogState = MutableStateFlow<Response<MealLog?>?>(null)
    private val _dailyRecordState = MutableStateFlow<Response<DailyRecord?>?>(null)
    private val _tallariaInputState = MutableStateFlow<TallariaInputMode?>(null)
    val tallariaInputState get() = _tallariaInputState
    private val _isPremiumLive = MutableLiveData(false)
    val isPremiumLive: LiveData<Boolean> get() = _isPremiumLive

    private val _isFirstTimeLive = MutableLiveData(true)
    val isFirstTimeLive: LiveData<Boolean> get() = _isFirstTimeLive

    private val _itemsState = MutableStateFlow<Response<List<MealLog?>?>?>(null)
    private val _resultState = MutableStateFlow<Response<String?>?>(null)
    private val _loadingState = MutableStateFlow<Boolean?>(null)

    val itemsState: StateFlow<Response<List<MealLog?>?>?> get() = _itemsState

    private val _flagValue = MutableStateFlow<Boolean?>(null)
    val flagValue: StateFlow<Boolean?> get() = _flagValue

    /** Whether the results screen's continue button is enabled (its list holds results), once decided. */
    val drops: Flow<Boolean> get() = _flagValue.filterNotNull()

    private val _voiceState = MutableStateFlow<CalculateMealNutritionalValuesResponse?>(null)
    private val _errorState =
        MutableStateFlow<Response<CalculateMealNutritionalValuesResponse?>?>(null)


    private val _isRecording = MutableStateFlow(false)

    val isRecordingFlow: StateFlow<Boolean> get() = _isRecording


    private val _selectedMealState = MutableStateFlow<StateFlow<MealLog?>?>(null)
    private val _responseState = MutableStateFlow<Response<TallariaResponse?>?>(null)
    val responseState: StateFlow<Response<TallariaResponse?>?> get() = _responseState

    private val _isFromTutorialFlow = MutableStateFlow(true)
    val isFromTutorialFlow: StateFlow<Boolean> get() = _isFromTutorialFlow

    private val _errorMessageState = MutableStateFlow<String?>(null)


    private val _isEditingFlow = MutableStateFlow(false)
    val isEditingFlow: StateFlow<Boolean> get() = _isEditingFlow

    private val _logState = MutableStateFlow<Response<String?>?>(null)

    val _isSubmittingFlow = MutableStateFlow(false)
    val isSubmittingFlow: StateFlow<Boolean> get() = _isSubmittingFlow

    private val _uploadState = MutableStateFlow<Response<RecordResponse?>?>(null)

    private val _saveState = MutableStateFlow<Response<List<MealLog>?>?>(null)

    val saveState: StateFlow<Response<List<MealLog>?>?> get() = _saveState

    private val _sourceState = MutableStateFlow<String?>(null)
    private val _fetchState = MutableStateFlow<Boolean?>(null)

    private val _isImperialFlow = MutableStateFlow(false)
    val isImperialFlow: StateFlow<Boolean> get() = _isImperialFlow


    /** The loading flag of the results screen (null: not started). */
    val loadingState: MutableStateFlow<Boolean?> get() = _loadingState

    /** The premium flag the log sheet sets from the items it holds. */
    val isPremiumLiveData: MutableLiveData<Boolean> get() = _isPremiumLive

    /** The last error message of the voice log (null: none). */
    val error: StateFlow<String?> get() = _errorMessageState

    /** Whether the log sheet shows its tutorial. */
    val showTutorial = MutableStateFlow(false)

    /** Whether the results list shows its header (null: not decided yet). */
    val showHeaderLive = MutableLiveData<Boolean>()

    /** Ids of the recipes already added from the results, which the results list marks. */
    val mealItemsFlowCopy = MutableStateFlow<List<String>>(emptyList())

    /** Ids of the recipes unlocked in the results; unlockedRecipesUpdated tells the list to refresh. */
    val unlockedRecipes = MutableStateFlow<List<String>>(emptyList())
    val unlockedRecipesUpdated = MutableStateFlow(false)

    /** The meal type id the log sheet is focused on (null: none). */
    val currentFocusMeal = MutableStateFlow<Int?>(null)

    fun updateCurrentFocusMeal(mealId: Int?) {
        currentFocusMeal.value = mealId
    }

    fun setcurrentFocusMeal(mealId: Int?) = updateCurrentFocusMeal(mealId)

    /** Replaces the meal logs of the sheet (an empty list clears them, so the next sheet rebuilds them). */
    fun updateMealItems(items: MutableList<MealLog>) {
        mealItems = items
        _mealItemsFlow.value = items
    }

    /** Set once the text or voice items of the sheet have been saved. */
    var textItemsSaved = false
    var voiceItemsSaved = false

    private val _pendingItemState = MutableStateFlow<MealLog?>(null)
    private val _lastMealState = MutableStateFlow<MealLog?>(null)
    private val _tallariaResultState = MutableStateFlow<Response<RecordResponse?>?>(null)


    /**
     * Returns a LiveData that emits nothing unless fragmentSource matches exactly, including its
     * spelling.
     */
    fun fetchMealLiveData(
        meals: ArrayList<MealLog>? = null,
        emitLiveData: Boolean = false,
        fragmentSource: String,
        viewModel: SharePlanViewModel
    ): LiveData<DailyRecordProgress?> {
        // Results are forwarded through emit from inside initializeMealLogFromList, so emission
        // ends when that call returns.
        return liveData(context = coroutineContext) {
            if (fragmentSource == "framentAddMeal") {
                viewModel.initializeMealLogFromList(
                    meals,
                    fragmentSource,
                    viewModelScope,
                    emitLiveData = emitLiveData,
                    null,
                    emit = { result -> emit(result) }
                )
            }
        }
    }

    /**
     * [fetchMealLiveData] in the form TallariaResultsFragment calls it, without the emitLiveData flag
     * (false): [meals] is the voice search's item list (MealLog items), handed on as it is.
     */
    @Suppress("UNCHECKED_CAST")
    fun fetchMealLiveData(
        meals: ArrayList<*>?,
        fragmentSource: String,
        viewModel: SharePlanViewModel
    ): LiveData<DailyRecordProgress?> =
        fetchMealLiveData(meals as ArrayList<MealLog>?, false, fragmentSource, viewModel)

    /**
     * Returns the cached mealItems when non-empty; when dailyRecord is null the cache stays as it
     * is, possibly empty.
     */
    fun getMealItems(
        context: Context?, mealTypeId: Int?, fetchMeals: Boolean,
        isSpinner: Boolean
    ): MutableList<MealLog> {

        // Spinner mode without fetching also resets each item's processed drafts and bullet text
        // after a rebuild.
        if (isSpinner && !fetchMeals) {
            if (mealItems.isEmpty()) {
                dailyRecord?.let { dailyRecord ->
                    val defaultId = mealTypeId
                        ?: dailyRecord.mealProgress.meals.first().mealTypeModel.id

                    mealItems = MealLog.Companion.fetchSpinnerMealItems(
                        dailyRecord,
                        context,
                        defaultId,
                        ArrayList()
                    )
                    for (mealLog in mealItems) {
                        mealLog.draftMealItemsProcesed = ArrayList()
                        mealLog.draftItemWithBulletFormat = ""
                    }
                }
            }
            return mealItems
        } else if (fetchMeals) {
            // With fetchMeals, the list is built only when there are selected meals to seed it,
            // and mealTypeId is passed as given, possibly null.
            if (mealItems.isEmpty() && !selectedItems.isEmpty()) {
                dailyRecord?.let { dailyRecord ->

                    mealItems = MealLog.Companion.fetchSpinnerMealItems(
                        dailyRecord,
                        context,
                        mealTypeId,
                        selectedItems
                    )
                }
            }
        } else {
            if (mealItems.isEmpty()) {
                dailyRecord?.let { dailyRecord ->
                    val defaultId = mealTypeId
                        ?: dailyRecord.mealProgress.meals.first().mealTypeModel.id

                    mealItems = MealLog.Companion.fetchSpinnerMealItems(
                        dailyRecord,
                        context,
                        defaultId,
                        ArrayList()
                    )
                }
            }
        }
        return mealItems
    }

    /**
     * Uncached version of getMealItems: it always rebuilds and requires dailyRecord to be set,
     * otherwise it throws.
     */
    fun getMealItemsForMeal(
        context: Context?,
        mealTypeId: Int?,
        fetchMeals: Boolean,
        isSpinner: Boolean
    ): MutableList<MealLog> {
        return if (isSpinner && !fetchMeals) {
            val defaultId =
                mealTypeId ?: dailyRecord!!.mealProgress.meals.first().mealTypeModel.id
            MealLog.Companion.fetchSpinnerMealItems(
                dailyRecord!!,
                context,
                defaultId,
                ArrayList()
            )
        } else if (fetchMeals) {
            MealLog.Companion.fetchSpinnerMealItems(
                dailyRecord!!,
                context,
                mealTypeId,
                selectedItems
            )
        } else {
            val defaultId =
                mealTypeId ?: dailyRecord!!.mealProgress.meals.first().mealTypeModel.id
            MealLog.Companion.fetchSpinnerMealItems(
                dailyRecord!!,
                context,
                defaultId,
                ArrayList()
            )
        }
    }

    fun launchTallariaWork() {
        // Work runs on the IO dispatcher and is cancelled when the view model is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            PostList2(this@TallariaLogViewModel).invokeSuspend()
        }
    }

    fun submitTallariaFile(
        filePath: File?, user: User?, fragmentSource: String, selectedMeals: List<MealLog>,
        hasBeenTallariaBBefore: Boolean, languageCode: String
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            UploadFileLambda(
                filePath,
                this@TallariaLogViewModel,
                user,
                fragmentSource,
                selectedMeals,
                hasBeenTallariaBBefore,
                languageCode,
            ).invoke(this)
        }
    }

    /** Logs the tap that opened the log sheet from [source] (only the sheet's own entry, source ""). */
    fun fetchDatabaseViewModel(source: String) {
        viewModelScope.launch(Dispatchers.IO) {
            TallariaTapLogCoroutine(this@TallariaLogViewModel, source).invokeSuspend()
        }
    }

    fun setTallariaInput(tallariaInput: TallariaInputMode?) {
        _tallariaInputState.value = tallariaInput
    }

    fun saveTallariaResponse(responseSuccess: TallariaResponse) {
        viewModelScope.launch(Dispatchers.IO) {
            PublishTallariaResponse(this@TallariaLogViewModel, responseSuccess).invoke(this)
        }
    }


    fun setFlagValue(value: Boolean?) {
        _flagValue.value = value
    }

    fun setVisibilityValue(visible: Boolean) {
        _isFirstTimeLive.value = visible
    }

    fun setLoadingState(value: Boolean?) {
        _loadingState.value = value
    }

    /** The results screen's state (TallariaResultsFragment, its collectors and this package's coroutine bodies). */

    /** The last voice or text response (a Success of a TallariaResponse) the results screen shows; null: none yet. */
    val lastResponse = MutableStateFlow<Response<*>?>(null)
    @Suppress("UNCHECKED_CAST")
    val tallariaResponseFlow: StateFlow<Response<TallariaResponse>?> get() = lastResponse as StateFlow<Response<TallariaResponse>?>
    val tallariaResponseLiveData: StateFlow<Response<TallariaResponse>?> get() = tallariaResponseFlow
    fun updateLastResponse(response: Response<*>?) {
        lastResponse.value = response
    }

    /** The last error message of a results request (null: none), as [error]. */
    val lastError: MutableStateFlow<String?> get() = _errorMessageState
    val tallariaError: StateFlow<String?> get() = _errorMessageState

    /** A response published for the results screen to add to its list (saveTallariaResponse); null once added. */
    val _tallariaResponse = MutableStateFlow<TallariaResponse?>(null)
    val pendingResponseFlow: MutableStateFlow<TallariaResponse?> get() = _tallariaResponse

    /** Search results published for the results screen to add to its list; null once added. */
    val _searchResults = MutableStateFlow<TallariaSearchResults?>(null)

    /** Recipes left out of the results because their ingredients were added instead; the screen reports them. */
    val removedRecipesFlow = MutableStateFlow<List<RecipeTallaria>>(emptyList())

    /** One-shot flags of the results screen, each reset to null once handled: voice feedback sent, container shown, header refresh. */
    val feedbackSentFlow = MutableStateFlow<Boolean?>(null)
    val containerVisibleFlow = MutableStateFlow<Boolean?>(null)
    val refreshHeaderFlow = MutableStateFlow<Boolean?>(null)

    /** Whether the results screen shows its premium overlay. */
    val premiumOverlayFlow = MutableStateFlow(false)

    /** Whether the results screen is loading (its content hidden meanwhile). */
    val isLoading: Flow<Boolean> get() = _loadingState.map { it == true }

    /** Set when the results screen is destroyed; the activity-scoped flag outlives it. */
    val isDestroyed = MutableStateFlow(false)

    /** What the input screen should do when it shows again (the results screen asks for a new text search). */
    sealed class Tag {
        object NONE : Tag()
        object CALL_AGAIN_TALLARIA_TEXT : Tag()
    }
    val tag = MutableLiveData<Tag>(Tag.NONE)
    val tagLiveData: LiveData<Tag> get() = tag

    /** Posted when the text search is to run again. */
    val executeTallariaResponse = MutableLiveData<Unit>()

    /** The input screen's mode and its active flags, restored when the results screen goes back. */
    var inputMode: TallariaInputMode?
        get() = _tallariaInputState.value
        set(value) = setTallariaInput(value)
    var voiceActive = false
    var logTextActive = false

    fun setProcessing(processing: Boolean) {
        isProcessing = processing
    }

    fun setResultsVisible(visible: Boolean) = setVisibilityValue(visible)

    /** The barcode scanner's name for [setLoadingState]. */
    fun setShowLoader(show: Boolean) = setLoadingState(show)

    /** Whether the log sheet explains its ingredient inspection (shown once, then cleared). */
    val bottomInspectIngredient = MutableStateFlow(false)
    fun updateInspectIngredient(show: Boolean) {
        bottomInspectIngredient.value = show
    }

    /** The voice sheets' names for [audioRecorder], [isRecordingFlow] and [isSubmittingFlow] (the audio sent for transcription). */
    internal val recorderLiveData: MutableStateFlow<AudioRecorderImpl?> get() = audioRecorder
    val isRecordingVoice: MutableStateFlow<Boolean> get() = _isRecording
    val isTranscribing: StateFlow<Boolean> get() = _isSubmittingFlow

    /** The log sheet's name for [submitTallariaFile]: the recorded voice file is uploaded and logged. */
    fun logVoiceItems(
        filePath: File?, user: User?, fragmentSource: String, selectedMeals: List<MealLog>,
        hasBeenTallariaBBefore: Boolean, languageCode: String
    ) = submitTallariaFile(filePath, user, fragmentSource, selectedMeals, hasBeenTallariaBBefore, languageCode)

    /** The log sheet's names for [_isImperialFlow] and [getMealItemsForMeal] (rebuilt on every call). */
    val imperialFlow: MutableStateFlow<Boolean> get() = _isImperialFlow
    fun buildMealLogs(context: Context?, mealTypeId: Int?, fetchMeals: Boolean, isSpinner: Boolean) =
        getMealItemsForMeal(context, mealTypeId, fetchMeals, isSpinner)

    /** Saves the edited voice meal logs [items] into the pending daily record, if one is pending. */
    fun saveDailyRecordIfPresent(items: List<*>?) {
        viewModelScope.launch(Dispatchers.IO) { SaveDailyRecordIfPresent(this@TallariaLogViewModel, items?.let { ArrayList(it) })(this) }
    }

    /** Saves the results screen's lists into [record]; emits the save's response, then the draft is cleared. */
    fun saveMealsAndEmit(
        record: DailyRecord?, foods: ArrayList<*>?, drinks: ArrayList<*>?, supplements: ArrayList<*>?,
        tags: ArrayList<*>?, notes: ArrayList<*>?, extraList: List<*>?, replace: Boolean, query: String?
    ) = liveData<Response<*>>(Dispatchers.IO) {
        SaveMealsAndEmit(this@TallariaLogViewModel, record, foods, drinks, supplements, tags, notes, extraList, replace, query)(this)
    }

    /** The results screen's holders that FragmentResponseObserver and FragmentActionCallback publish to. */

    /** The search response the results screen observes (FragmentResponseObserver's search branch); null once handled. */
    val searchResponse = MutableLiveData<Response<TallariaSearchResults>?>()

    /** The search request pending a response; cleared when a successful response arrives (guess: the query text). */
    val searchRequest = MutableLiveData<String?>()

    /** A retry of the failed search, cleared by the error dialog's "try again" (FragmentActionCallback case 1); guess: a flag. */
    val retryEvent = MutableLiveData<Boolean?>()

    /** The results screen's name for [removedRecipesFlow]. */
    val recipesRemovedForIngredients: MutableStateFlow<List<RecipeTallaria>> get() = removedRecipesFlow

    /** Raised (true) when a text search found no foods outside recipe mode (FragmentResponseObserver). */
    val foodsEmpty = MutableStateFlow<Boolean?>(null)

    /** Foods and recipes added from the results (FoodDetailDialog, RecipeActionCallback). */
    val tallariaAddEvent = TallariaAddEvents()
    val addEvent: TallariaAddEvents get() = tallariaAddEvent

    /**
     * The pending results list, cleared (null) by ClearStateLambda once the results screen shows a
     * list. Guess: it is the list ResultsCollector's kind 5 shows; like [feedbackSentFlow], null is its cleared state.
     */
    val pendingRequest = MutableStateFlow<ArrayList<Any>?>(null)

    /**
     * The voice log's phase: [TallariaPhase.RECORDING] while a recording runs ([isRecordingVoice]),
     * null otherwise; TallariaVoiceFragment's amplitude loop runs while it is RECORDING.
     */
    val phase: StateFlow<TallariaPhase?> = _isRecording
        .map { recording -> if (recording) TallariaPhase.RECORDING else null }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /** How the log was entered (text or voice), which TallariaVoiceFragment checks for voice; the [inputMode]. */
    val tallariaEntryPoint: TallariaInputMode? get() = inputMode

    /** The meal logs of the sheet ([mealItemsFlow]) as TallariaLogItemsBottomSheet observes them. */
    val statePlanItems: StateFlow<List<MealLog>> get() = mealItemsFlow

    /**
     * The meal slot (0 to 4) the voice log is for, as VoiceRecordSaver sends it with the recording
     * (AuthRepository2.processVoiceRecording's selectedMealId); null when none was chosen.
     */
    val selectedMealType = MutableStateFlow<Int?>(null)

    /**
     * Sets the input screen's active flags ([voiceActive], [logTextActive]); the database screen
     * clears them (false) when it opens. Guess: both flags at once.
     */
    fun setActive(active: Boolean) {
        voiceActive = active
        logTextActive = active
    }

    /** The drafts' store ([repository]) under the name FetchAndPostList loads the sheet's meal items from. */
    val draftRepository: DraftItemsSaver get() = repository

    /**
     * The second list flow TallariaLogItemsBottomSheet logs while open: the ids of the recipes already
     * added ([mealItemsFlowCopy]). Guess: its two id lists in declaration order.
     */
    val secondaryFlow: StateFlow<List<String>> get() = mealItemsFlowCopy

    /** The third list flow that sheet logs: the ids of the unlocked recipes ([unlockedRecipes]). Guess, as above. */
    val eventFlow: StateFlow<List<String>> get() = unlockedRecipes

    /**
     * The screen the text log sheet hands over to next: TallariaResultsCollector puts the results
     * screen here once the logs are converted; null while there is none.
     */
    val openFragment = MutableStateFlow<androidx.fragment.app.Fragment?>(null)

    /**
     * Raised to have the text log sheet save its boxes as drafts of the day (TallariaResultsCollector
     * kind 1); the collector clears it (null) once saved.
     */
    val saveDraftsEvent = MutableStateFlow<Boolean?>(null)
}
