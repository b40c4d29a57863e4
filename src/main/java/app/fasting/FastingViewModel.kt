package app.fasting

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.analytics3.AnalyticsBridge
import app.lottie.ActivityMigrationLoadingBinding
import navigation.BottomBarBinding
import app.fasting.calc.DashboardFastingHistory
import app.fasting2.FastHistoryBuilder
import app.fasting2.FastSyncManager
import app.fasting2.FastUpdateUseCase
import app.fasting2.FastingStore
import app.fasting2.FastingSyncUseCase
import app.fasting2.LocaleProvider
import app.fasting2.SyncChecker
import app.menu.coroutines.UserDataViewModel
import app.migrations.FastPreferences
import app.notifications4.DateUtils
import app.shared.helpers.TextFieldCompose
import app.sync3.FastingRepository
import app.obvabex.ActivityTransitionOptions
import content.ContentInfoParams
import com.google.common.reflect.G_2
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseViewModel
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.notifications.FastNotificationPreferences
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic.CreateState
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic.FastingHistoryItem
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic.dataclass.Fast
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds the fasting screen state. The fast list lives in fastsState, which starts as null until a
 * fetch or a save fills it.
 */
class FastingViewModel(
    private val fastingUseCase: FastingSyncUseCase,
    private val fastService: G_2,
    val fastingRepo: AnalyticsBridge,
    val fastingFetcher: FastSyncManager,
    val fastUpdateUseCase: FastUpdateUseCase,
    private val contentInfoParams: ContentInfoParams,
    private val activityTransitionOptions: ActivityTransitionOptions,
    private val fastHistoryBuilder: FastHistoryBuilder,
    private val fastingRepository: FastingStore,
    val syncChecker: SyncChecker,
    private val fastingWidgetUpdater: LocaleProvider,
    migrationBinding: ActivityMigrationLoadingBinding,
    private val bottomBarBinding: BottomBarBinding,
    ) : BaseViewModel() {

        lateinit var mediatorLiveData: MediatorLiveData<User>
        val progressValue = MutableStateFlow(-1.0)
        val elapsedText = MutableStateFlow("00:00:00")
        val endTimeText = MutableStateFlow("00:00:00")
        var currentStatus = ""
        val fastsState = MutableStateFlow<List<Fast>?>(null)
        val loadingState = MutableLiveData<Boolean?>()
        val isLoading = MutableLiveData<Boolean?>(false)
        val errorMessage = MutableLiveData<String>()

        val nextFastTime =  MutableLiveData<Int?>()
        val selectedFast = MutableStateFlow<Fast?>(null)
        val tabPosition = MutableLiveData(0)
        var offsetX = 0.0
        var offsetY = 0.0
        /** The fasting screen's measured active and inactive card heights; 0 until first measured. */
        var topHeightPx = 0.0
        var bottomHeightPx = 0.0

        val permissionRequest = MutableStateFlow<Boolean?>(null)

        /** Asks the fasting screen to request the notification permission ([request] true). */
        fun setPermissionRequest(request: Boolean) {
            permissionRequest.value = request
        }

        val isRefreshing = MutableStateFlow(false)
        val isFetching = MutableLiveData<Boolean>(false)

        /**
         * The initial load runs on construction. The block is passed to liveData(), and that
         * builder only runs while the returned LiveData has an active observer. Here the result is
         * not kept, so nothing observes it.
         */
        init {
           liveData<Unit>(coroutineContext) {
               try {
                   val fastsResponse = (fastingRepo.payload as FastingRepository).fetchFastings()
                   // On error, the failure is read and discarded. Neither errorMessage nor
                   // isFetching is updated, so isFetching keeps its previous value.
                   when(fastsResponse){
                       is Response.Success -> {
                          fastsState.value = fastsResponse.data
                           isFetching.postValue(false)
                       }
                       is Response.Error ->{
                           fastsResponse.failure
                       }
                   }
               }catch (e: Exception){
                   // Exceptions are reported as their toString() text, not as a user-facing
                   // message.
                   errorMessage.postValue(e.toString())
               }
           }
        }

        /**
         * Returns the result of fastService.N, not the repository fetch. The fetch only updates
         * fastsState, and widgets are refreshed whatever the outcome.
         */
        suspend fun refreshFasts(): Response<List<Fast>> {
            val fasts = fastService.N(null, null)
            // The cast throws ClassCastException if fastingRepo.payload is any other type.
            // Nothing catches it here, so it reaches the caller.
            val fastRequest = (fastingRepo.payload as FastingRepository).fetchFastings()
            when(fastRequest){
                is Response.Success ->
                {
                    fastsState.value = fastRequest.data
                    isFetching.postValue(false)
                }
                is Response.Error ->
                {
                    fastRequest.failure
                }
            }
            fastingWidgetUpdater.widgetUpdater.updateWidgets()

            return fasts
        }

        fun observeFastDetails(fast: Fast): LiveData<Fast> = liveData(coroutineContext) {
            emit(fast)
        }

        fun loadFastingData() {
            viewModelScope.launch(Dispatchers.IO) {
            }
        }

        /**
         * Saves newFast through fastingFetcher and returns that save's response unchanged.
         */
        suspend fun loadUserFasts(newFast: Fast): Response<List<Fast>> {
             return fastingFetcher.saveFast(newFast, false).also {
                 when(it){
                     is Response.Success ->                 fastsState.compareAndSet(null, it.data.toMutableList()).also {
                         isFetching.postValue(false)

                         // The !! holds because the branch has either just set a list or found one
                         // already there.
                         println(
                             "NEW FASTINGS " + fastsState.value!!.map { fast -> fast.uid }
                         )
                     }
                     is Response.Error -> it.failure.printStackTrace()
                 }
             }
        }

        /**
         * Saves new fasting preferences (a chosen plan, or fasting switched off): any fast in
         * progress is finished first. Emits the updated user, or the failure.
         */
        fun updateUserFasting(fastPreferencesData: FastPreferences): LiveData<Response<User>> =
            liveData(Dispatchers.IO) {
                emit(fastingUseCase.run(fastPreferencesData))
            }

        /** The fasting repository the screens fetch the user's fasts through. */
        val fastingSource: FastingStore
            get() = fastingRepository

        /**
         * Starts a fast now, lasting the user's preferred fasting window; on success it joins
         * fastsState and the fasting widget is redrawn. Emits the new fast, or the failure.
         */
        fun createFast(): LiveData<Response<Fast>> = liveData(Dispatchers.IO) {
            val response = fastingSource.fastService.createFasting(null, null)
            if (response is Response.Success) {
                fastsState.value = listOf(response.data) + (fastsState.value ?: emptyList())
                fastingWidgetUpdater.widgetUpdater.updateWidgets()
            }
            emit(response)
        }

        /**
         * Finishes [fast] (isChanging also switches the fasting preferences off) and emits the
         * save's state: Success carries true when the fast reached its planned end and false when
         * it was ended early; with no fast the saved list is carried instead.
         */
        fun saveFasting(fast: Fast?, isChanging: Boolean): LiveData<CreateState> =
            liveData(Dispatchers.IO) {
                emit(CreateState.Loading)
                when (val response = fastingFetcher.saveFast(fast, isChanging)) {
                    is Response.Success -> {
                        fastsState.value = response.data
                        emit(CreateState.Success(fast?.let { !Date().before(it.endDateUTC) } ?: response.data))
                    }
                    is Response.Error -> emit(CreateState.Error(response.failure))
                }
            }

        /**
         * Saves a fast the user entered by hand (ManualFastEntryFragment) as [saveFasting] does; the
         * fasting preferences are left as they are, since no running fast is being changed.
         */
        fun saveFast(fast: Fast): LiveData<CreateState> = saveFasting(fast, false)

        /**
         * Moves [fast] to the times picked in FastTimeDialog ([start] and [end], local time) and
         * saves it as the fast dialog's save button does (FastingClickListener2): the start always;
         * the end as the finish time, with the duration in seconds, once the fast has one (the
         * dialog shows the finish then), else as the planned end. The saved fast replaces its old
         * copy in fastsState.
         */
        fun updateFastTime(start: Calendar, end: Calendar, fast: Fast) {
            fast.startDateUTC = DateUtils.convertToUtc(start.time)
            if (fast.finishDateUTC == null) {
                fast.endDateUTC = DateUtils.convertToUtc(end.time)
            } else {
                fast.finishDateUTC = DateUtils.convertToUtc(end.time)
                fast.duration = (end.timeInMillis - start.timeInMillis) / 1000.0
            }
            viewModelScope.launch(Dispatchers.IO) {
                val response = fastUpdateUseCase.updateFast(fast, false)
                if (response is Response.Success) {
                    val saved = response.data.first
                    fastsState.value = fastsState.value?.map { if (it.uid == saved.uid) saved else it }
                }
            }
        }

        /** Sets up mediatorLiveData to pass on each user the shared user view model switches to. */
        fun initMediatorLiveData(userDataViewModel: UserDataViewModel) {
            mediatorLiveData = MediatorLiveData<User>().apply {
                addSource(userDataViewModel.switchedData) { user -> if (user != null) value = user }
            }
        }

        /**
         * After a plan is activated, the personalized fast in progress is finished and the
         * user's fasting preferences are saved again; [userDeleteFastingPlans] then gets the
         * saved preferences on the main thread.
         */
        fun deletePersonalizedFasting(
            context: Context,
            user: User?,
            userDeleteFastingPlans: (FastPreferences?) -> Unit,
        ) {
            val fastPreferences = user?.preferences?.fastPreferences ?: return
            viewModelScope.launch(Dispatchers.IO) {
                val response = fastingUseCase.run(fastPreferences)
                TextFieldCompose.updateFastingWidget(context)
                withContext(Dispatchers.Main) {
                    when (response) {
                        is Response.Success -> userDeleteFastingPlans(response.data.preferences?.fastPreferences)
                        is Response.Error -> errorMessage.value = response.failure.toString()
                    }
                }
            }
        }

        /** The history screen's rows for the range loaded last (DateCard, then that day's fasts). */
        val fastingHistoryState = MutableStateFlow<List<FastingHistoryItem>>(emptyList())
        private var fastingHistoryJob: Job? = null

        /**
         * Shows the stored fasts started between [start] and [end] (local time, ms) in
         * fastingHistoryState, grouped by day, newest first; the list follows the fast table, so
         * it redraws after a delete or a sync. A new load replaces the previous one. [tab] is the
         * range's title and [fromScreen] the screen the history was opened from.
         */
        fun loadFastingHistory(fromScreen: String?, start: Long, end: Long, tab: String, scope: CoroutineScope) {
            fastingHistoryJob?.cancel()
            fastingHistoryJob = scope.launch(Dispatchers.IO) {
                fastingSource.fastService.getFasts().collect { fasts ->
                    fastingHistoryState.value = fasts
                        .filter { DateUtils.toSystemZoneFromUtc(it.startDateUTC).time in start..end }
                        .sortedByDescending { it.startDateUTC }
                        .groupBy { DateUtils.startOfDay(DateUtils.toSystemZoneFromUtc(it.startDateUTC)) }
                        .flatMap { (day, dayFasts) ->
                            listOf(FastingHistoryItem.DateCard(day)) + dayFasts.map { FastingHistoryItem.FastRow(it) }
                        }
                }
            }
        }

        /**
         * The chart's bars for the range key [type] (FASTING_HISTORY_7D ...) from the finished
         * fasts of [fastingHistory], as FastHistoryBuilder groups them; a failure emits no data.
         */
        fun getFastingChartData(type: String, fastingHistory: List<FastingHistoryItem>): LiveData<BarData> =
            liveData(Dispatchers.IO) {
                val completed = fastingHistory.filterIsInstance<FastingHistoryItem.FastRow>()
                    .map { it.fast }.filter { it.status != "inProgress" }
                val bars = (fastHistoryBuilder.fetchHistory(type, ArrayList(completed)) as? Response.Success)
                    ?.data as? List<*> ?: return@liveData
                val history = bars.filterIsInstance<DashboardFastingHistory>()
                val dataSet = BarDataSet(
                    history.mapIndexed { index, bar -> BarEntry(index.toFloat(), bar.hoursComplete.toFloat()) },
                    type
                )
                dataSet.setColors(history.map { it.colorCircle })
                emit(BarData(dataSet))
            }

        /**
         * After a swipe on the history list: deletes the fasts of the day [dateItem] (a DateCard's
         * date) through the repository; the loaded range ([tab], the tab's title resource) then
         * redraws from the fast table. A swipe on anything but a day card deletes nothing.
         */
        fun deletePartialAfterSwipe(tab: Int, dateItem: Date?, fromScreen: String?) {
            val day = dateItem ?: return
            val dayFasts = fastingHistoryState.value.filterIsInstance<FastingHistoryItem.FastRow>()
                .map { it.fast }
                .filter { DateUtils.startOfDay(DateUtils.toSystemZoneFromUtc(it.startDateUTC)) == day }
            viewModelScope.launch(Dispatchers.IO) {
                dayFasts.forEach { fastingSource.fastService.deleteFasting(it) }
                fastingWidgetUpdater.widgetUpdater.updateWidgets()
            }
        }

        /**
         * Must be called on the main thread, since it sets LiveData.value directly rather than
         * posting.
         */
        fun setLoading(loading: Boolean?) {
            loadingState.value = loading
        }

        fun updateNotificationPreferences(preferences: FastNotificationPreferences) {
            viewModelScope.launch {
            }
        }



        /**
         * The fast's progress under the name the Plan menu's fasting entry resets (PlanActionDispatcher,
         * MenuAction.RECIPES sets it to 0.0 before opening the fasting screen): joined to progressValue.
         */
        val fastingProgress: MutableStateFlow<Double> get() = progressValue

        /**
         * The user's fasts as the fasting screen's ready mediator reads them (ValueCallback2 kind 5:
         * ready once this and the user are both non-null): joined to fastsState, null until loaded.
         */
        val fastingData: MutableStateFlow<List<Fast>?> get() = fastsState

        /**
         * The fasting state that FastingNumberOfMealsFragment keeps collected while it hosts the
         * meal-count step (it reads no value). Guess: the user's fasts, [fastsState].
         */
        val fastingState: MutableStateFlow<List<Fast>?> get() = fastsState

        /**
         * Guess: the activity that the fasting screen's launcher opened came back ("FORCING_FASTING"):
         * the user's fasts are fetched again ([refreshFasts]) in the view model scope.
         */
        fun responseFastLauncher() {
            viewModelScope.launch { refreshFasts() }
        }

        /**
         * The plan view was opened (PlanActionDispatcher, MenuAction.PLAN_VIEW_OPEN): the user's fasts
         * are fetched again ([refreshFasts]) before the plan redraws. Guess: the fasting part of the plan
         * is the fast list; [context] is not needed for it.
         */
        suspend fun loadPlan(context: Context) {
            refreshFasts()
        }

        /**
         * The meals of the plan's meal plan, as the plan screen last handed them over (PlanFlowCollector4
         * kind 7); null until then.
         */
        val mealItems = MutableStateFlow<List<*>?>(null)
}
