/*
 * Shows one day of the meal plan builder as a RecyclerView of meal headers, meal-item rows, add
 * buttons, a progress row and a bottom spacer, with each row class mapped to its own view type.
 * Rows live in itemList's currentList and are edited in place, and the edits here are followed by
 * explicit notify calls instead of a diff. reloadDailyRecords and submitRecord replace the whole
 * list, while insertMealItem, removeMealItem, updateHeaderMeal and updateMealItem touch single
 * rows, found by meal uid or item uniqueID. The view holders reach the adapter through its alias
 * properties, the lazily read user settings and the calendar view model, which supplies the
 * selected day's record, its meal order and the plan's date range.
 */
package app.compose

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.description.UpdateDescriptionBinding
import app.mealplan.CalendarViewModel
import app.mealplan.MealPlanBuilderDayFragment
import app.notifications4.endOfDay
import app.notifications4.startOfDay
import app.plan.coroutines.PlanViewModel
import app.planner.DailyRecordRecyclerParamaters
import app.planner.PlannerList
import androidx.viewbinding.ViewBindings
import app.ui2.ViewTask
import com.google.android.material.imageview.ShapeableImageView
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.PlanAdapterAddingButtonMealItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.PlanAdapterHeaderMeal
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.PlanAdapterMealItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.PlanAdapterMealPlanBuilderProgressBar
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.PlanAdapterSpacer
import app.migrations.AppPreferences
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.HeaderMeal
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.MealItemAdapter
import java.util.Date
import kotlinx.coroutines.flow.StateFlow

/**
 * Takes the host day fragment twice; listener, fragment, dayFragment, planViewModel and appInit
 * all read onItemClick.
 */
