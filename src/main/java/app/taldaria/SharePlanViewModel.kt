package app.taldaria

import app.sync3.AnalyticsLogger
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import zalretec.MultiLambda
import app.tallaria.CalendarRepository
import com.facebook.appevents.g_2
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseViewModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.MealModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.RegularItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.ui.activities.dataclass.TemplateData
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.share.dataclass.DailyrecordTemplate
import app.meal2.DailyRecordRepositoryHolder
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.syronex.RecentMealsLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import logging.EventLog
import app.plan.coroutines.PlanActionCallback
import app.notifications4.deepCopySerializable
import app.permission.UserSession
import dailyrecord.templates.InsertDailyrecordTemplatesUseCase
import dailyrecord.templates.InsertMode
import templates.PlanTemplateMapper
import dailyrecord.templates.RecordFetcher
import dailyrecord.templates.TemplateFetcher
import java.util.Date
import java.util.UUID
import kotlin.math.max

class SharePlanViewModel(
    private val repository: RecordFetcher,
    val planSaver: TemplateFetcher,
    private val planSender: InsertDailyrecordTemplatesUseCase,
    val mealsMapper: RecentMealsLoader,
    val remoteDataSource: CalendarRepository,
    private val analytics: AnalyticsLogger,
    val planMapper: PlanTemplateMapper,
    holder: DailyRecordRepositoryHolder,
    val context: Context
) : BaseViewModel() {
    val mealCount: MutableStateFlow<Int> = MutableStateFlow(0)
    val pageCount: MutableStateFlow<Int> = MutableStateFlow(0)

    private val _dailyRecordTemplate = MutableLiveData<DailyrecordTemplate>()

    val dailyRecordTemplate: MutableLiveData<DailyrecordTemplate> = _dailyRecordTemplate

    /** The shared plan's template under the names its loader (TemplateLoadFlow), the Tallaria sheet and the share screen use. */
    val dailyRecordLiveData: MutableLiveData<DailyrecordTemplate> get() = _dailyRecordTemplate
    val templateLiveData: MutableLiveData<DailyrecordTemplate> get() = _dailyRecordTemplate
    val template: MutableLiveData<DailyrecordTemplate> get() = _dailyRecordTemplate
    /** The same template as SaveRecordsAction reads it to pick the day or meal variant. */
    val launchRecordUpdate: MutableLiveData<DailyrecordTemplate> get() = _dailyRecordTemplate

    private val _loadingFlow = MutableStateFlow(false)
    val loadingFlow: MutableStateFlow<Boolean> = _loadingFlow
    val loadingState: MutableStateFlow<Boolean> get() = _loadingFlow
    val isLoading: MutableStateFlow<Boolean> get() = _loadingFlow

    private val _dialogFlow = MutableStateFlow<Boolean?>(null)
    val dialogFlow: MutableStateFlow<Boolean?> = _dialogFlow

    private val _selectedMealsLive = MutableLiveData<List<Any>>(emptyList())
    /** The days that already hold meals (MealDatesCalculator posts them); sharing asks before overwriting them. */
    val selectedMealsLive: MutableLiveData<List<Any>> get() = _selectedMealsLive

    val firstStepDone: MutableStateFlow<Boolean?> = MutableStateFlow(null)
    val secondStepDone: MutableStateFlow<Boolean?> = MutableStateFlow(null)
    val savedState: MutableStateFlow<Boolean?> = MutableStateFlow(null)

    val mealsSelectedState: MutableStateFlow<SnapshotStateList<Int>> = MutableStateFlow(
        SnapshotStateList())
    val thirdStepDone: MutableStateFlow<Boolean?> = MutableStateFlow(null)

    /** [thirdStepDone] as the menu collects it: true once a shared plan is in the user's plan (its banner), then null. */
    val uiState: MutableStateFlow<Boolean?> get() = thirdStepDone
    val shareState: MutableStateFlow<Boolean?> = MutableStateFlow(null)
    val unshareState: MutableStateFlow<TemplateData?> = MutableStateFlow(null)
    val itemUpdatedState: MutableStateFlow<Boolean?> = MutableStateFlow(null)
    /** [itemUpdatedState] as the share sheet's close action reads it: true once the shared plan was edited. */
    val hasChangesFlow: MutableStateFlow<Boolean?> get() = itemUpdatedState

    companion object {
        fun launchRecordUpdate(
            viewModel: SharePlanViewModel,
            record: DailyRecord,
            user: User,
            callback: PlanActionCallback,
            updater: MultiLambda
        ) {
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                updater.invoke(viewModel, record, user, callback)
            }
        }
    }

    /** The food sheet's add, edit and delete of a food in the shared plan's [meal]. */
    fun addFood(food: MealItem, meal: Meal) = addFoodItem(food, meal)
    fun editFood(food: RegularItem, meal: Meal) = updateFoodItem(food, meal)
    fun deleteFood(food: MealItem, meal: Meal) = removeMealItem(food, meal)

    fun removeMealItem(mealItem: MealItem, meal: Meal) {
        analytics.logSharePlanDeleteFood()
        dailyRecordTemplate.value?.dailyrecord?.let { record ->
            val copy = deepCopySerializable(record) as DailyRecord
            for(meal2 in copy.mealsIterator()){
                if (meal2.mealTypeModel.id == meal.mealTypeModel.id) {
                    // The item is removed both through the meal's own delete and from mealItems
                    // directly, so neither store keeps a stale entry with this uniqueID.
                    meal2.deleteMealItemByID(mealItem.uniqueID)
                    meal2.mealItems.removeIf { it.uniqueID == mealItem.uniqueID }
                    // Meal types are matched by id and only the first matching meal is edited.
                    break
                }
            }
            // itemUpdatedState is set before the new template is posted, so a collector reacting
            // to it still reads the previous template value.
            itemUpdatedState.value = true
            val templateCopy = dailyRecordTemplate.value?.dailyrecord?.copy(
                mealProgress = copy.mealProgress
            )
            // The template keeps its original record and swaps in only the edited copy's
            // mealProgress, so the edit becomes visible without mutating the object observers
            // already hold.
            _dailyRecordTemplate.value = dailyRecordTemplate.value?.copy(dailyrecord = templateCopy!!)
        }
    }

    fun shareMeals(meals: List<Date>, mealsSelected: SnapshotStateList<Int>, insertMode: InsertMode) {
        viewModelScope.launch(Dispatchers.IO) {
            // The insert runs in a child coroutine so the step flags below advance on their own
            // timers and do not wait for the insert to finish.
            launch(Dispatchers.IO) {
                planSender.insertDailyRecordTemplates(
                    meals,
                    mealsSelected,
                    dailyRecordTemplate.value,
                    insertMode
                )
            }
            // Progress steps advance on a fixed schedule while the work runs
            delay(600)
            firstStepDone.value = true
            delay(350)
            secondStepDone.value = true
            delay(250)
            // The three steps complete after about 600, 950 and 1200 ms, whatever the state of the
            // insert.
            thirdStepDone.value = true
        }
    }

    fun unshareMeals(meals: List<Date>, mealSelected: SnapshotStateList<Int>, insertMode: InsertMode) {
        viewModelScope.launch(Dispatchers.IO) {
            launch(Dispatchers.IO) {
                planSender.insertDailyRecordTemplates(
                    meals,
                    mealSelected,
                    dailyRecordTemplate.value,
                    insertMode
                )
                // Only unsharing reports savedState, and only after the insert returns; if it
                // throws, savedState stays null.
                savedState.value = true
            }
            delay(600)
            firstStepDone.value = true
            delay(350)
            secondStepDone.value = true
            delay(250)
            thirdStepDone.value = true
        }
    }

    fun addFoodItem(mealItem: MealItem, meal: Meal) {
        val bundle = Bundle().apply {
            UserSession.currentUser?.let { user ->
                putBoolean("premium", user.isPremium)
            }
        }
        // The "premium" flag is added only when a user is signed in; otherwise the event is sent
        // with an empty bundle.
        EventLog.logDebug("====== sharePlanAddFood ======== ", bundle, "LogEvent", analytics)
            .logEvent(bundle, "sharePlanAddFood")
        dailyRecordTemplate.value?.dailyrecord?.let { template_2 ->
            val copy = deepCopySerializable(template_2) as DailyRecord
            for(meal2 in copy.mealsIterator()){
                if (meal2.mealTypeModel.id == meal.mealTypeModel.id) {
                    val record = dailyRecordTemplate.value?.dailyrecord
                    val meals2 = meal2.mealItems
                    val max2 = meals2.maxByOrNull { it.order }
                    val maxOrder2 = max2?.order ?: 0
                    val maxLength2 = meal2.mealItems.size + 1

                    // This mutates the caller's mealItem, so the caller's object and the template
                    // share the same instance afterwards.
                    mealItem.mealUID =  MealModel.generateMealModelID(
                        UserSession.currentUser?.userID ?: "",
                       record?.realRegistrationDate ?: Date(),
                        meal.mealTypeModel.id
                    )
                    mealItem.uniqueID = UUID.randomUUID().toString()
                    // The new order is past both the highest existing order and the item count.
                    // With orders 2, 5 and 3 items: max(5, 4) = 5; with orders 1, 1 and 3 items:
                    // max(1, 4) = 4.
                    mealItem.order = max(maxOrder2, maxLength2)
                    // Appending at size places the item last, matching the highest order it was
                    // just given.
                    meal2.mealItems.add(meal2.mealItems.size, mealItem)
                    meal2.addMealItems(listOf(mealItem))
                    break
                }
            }
            itemUpdatedState.value = true
            val templateCopy = dailyRecordTemplate.value?.dailyrecord?.copy(
                mealProgress = copy.mealProgress
            )
            _dailyRecordTemplate.value = dailyRecordTemplate.value?.copy(dailyrecord = templateCopy!!)
            return
        }
    }

    fun hideLoadingDialog() {
        _dialogFlow.value = false
    }

    fun updateFoodItem(item: RegularItem, mealSelected: Meal) {
        val bundle = Bundle().apply {
            UserSession.currentUser?.let { user ->
                putBoolean("premium", user.isPremium)
            }
        }
        EventLog.logDebug("====== sharePlanUpdateFood ======== ", bundle, "LogEvent", analytics)
            .logEvent(bundle, "sharePlanUpdateFood")
        dailyRecordTemplate.value?.dailyrecord?.let { recordTemplate ->
            val copy = deepCopySerializable(recordTemplate) as DailyRecord
            // The item's current meal is found by the uniqueID it had before editing.
            val meal2 = g_2.h0(copy.mealProgress.meals).find { it.uniqueID == item.uniqueID }
            val mealID2 = meal2?.mealID2
            // A missing or different meal id counts as a move. With no meal found, nothing is
            // deleted and the item is only added to the selected meal.
            val isDifferentMeal = mealID2 == null || mealID2 != mealSelected.mealTypeModel.id
            itemUpdatedState.value = true
            if (isDifferentMeal) {
                copy.mealsIterator().asSequence().find { (mealID2 != null && it.mealTypeModel.id == mealID2) }
                    ?.apply {
                        this.deleteMealItemByID(item.uniqueID)
                        this.mealItems.removeIf { it.uniqueID == item.uniqueID }
                    }
                copy.mealsIterator().asSequence()
                    .find { it.mealTypeModel.id == mealSelected.mealTypeModel.id }
                    ?.apply {
                        // A moved item gets a fresh uniqueID and mealUID, so a later edit has to
                        // match it by the new id.
                        item.uniqueID = UUID.randomUUID().toString()
                        item.mealUID = MealModel.generateMealModelID(
                            UserSession.currentUser!!.userID,
                            copy.fetchRealRegistrationDate(),
                            mealSelected.mealTypeModel.id
                        )
                        this.mealItems.add(item)
                        this.addMealItems(listOf(item))
                    }
            } else {
                copy.mealsIterator().asSequence().find { it.mealTypeModel.id == mealSelected.mealTypeModel.id }
                    ?.apply {
                        val idx = this.mealItems.indexOfFirst { it.uniqueID == item.uniqueID }
                        // An item not found in the selected meal is silently ignored, though
                        // itemUpdatedState has already been set and a new template is still
                        // posted.
                        if (idx != -1) {
                            this.mealItems[idx] = item
                            this.updateMealItem(item)
                        }
                    }
            }
            val templateCopy = dailyRecordTemplate.value?.dailyrecord?.copy(
                mealProgress = copy.mealProgress
            )
            _dailyRecordTemplate.value = dailyRecordTemplate.value?.copy(dailyrecord = templateCopy!!)
        }
    }

    /** Loads the shared template [data] (TemplateLoadFlow); emits true once its record is published. */
    fun loadTemplate(data: TemplateData): LiveData<Boolean> = liveData { TemplateLoadFlow(this@SharePlanViewModel, data).load(this) }

    /** [loadTemplate] under the name the plan sheet (PlanBottomSheetFragment.onResume) loads the pending [unshareState] template by. */
    fun loadDailyRecordTemplate(data: TemplateData): LiveData<Boolean> = loadTemplate(data)

    /**
     * The system bar heights (in dp) the share-template screen pads its card and action row with
     * (MealShareViewsKt collects both). Nothing in the tree sets them yet, so they stay 0 until a
     * screen supplies its insets.
     */
    val statusBarHeight = MutableStateFlow(0)
    val navigationBarHeight = MutableStateFlow(0)

    /** Whether the share-template list is scrolling; MealShareViewsKt reports it through updateScrollState. */
    val isListScrolling = MutableStateFlow(false)

    fun updateScrollState(isScrolling: Boolean) {
        isListScrolling.value = isScrolling
    }

    /** Set by the plan's share action (MealActionLambda) just before the share dialog opens. */
    val isSharing = MutableStateFlow(false)

    /**
     * The share-template screen's action button (MealShareViewsKt): opens the menu that shares the
     * template to days ([shareState], which ShareAsTemplateScreen shows and the plan sheet locks its
     * dragging for). A guess from those readers; nothing else sets the flag to true.
     */
    fun shareTemplate() {
        shareState.value = true
    }

    /**
     * The plan menu's "share all meals as text" option (PlanActionDispatcher), which logs it as a
     * template share: opens the same share-template menu as [shareTemplate] for the day's [record]
     * of [user]. Guess: [onDone] clears the caller's refreshing flag and [onStart] sets it, around the opening.
     */
    fun shareTemplate(record: DailyRecord, user: User, onDone: () -> Unit, onStart: () -> Unit) {
        onStart()
        shareTemplate()
        onDone()
    }

    /**
     * The source the Tallaria log sheet was opened from, which its discard and voice logs report
     * (LogItemBottomSheetLazyValues). Guess: empty until the opening screen sets it.
     */
    var inputText: String = ""

    /** Whether the shared plan is being edited: the food sheet then adds or edits in the plan (FoodDetailDialog). */
    val isEditingPlan = MutableStateFlow(false)

    /** The template waiting to be loaded into the plan sheet ([unshareState]); the sheet clears it on destroy. */
    val pendingTemplate: MutableStateFlow<TemplateData?> get() = unshareState

    /** The result of the last unshare insert ([savedState]); the plan sheet clears it on destroy. Guess. */
    val shareResult: MutableStateFlow<Boolean?> get() = savedState

    /** The meals selected for sharing ([selectedMealsLive]); the plan sheet empties them on destroy. Guess. */
    val sharedItems: MutableLiveData<List<Any>> get() = _selectedMealsLive

    /** Adds a Tallaria result's [mealItem] to [meal] of the shared plan (TallariaResultsFragment), as [addFoodItem]. */
    fun addMealItem(mealItem: RegularItem, meal: Meal) = addFoodItem(mealItem, meal)

    /** The shared template's loader, through which TemplateLoadFlow fetches a template's record (over the template use case's Firestore services). */
    val templateLoader: SharedTemplateLoader by lazy { SharedTemplateLoader(planSender.sharedRepository.dailyPlanItemServices) }

    /** The source the Tallaria screens were opened from, as FragmentResponseObserver reads it: [inputText], which holds that source. */
    val fragmentSource: String get() = inputText

    /** Whether the Tallaria results were logged to the plan; FragmentResponseObserver sets it after a successful log. Guess. */
    val isFoodLogged = MutableStateFlow(false)

    fun setFoodLogged(logged: Boolean) {
        isFoodLogged.value = logged
    }
}