class PlanAdapter(
    val context: Context,
    val user: User,
    var params: DailyRecordRecyclerParamaters,
    val onItemClick: MealPlanBuilderDayFragment,
    val onHeaderClick: MealPlanBuilderDayFragment,
    val mealPlanBuilderViewModel: CalendarViewModel
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts as the same fragment as onItemClick; being a var, it can be replaced without changing
     * what fragment or dayFragment return.
     */
    var listener: MealPlanBuilderDayFragment? = onItemClick
    /**
     * Backs every position: getItemCount, getItemViewType and both binds index into its
     * currentList, so each edit to it needs the matching notify call to keep the RecyclerView's
     * positions in step.
     */
    private val itemList: PlannerList = PlannerList(mutableListOf())

    /** The rows as the day fragment and the view holders read them. */
    val plannerList: PlannerList get() = itemList
    /**
     * Second name for the same list; plannerList and planList both return itemList.
     */
    val planList: PlannerList get() = itemList

    /** The builder's calendar view model: the selected day, its record and the plan's date range. */
    val viewModel: CalendarViewModel get() = mealPlanBuilderViewModel
    /**
     * Alias of viewModel; both return mealPlanBuilderViewModel.
     */
    val calendarViewModel: CalendarViewModel get() = mealPlanBuilderViewModel

    /** The day fragment that hosts the list and takes its clicks. */
    val fragment: MealPlanBuilderDayFragment get() = onItemClick
    /**
     * The same fragment as fragment, only typed nullable; since onItemClick is non-null, it never
     * returns null.
     */
    val dayFragment: MealPlanBuilderDayFragment? get() = onItemClick

    /** The plan's view model, as the host fragment holds it (the meal header reads the day's meals from it). */
    val planViewModel: PlanViewModel get() = onItemClick.planViewModel

    /**
     * Guess: whether the list is in focus mode, where the meal headers show (MealViewHolder hides them
     * outside it); on unless the host turns it off.
     */
    var isFocus: Boolean = true

    /** Starts the drag of a meal item row (set by the day fragment). */
    var itemTouchHelper: ItemTouchHelper? = null
    /**
     * Read-only alias of itemTouchHelper; it stays null until the host sets it.
     */
    val dragHelper: ItemTouchHelper? get() = itemTouchHelper

    /** The app's preferences (cooking mode, saved repetitive meals, closed suggestion rows), read on first bind. */
    val appPreferences: Lazy<AppPreferences> = lazy { AppPreferences(context) }

    /** Whether portions show in imperial mass and volume units (the user's setting). */
    val metricFlag: Lazy<Boolean> = lazy { user.isImperialMassVolume() }

    /** The user's energy unit abbreviation ("kcal" or "kJ") shown after each row's energy. */
    val unitLabel: Lazy<String?> = lazy { user.preferences?.metricPreferences?.fetchUnitOfCalorieToShow() }
    /**
     * Returns the same Lazy as unitLabel, so both names share one cached value, read from the
     * user's preferences on first access; a later change of unit is not picked up.
     */
    val caloriesLabel: Lazy<String?> get() = unitLabel

    /** Whether the user's energy unit is kilojoules (the calories are then converted). */
    fun usesMetric(): Boolean = user.preferences?.metricPreferences?.isKj == true
    /**
     * Property form of usesMetric, evaluated again on every read.
     */
    val isMetricServing: Boolean get() = usesMetric()

    /** Whether the selected day's record has loaded; rows don't react to clicks before. */
    fun isRecordAvailable(): Boolean = mealPlanBuilderViewModel.currentRecordFlow.value != null

    /** Rebinds the row of [mealItem] with the record's values, e.g. to undo a swipe that failed. */
    fun refreshItem(dailyRecord: DailyRecord, mealItem: MealItem) = updateMealItem(this, dailyRecord, mealItem)

    /**
     * Both refreshItem and this member call the companion's updateMealItem without hasNote, so the
     * rebound row's hasNote is reset to false.
     */
    fun updateMealItem(dailyRecord: DailyRecord, mealItem: MealItem) = updateMealItem(this, dailyRecord, mealItem)
    /**
     * Each of the four lazies calls the BottomPaddingInsetsListener built with this adapter and
     * its index, 0 to 3, on first read and caches the result; isEnabled reads the third.
     */
    private val lazyFirst: kotlin.Lazy<Any?> = lazy(BottomPaddingInsetsListener(this, 0))
    private val lazySecond: kotlin.Lazy<Any?> = lazy(BottomPaddingInsetsListener(this, 1))
    private val lazyThird: kotlin.Lazy<Any?> = lazy(BottomPaddingInsetsListener(this, 2))
    private val lazyFourth: kotlin.Lazy<Any?> = lazy(BottomPaddingInsetsListener(this, 3))

    /**
     * RecyclerView binds through the payload overload below, so this version runs only when called
     * directly; it mirrors that overload but hands meal-item rows an empty payload list.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {

            TYPE_MEAL_HEADER -> {

                val meal = holder as MealViewHolder
                // The cast holds because getItemViewType chose this branch from the class of the
                // same row.
                val mealHeader = itemList.currentList[position] as PlanAdapterHeaderMeal
                meal.bindMeal(mealHeader.headerMeal)
            }

            TYPE_ADDING_BUTTON_MEAL_ITEM -> {
                val addingButton = holder as MealItemViewHolder2
                val addingMealItem = itemList.currentList[position] as PlanAdapterAddingButtonMealItem
                addingButton.bind(addingMealItem.addingMealItemButton)
            }

            TYPE_MEALITEM -> {
                val mealItem = holder as PlanMealItemViewHolder
                val mealItemAdapt = itemList.currentList[position] as PlanAdapterMealItem
                mealItem.bind(
                    mealItemAdapt.mealItemAdapter,
                    position,
                    mealItem,
                    mutableListOf()
                )
            }

            // Progress and spacer rows carry no data, so nothing is bound beyond the cast.
            TYPE_PROGRESS_TOTAL_ITEM -> {
                //should not be bound directly.
                val spacerProgress = holder as ItemViewHolder


            }

            TYPE_BOTTOM_SPACER -> {
                val bottomSpacer = holder as ItemViewHolder
            }

        }
    }

    /**
     * Returns the index just after the run of meal-item rows that directly follows the meal's
     * header, which is matched by meal uid. For example, a header at 3 with item rows at 4 and 5
     * and an add button at 6 gives 6. It places new rows and rows moved between meals.
     */
    fun findInsertIndexForMeal(meal: Meal): Int {
        // Find the index of the meal's header
        var last = itemList.currentList.indexOfFirst { it is PlanAdapterHeaderMeal && it.headerMeal.meal.uid == meal.uid }

        // Move past the meal items that follow the header
        val size = itemList.currentList.size
        // The loop increments before testing, so the scan starts one past the header; with no
        // matching header (-1) it starts at row 0.
        do {
            if (last >= size) {
                last = -1
                break
            }
            last++
        } while (itemList.currentList[last] is PlanAdapterMealItem)

        // A -1 left by the loop sends the insert to the end of the list.
        if (last == -1) last = itemList.currentList.size
        Log.d("last meal", last.toString())
        return last

    }

    /**
     * The binding path RecyclerView uses. Headers and add buttons are rebound from the list
     * whatever the payloads; only meal-item rows receive them, so the header object that
     * updateHeaderMeal sends as a payload is not read here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        when (holder.itemViewType) {
            TYPE_MEAL_HEADER -> {
                val meal = holder as MealViewHolder
                val mealHeader = itemList.currentList[position] as PlanAdapterHeaderMeal
                meal.bindMeal(mealHeader.headerMeal)
            }

            TYPE_ADDING_BUTTON_MEAL_ITEM -> {
                val addingButton = holder as MealItemViewHolder2
                val addingMealItem = itemList.currentList[position] as PlanAdapterAddingButtonMealItem
                addingButton.bind(addingMealItem.addingMealItemButton)
            }

            TYPE_MEALITEM -> {
                val mealItem = holder as PlanMealItemViewHolder
                val mealItemAdapt = itemList.currentList[position] as PlanAdapterMealItem
                mealItem.bind(mealItemAdapt.mealItemAdapter, position, mealItem, payloads)
            }

            TYPE_PROGRESS_TOTAL_ITEM -> {
                //should not be bound directly.
                val spacerProgress = holder as ItemViewHolder


            }

            TYPE_BOTTOM_SPACER -> {
                val bottomSpacer = holder as ItemViewHolder
            }

        }
    }

    /**
     * Counts every row, the spacer and progress rows included.
     */
    override fun getItemCount(): Int = itemList.currentList.size


    /**
     * Maps each row class to its constant. An unknown class gives -1, which onCreateViewHolder
     * answers with a header holder that neither bind touches.
     */
    override fun getItemViewType(position: Int): Int {
        return when (itemList.currentList[position]) {
            is PlanAdapterHeaderMeal -> TYPE_MEAL_HEADER
            is PlanAdapterMealItem -> TYPE_MEALITEM
            is PlanAdapterAddingButtonMealItem -> TYPE_ADDING_BUTTON_MEAL_ITEM
            is PlanAdapterMealPlanBuilderProgressBar -> TYPE_PROGRESS_TOTAL_ITEM

            is PlanAdapterSpacer -> TYPE_BOTTOM_SPACER
            else -> -1 // Invalid type
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {

            TYPE_MEAL_HEADER -> {
                // Inflate item layout
                val builder = FragmentNumberOfMealsBinding.inflate(LayoutInflater.from(context))

                MealViewHolder(this, builder)
            }


            // Builds the meal-item binding by hand: the layout is inflated and each child is
            // looked up by ID in turn. missingId is set to each ID just before its lookup, so a
            // failed lookup leaves it naming the first absent view.
            TYPE_MEALITEM -> {
                // Inflate item layout and look up every required child view
                val view = LayoutInflater.from(context).inflate(2131624545, null, false)
                var missingId = 2131428089
                val firstText = ViewBindings.findChildViewById(view, 2131428089) as TextView?
                if (firstText != null) {
                    missingId = 2131428225
                    val shapeableImage = ViewBindings.findChildViewById(view, 2131428225) as ShapeableImageView?
                    if (shapeableImage != null) {
                        missingId = 2131428312
                        val innerLayout = ViewBindings.findChildViewById(view, 2131428312) as ConstraintLayout?
                        if (innerLayout != null) {
                            // The inflated root itself becomes the binding's root and must be a
                            // ConstraintLayout, or this cast throws.
                            val rootLayout = view as ConstraintLayout
                            missingId = 2131428481
                            // This lookup and two below only check that the view exists; their
                            // views are not kept in the binding.
                            if ((ViewBindings.findChildViewById(view, 2131428481) as ConstraintLayout?) != null) {
                                missingId = 2131428660
                                val secondText = ViewBindings.findChildViewById(view, 2131428660) as TextView?
                                if (secondText != null) {
                                    missingId = 2131428680
                                    val firstImage = ViewBindings.findChildViewById(view, 2131428680) as ImageView?
                                    if (firstImage != null) {
                                        missingId = 2131428886
                                        if ((ViewBindings.findChildViewById(view, 2131428886) as TextView?) != null) {
                                            missingId = 2131429317
                                            val secondImage = ViewBindings.findChildViewById(view, 2131429317) as ImageView?
                                            if (secondImage != null) {
                                                missingId = 2131429624
                                                val frameLayout = ViewBindings.findChildViewById(view, 2131429624) as FrameLayout?
                                                if (frameLayout != null) {
                                                    missingId = 2131429791
                                                    if ((ViewBindings.findChildViewById(view, 2131429791) as LinearLayout?) != null) {
                                                        missingId = 2131429845
                                                        val linearLayout = ViewBindings.findChildViewById(view, 2131429845) as LinearLayout?
                                                        if (linearLayout != null) {
                                                            missingId = 2131430252
                                                            val thirdText = ViewBindings.findChildViewById(view, 2131430252) as TextView?
                                                            if (thirdText != null) {
                                                                missingId = 2131431571
                                                                val fourthText = ViewBindings.findChildViewById(view, 2131431571) as TextView?
                                                                if (fourthText != null) {
                                                                    // Passes the root and ten found children
                                                                    // positionally to BackupBundle, in this fixed order.
                                                                    val binding = BackupBundle(
                                                                        rootLayout,
                                                                        firstText,
                                                                        shapeableImage,
                                                                        innerLayout,
                                                                        secondText,
                                                                        firstImage,
                                                                        secondImage,
                                                                        frameLayout,
                                                                        linearLayout,
                                                                        thirdText,
                                                                        fourthText
                                                                    )
                                                                    return PlanMealItemViewHolder(this, binding)
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when a lookup returned null; getResourceName turns the recorded ID
                // into its resource name for the message.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            TYPE_ADDING_BUTTON_MEAL_ITEM -> {
                // Inflate item layout
                val builder = UpdateDescriptionBinding.inflate(LayoutInflater.from(context))
                MealItemViewHolder2(this, builder)
            }
            // Progress and spacer rows share one plain layout and holder, since neither binds any
            // data.
            TYPE_PROGRESS_TOTAL_ITEM,
            TYPE_BOTTOM_SPACER -> {
                // Inflate item layout
                val view = LayoutInflater.from(context).inflate(2131624727, null, false)
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                ItemViewHolder(view as ConstraintLayout)
            }

            else -> {
                // Inflate item layout
                val builder = FragmentNumberOfMealsBinding.inflate(LayoutInflater.from(context))
                // Fallback for the -1 view type: a header holder that is never bound.
                MealViewHolder(this, builder)
            }
        }
    }


    /**
     * The position is taken before removeIf, so notifyItemRemoved gets the row's old index; with
     * no match the list is unchanged and nothing is notified.
     */
    fun removeMealItem(item: MealItem) {
        var position = itemList.currentList.indexOfFirst { it is PlanAdapterMealItem && it.mealItemAdapter.mealItem.uniqueID == item.uniqueID }
        itemList.currentList.removeIf { it is PlanAdapterMealItem && it.mealItemAdapter.mealItem.uniqueID == item.uniqueID }
        if (position != -1) notifyItemRemoved(position)

    }

    /**
     * Stores params before fetching because fetchListForMealPlanBuilder reads this.params, then
     * replaces every row and redraws the whole list.
     */
    fun reloadDailyRecords(params: DailyRecordRecyclerParamaters) {

        this.params = params
        itemList.currentList.clear()
        val newData = DailyRecord.fetchListForMealPlanBuilder(this@PlanAdapter.params, mealPlanBuilderViewModel)

        itemList.currentList.addAll(newData)
        notifyDataSetChanged()



    }

    /**
     * Finds the header by meal uid and swaps in a new header carrying the record's ID; a meal
     * without a header row is left alone.
     */
    fun updateHeaderMeal(meal: HeaderMeal, dailyRecord: DailyRecord) {
        val index = itemList.currentList.indexOfFirst { it is PlanAdapterHeaderMeal && it.headerMeal.meal.uid == meal.meal.uid }
        println("Index Header ->$index")
        if (index != -1) {
            val newHeader = PlanAdapterHeaderMeal(dailyRecord.dailyRecordID, meal)
            itemList.currentList[index] = newHeader
            notifyItemChanged(index, newHeader)
        }
    }


    // Members the day fragment's observers (PlanChangeObserver) and the header holder (MealViewHolder) read.

    /** The day's first meal order ([earliestMealOrder]): MealViewHolder hides the header spacing of that meal. */
    val currentMealOrder: Int get() = earliestMealOrder(this)

    /**
     * PlanChangeObserver (INSERT): the new item's row goes after its meal's rows ([findInsertIndexForMeal]) and the
     * meal's header is rebound; an item already shown (same uniqueID) is not added twice, as in the plan tab's adapter.
     */
    fun insertMealItem(mealItem: MealItem, dailyRecord: DailyRecord, meal: Meal) {
        if (itemList.currentList.any { it is PlanAdapterMealItem && it.mealItemAdapter.mealItem.uniqueID == mealItem.uniqueID }) return
        val position = findInsertIndexForMeal(meal)
        itemList.currentList.add(position, PlanAdapterMealItem(dailyRecord.dailyRecordID, MealItemAdapter(mealItem)))
        notifyItemInserted(position)
        // Runs after the insert so the header lookup sees the new list; the header is rebuilt
        // enabled from the meal argument, and only if the meal already has a header row.
        updateHeaderMeal(HeaderMeal(meal, isEnable = true), dailyRecord)
    }

    /** PlanChangeObserver (the day's record, INSERT_MANY): the rows are replaced as a whole. */
    @android.annotation.SuppressLint("NotifyDataSetChanged")
    fun submitRecord(items: List<Any>) {
        itemList.currentList.clear()
        itemList.currentList.addAll(items)
        notifyDataSetChanged()
    }

    companion object {
        /**
         * View-type numbers; getItemViewType, onCreateViewHolder and both binds switch on them, so
         * each must differ from the others.
         */
        private const val TYPE_MEAL_HEADER = 5
        private const val TYPE_MEALITEM = 6
        private const val TYPE_ADDING_BUTTON_MEAL_ITEM = 7
        private const val TYPE_PROGRESS_TOTAL_ITEM = 22
        private const val TYPE_BOTTOM_SPACER = 25

        /**
         * Returns the third lazy's value, read as a Boolean; the first call runs its initializer
         * and later calls get the cached result.
         */
        fun isEnabled(adapter: PlanAdapter): Boolean {
            @Suppress("UNCHECKED_CAST")
            return adapter.lazyThird.value as Boolean
        }

        // Lowest meal order of the current daily record; meals without an order count as Int.MAX_VALUE
        fun earliestMealOrder(adapter: PlanAdapter): Int {
            // The !! needs the day's record to have loaded, and minOf throws if it has no meals;
            // for example, orders 2, null and 1 give 1.
            return adapter.mealPlanBuilderViewModel.currentRecordFlow.value!!.let { dailyRecord ->
                dailyRecord.meals.minOf { it.order ?: Int.MAX_VALUE }
            }
        }

        /**
         * The range is widened to the start of its first day and the end of its last, so any time
         * on either day counts; with no selected date, the current time is tested. For example,
         * with a range from Monday to Sunday, Sunday 23:00 gives true.
         */
        fun isWithinPlanDates(adapter: PlanAdapter): Boolean {
            val minDate = adapter.mealPlanBuilderViewModel.getMinDate().startOfDay()
            val maxDate = adapter.mealPlanBuilderViewModel.getMaxDate().endOfDay()
            val current = (adapter.mealPlanBuilderViewModel.selectedDate.value ?: Date())
            return current >= minDate && current <= maxDate
        }

        /**
         * Refreshes one meal-item row from mealItem. The row is found by uniqueID and the same
         * runtime class. If its meal changed, it moves to the end of the new meal's rows;
         * otherwise it is replaced in place. The target meal's header is then rebuilt from
         * dailyRecord. Nothing happens when no row matches.
         */
        fun updateMealItem(
            adapter: PlanAdapter,
            dailyRecord: DailyRecord,
            mealItem: MealItem,
            hasNote: Boolean = false
        ) {
            println("updatemealitem")

            val items = adapter.itemList.currentList
            val (index, _) = items.withIndex()
                .firstOrNull { (_, it) ->
                    it is PlanAdapterMealItem &&
                            it.mealItemAdapter.mealItem.uniqueID == mealItem.uniqueID &&
                            (it.mealItemAdapter.mealItem::class.java == mealItem::class.java)
                } ?: IndexedValue(-1, null)
            println("INDEX $index")
            if (index != -1) {
                // The target header is the one whose meal type id, as text, equals the item's
                // first meal UID; such a header must exist, because a -1 index here throws.
                val mealUIDmealItem = mealItem.mealUID.first()
                val headerMeal =
                    items[items.indexOfFirst {
                        it is PlanAdapterHeaderMeal &&
                                (it.headerMeal.meal.mealTypeModel.id.toString()) == mealUIDmealItem.toString()
                    }] as PlanAdapterHeaderMeal

                val item = items[index] as PlanAdapterMealItem


                // Compares the whole mealUID lists, old against new; any difference is handled as
                // a move to another meal.
                if (item.mealItemAdapter.mealItem.mealUID != mealItem.mealUID) {

                    // Removing first makes findInsertIndexForMeal work on the list without the
                    // row, so it returns the row's final position. For example, with the row at 4
                    // and the target meal's last item at 8, removal shifts that item to 7 and the
                    // row is added at 8.
                    items.remove(item)
                    val indexToAppenPlanMeal = adapter.findInsertIndexForMeal(headerMeal.headerMeal.meal)


                    // The new row takes its record ID from the view model's current record, which
                    // must be loaded, not from dailyRecord.
                    items.add(
                        indexToAppenPlanMeal, PlanAdapterMealItem(
                            adapter.mealPlanBuilderViewModel.currentRecordFlow.value!!.dailyRecordID,
                            MealItemAdapter(
                                mealItem,
                                isLastElement = false,
                                hasNote = hasNote
                            )
                        )
                    )
                    // Reported as one move from the old index to the new one, matching the
                    // remove-then-add above.
                    adapter.notifyItemMoved(index, indexToAppenPlanMeal)


                    // 400 ms later, ViewTask runs on the main thread with this adapter, the new
                    // index and 1.
                    Handler(Looper.getMainLooper()).postDelayed(
                        ViewTask(
                            adapter,
                            indexToAppenPlanMeal,
                            1
                        ), 400
                    )


                } else {
                    // copy keeps the row's record ID; only the wrapper is rebuilt, with
                    // isLastElement false and the given hasNote.
                    items[index] = item.copy(
                        mealItemAdapter = MealItemAdapter(
                            mealItem,
                            isLastElement = false,
                            hasNote = hasNote
                        )
                    )
                    adapter.notifyItemChanged(index)
                }


                // Looked up again because a move may have shifted the header's index.
                val headerMealIndex = items.indexOfFirst {
                    it is PlanAdapterHeaderMeal &&
                            it.headerMeal.meal.mealTypeModel.id == headerMeal.headerMeal.meal.mealTypeModel.id
                }
                println("header meal itemx $headerMealIndex")

                if (headerMealIndex != -1) {

                    // Takes the meal of the same type from dailyRecord; if the record has none,
                    // the header is left as it was.
                    val meal =
                        dailyRecord.meals.firstOrNull {
                            headerMeal.headerMeal.meal.mealTypeModel.id == it.mealTypeModel.id
                        }
                    meal?.let {
                        items[headerMealIndex] =
                            PlanAdapterHeaderMeal(
                                it.dailyRecordID,
                                HeaderMeal(it, isEnable = true)
                            )
                        adapter.notifyItemChanged(headerMealIndex)
                    }


                }
            }
        }
    }

    /**
     * Shows [header]'s meal of [recordData] (DayFlowCollector, a meal added to the day): an existing header of
     * that meal is rebound ([updateHeaderMeal]); otherwise the rows are rebuilt from [recordData]
     * ([reloadDailyRecords]), so the new meal gets its header and rows in the day's order.
     */
    fun addHeader(header: HeaderMeal, recordData: DailyRecord) {
        val shown = itemList.currentList.any { it is PlanAdapterHeaderMeal && it.headerMeal.meal.uid == header.meal.uid }
        // For a meal not yet shown, create derives new params from the current ones and
        // recordData, and reloadDailyRecords stores them before rebuilding.
        if (shown) updateHeaderMeal(header, recordData)
        else reloadDailyRecords(DailyRecordRecyclerParamaters.create(original = params, newData = recordData))
    }

    /**
     * The name of the screen this plan list is shown in; the meal-item rows ignore taps while it
     * is the plan screen's ("PlanFrag...", PlanMealItemViewHolder). Guess: the hosting fragment's
     * class name, so the meal plan builder's rows take taps.
     */
    val appInit: Lazy<String> = lazy { onItemClick::class.java.simpleName }

    /** The locale the rows are shown in (the app's current configuration; the meal rows read its language for word order). */
    val locale: java.util.Locale get() = context.resources.configuration.locales[0]
}
