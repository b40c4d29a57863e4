/*
 * Feeds one RecyclerView in one of three modes, fixed by the constructor used: a seven-cell week
 * strip for meal planning (mode 0), recipe cards (mode 1) or compact recipe rows (mode 2). The
 * mode decides the holder type built in onCreateViewHolder, the cast applied to each item in
 * onBindViewHolder, and what the untyped fields source, selectedRecord, useKcal, nameFormatter and
 * lazyUnitLabel hold. In mode 0 each bind reads the CalendarViewModel's selected dates and plan
 * data to style a day cell. In the recipe modes, applyFilter replaces items with a sorted copy and
 * redraws, and updateItems swaps in a new list and selected record.
 */
package app.compose

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import app.migrations.AppPreferences
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.recycler.ClickHandler
import collections.ListUtils2
import app.compare.Initializer
import app.database.coroutines.ImageLoadCallback
import app.format.TextJoiner
import app.imaging.ImageCacheOptions
import app.interactor.RecipeInteractor
import app.recipelist.ItemRecipeCardBinding
import app.meal.SortOption
import app.mealplan.CalendarViewModel
import app.mealplan.MealPlannerFragment
import app.mealplan.MealUiActionHandler
import app.menu.coroutines.UserDataViewModel
import app.notifications4.DateUtils
import app.notifications4.RecipeNameFormatter
import app.notifications4.setDebouncedClickListener
import app.notifications4.setVisibleOrGone
import app.notifications4.toTitleCase
import app.planner.DailyRecordEntry
import app.recipelist.LazyDateFactory
import app.recipelist.LazyInitializer
import app.recipelist.RecipeCompactViewHolder
import app.recipelist.RecipeFilterPredicate
import app.recipelist.RecipeSortComparator
import app.recipelist.RecipeViewHolder
import app.compose3.StringFormatter
import app.recipelist.RecipeCompactBinding
import app.util2.Helpers
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.dateFromOffset
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.recipes.RecipesFragment
import java.util.Calendar
import java.util.Date
import kotlin.math.roundToInt
import mathutil.StringUtils2

/**
 * A single adapter class serves all three modes, so every property typed Any or Lazy<*> must be
 * cast according to viewMode; a cast that does not match the constructor's assignments throws
 * ClassCastException at bind time.
 */
class PlanRecipeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //region Members
    // 0: week days of the plan builder, 1: recipes screen, 2: recipe catalog
    val viewMode: Int
    /**
     * Also used for inflation in onCreateViewHolder and for colours, drawables and image requests
     * in onBindViewHolder.
     */
    val context: Context
    /**
     * Mode 0 expects DailyRecordEntry elements and modes 1 and 2 expect Recipe elements;
     * applyFilter and updateItems replace the list object rather than editing it, so a reference
     * the caller kept stops reflecting what is shown.
     */
    var items: ArrayList<Any>
    //endregion

    //region Constructors
    constructor(dailyRecordsList: ArrayList<Any>, planViewModel: CalendarViewModel,
                recordEntry: DailyRecord, mMenuSharedViewModels: UserDataViewModel, context: Context,
                planRecipeAdapterCallback: MealPlannerFragment, onItemRemoved: MealPlannerFragment, ) : super(){

        // Week mode: source is the CalendarViewModel, selectedRecord is the highlighted
        // DailyRecord, and the two fragment arguments are kept in useKcal and nameFormatter, so
        // bind code reads the fragment back from useKcal for the day click.
        this.viewMode = 0
        this.items = dailyRecordsList
        this.context = context
        // minDate, maxDate, updateItems and the mode 0 bind all cast source to CalendarViewModel,
        // so in this mode it must keep that type.
        this.source = planViewModel
        this.selectedRecord = recordEntry
        this.useKcal = planRecipeAdapterCallback
        this.nameFormatter = onItemRemoved
        this.lazyUnitLabel = lazy(Initializer(this, 7))
    }

    /**
     * Recipe card mode: useKcal and lazyUnitLabel are lazies resolved on first bind, while
     * nameFormatter is built right away from the country and the user's database language and is
     * cast directly, with no Lazy, in the mode 1 bind.
     */
    constructor(context: Context, user: User, items: ArrayList<Any>,
                menu: ArrayList<Any>, interactionListener: RecipesFragment,country: String) : super(){
        this.viewMode = 1
        this.items = items
        this.context = context
        this.source = user
        this.selectedRecord = interactionListener
        this.lazyUnitLabel = lazy(LazyInitializer(this, 0))
        this.useKcal = lazy(LazyInitializer(this, 1))
        this.nameFormatter = RecipeNameFormatter(context,country,user.databaseLanguage)
    }


    /**
     * Compact row mode: all three display helpers are lazies here, so the mode 2 bind unwraps
     * nameFormatter through Lazy before using it, unlike mode 1.
     */
    constructor(context: Context, user: User, items: ArrayList<Any>, interactionListener: RecipeInteractor, country : String) : super(){
        this.viewMode = 2
        this.items = items
        this.context = context
        this.source = user
        this.selectedRecord = interactionListener
        this.lazyUnitLabel = lazy(LazyDateFactory(this, 0))
        this.useKcal = lazy(LazyDateFactory(this, 1))
        this.nameFormatter = lazy(LazyDateFactory(this, 2))
    }
    //endregion

    //region Properties
    val source: Any
    /**
     * Mutable only so updateItems can change the highlighted day; in modes 1 and 2 it holds the
     * interaction listener instead.
     */
    var selectedRecord: Any
    /** The interaction listener of modes 1 and 2 (the recipes screen's rows open their recipe through it). */
    val listener: Any get() = selectedRecord
    val lazyUnitLabel: Lazy<*>
    // In mode 0 useKcal and nameFormatter hold the two fragments passed to the constructor
    val useKcal: Any
    val nameFormatter: Any
    /** The app's preferences (the closed suggestion rows are saved there, see ClickHandler). */
    fun preferences(): AppPreferences = AppPreferences(context)
    //endregion

    //region Override Methods
    override fun getItemCount(): Int{
        // Mode 0 always reports seven cells no matter how long items is, so its list must hold at
        // least seven entries or binding position 6 fails on the index.
        return when (viewMode) {
            0 -> 7
            1 -> items.size
            else -> items.size
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Shared placeholder options for the picture requests of modes 1 and 2; mode 0 does not
        // use them.
        val placeholder = ImageCacheOptions.DEFAULT
        when (viewMode) {
            1 -> {
                val viewHolder = holder as RecipeViewHolder
                val model = items[position] as Recipe
                val parent = viewHolder.owner
                // Energy shown on the card: when the useKcal lazy yields true the calories are
                // converted by UnitConverter and rounded, otherwise they are truncated, so 250.7
                // becomes 250.
                val glideUrl = if ((parent.useKcal as Lazy<*>).value as Boolean) {
                    app.util.UnitConverter.caloriesToKilojoules(model.nutritionLabelCalculated.calories.toDouble()).roundToInt()
                } else model.nutritionLabelCalculated.calories.toInt()

                with(viewHolder.binding) {
                    // The name passes through the formatter built in the mode 1 constructor.
                    name.text = RecipeNameFormatter.formatName(model.name, parent.nameFormatter as RecipeNameFormatter)
                    // The card text is the energy number, a space, then the lazily resolved label;
                    // a null label is passed through to TextJoiner as is.
                    calories.text = (TextJoiner.join(glideUrl,  " ", parent.lazyUnitLabel.value as String?))
                    time.text = (app.util2.Helpers.concatIntString(model.preparationTime, " min"))
                    Log.d("PICTURE_URL", model.pictureUrl.toString())
                    // The picture request is built on the adapter's context from the recipe's
                    // pictureUrl, an ImageLoadCallback holding this view holder, the placeholder
                    // options and the card's image view.
                    com.bumptech.glide.b.d(parent.context)
                        .g(model.pictureUrl)
                        .N(ImageLoadCallback(viewHolder, 3))
                        .f(placeholder)
                        .b()
                        .L(image)
                    // Tapping anywhere on the card hands this adapter and the bound recipe to
                    // ClickHandler.
                    root.setOnClickListener(ClickHandler(23, parent, model))
                }

            }
            0->{
                val viewHolder = holder as ConstraintViewHolder
                val modelItem = items[position] as DailyRecordEntry
                val parent = viewHolder.owner
                with(viewHolder.binding){
                    // Each cell is sized to a seventh of the full screen width from the system
                    // display metrics, not the RecyclerView's width; the ?.let skips sizing when
                    // the cell has no layout params yet.
                    val constraintLayout =dayCell  as ConstraintLayout
                    constraintLayout.layoutParams?.let { layoutParams ->
                        val screenWidth = Resources.getSystem().displayMetrics.widthPixels
                        val floatScreenWidth = screenWidth.toFloat()
                        val itemWidth = floatScreenWidth / 7
                        val totalWidthUsed = itemWidth * 7
                        // For a 1080 px screen itemWidth is about 154.29 and totalWidthUsed comes
                        // back to 1080 within float rounding, so extraMargin is close to zero and
                        // the width rounds to 154.
                        val extraMargin = screenWidth - totalWidthUsed
                        layoutParams.width = (itemWidth+extraMargin).roundToInt()
                        println("extraMargin $extraMargin itemWidth $itemWidth screenWidth $floatScreenWidth" )
                        Log.d("testtt", "extraMargin $extraMargin itemWidth $itemWidth screenWidth $floatScreenWidth" )
                        constraintLayout.layoutParams = layoutParams
                    }


                    val context = parent.context
                    // Defaults are reset first because recycled holders keep the colours and
                    // background of whichever day they showed before.
                    val customColorGlobalInactive = ContextCompat.getColor(context, R.color.colorAppGlobalTextSimilarLight)
                    val customColorPrimary = ContextCompat.getColor(context, R.color.colorAppGlobalPrimary)
                    dayNumber.setTextColor(customColorPrimary)
                    dayBackground.background = null
                    weekdayLabel.setTextColor(customColorGlobalInactive)

                    // A day is highlighted when its record ID equals that of the record held in
                    // selectedRecord, which updateItems can replace.
                    val isDaySelected = (parent.selectedRecord as DailyRecord).dailyRecordID == modelItem.record.dailyRecordID
                    val isCurrentDay = Helpers.today() == DateUtils.normalizeDate(modelItem.record.realRegistrationDate)
                    // maxDate falls back to the current time when nothing is selected, so with an
                    // empty selection any day after today counts as future.
                    val latestPlannedDate = DateUtils.normalizeDate(maxDate(parent))
                    val currentDate = DateUtils.normalizeDate(modelItem.record.realRegistrationDate)
                    // isFutureDate means the day lies after the latest selected date; for a
                    // selection 10 to 12, day 14 is future and day 8 is not.
                    val isFutureDate = latestPlannedDate < currentDate

                    val calendar = java.util.Calendar.getInstance().apply { time = modelItem.record.realRegistrationDate }
                    val day = calendar.get(java.util.Calendar.DAY_OF_MONTH)
                    // The label is the initial of the title-cased short weekday name for the
                    // calendar's DAY_OF_WEEK.
                    val weekDay = StringUtils2.initialOf(DateUtils.getShortDayName(calendar.get(Calendar.DAY_OF_WEEK), context).toTitleCase())

                    dayNumber.text = day.toString()
                    weekdayLabel.text = weekDay.toString()

                    val calendarViewModel = parent.source as CalendarViewModel
                    // contains relies on Date equality down to the millisecond, so the view
                    // model's selected dates must be normalised the same way as the cell's date
                    // for a day to count as in range.
                    val isInRange = calendarViewModel.selectedDates.value.contains(DateUtils.normalizeDate(calendar.time))

                    Log.d("${StringFormatter.join(day, "LOG_DATE")}", "DATE ${calendar.time} isSelected $isDaySelected isInRange $isInRange isCurrentDay $isDaySelected isToday $isCurrentDay isFuture $isFutureDate")

                    val selectedDateRange = calendarViewModel.selectedDates
                    val selectionIndicator = selectionIndicator

                    // The three branches cover every case: selected days, unselected days after
                    // the selection, and unselected days on or before its end.
                    when {

                        // A selected day shows today's number in the secondary colour and others
                        // in the primary colour, then a background and label colour depending on
                        // whether it is the highlighted record.
                        isInRange -> {
                            if (isCurrentDay) {
                                Log.d("${StringFormatter.join(day, "LOG_DATE")}", "today $isCurrentDay")
                                dayNumber.setTextColor(ContextCompat.getColor(context, R.color.colorAppGlobalSecondary))
                            } else {
                                dayNumber.setTextColor(ContextCompat.getColor(context, R.color.colorAppGlobalPrimary))
                            }

                            if (isDaySelected) {
                                dayBackground.background = ContextCompat.getDrawable(context, R.drawable.bg_planbuilder_selected_item)
                            } else {
                                dayBackground.background = null
                            }




                            if (isDaySelected) {
                                weekdayLabel.setTextColor(ContextCompat.getColor(context, R.color.colorAppDraletoPrimary1))
                            }else {
                                weekdayLabel.setTextColor(ContextCompat.getColor(context, R.color.colorAppGlobalTextSimilarLight))
                            }

                            // The progress indicator is styled from the matching record in
                            // planData: status 1 and 0 each pick their own drawable and any other
                            // value the light blue one; if no record matches, the indicator keeps
                            // its old background. planData.value must not be null here.
                            calendarViewModel.planData.value!!.dailyRecordPlanData.find { it.record.dailyRecordID == modelItem.record.dailyRecordID }?.let { matchingItem ->
                                if (matchingItem.record.statusMealProgressMealPlanBuilder == 1) {
                                    selectionIndicator.background = ContextCompat.getDrawable(context, R.drawable.bg_indicator_progress_empty_entirely_full)
                                } else if (matchingItem.record.statusMealProgressMealPlanBuilder == 0) {
                                     selectionIndicator.background = ContextCompat.getDrawable(context, R.drawable.bg_indicator_progress_empty_entirely_middle)
                                } else {
                                    selectionIndicator.background = ContextCompat.getDrawable(context, R.drawable.bg_indicator_selecteddate_lightblue)
                                }
                            }


                            setVisibleOrGone(
                                selectionIndicator, true
                            )
                        }

                        // Unselected future days are greyed out with no background and a hidden
                        // indicator, which is INVISIBLE rather than GONE so the cell keeps its
                        // height.
                        selectedDateRange.value.contains(DateUtils.normalizeDate(calendar.time)).not() && isFutureDate -> {
                            selectionIndicator.visibility = View.INVISIBLE
                            weekdayLabel.setTextColor(ContextCompat.getColor(context, R.color.colorAppGlobalTextSimilar))
                            dayNumber.setTextColor(ContextCompat.getColor(context, R.color.colorAppGlobalTextSimilar))
                            dayBackground.background = null
                        }

                        // Unselected past or current days keep the highlight styling of the
                        // selected record but hide the indicator.
                        selectedDateRange.value.contains(DateUtils.normalizeDate(calendar.time)).not() && isFutureDate.not() ->  {
                            if (isDaySelected) {
                                dayBackground.background = ContextCompat.getDrawable(context, R.drawable.bg_planbuilder_selected_item)
                            } else {
                                dayBackground.background = null
                            }

                            if (isDaySelected) {
                                weekdayLabel.setTextColor(ContextCompat.getColor(context, R.color.colorAppDraletoPrimary1))
                            }
                            else {
                                weekdayLabel.setTextColor(ContextCompat.getColor(context, R.color.colorAppGlobalTextSimilarLight))
                            }

                            selectionIndicator.visibility = View.INVISIBLE
                        }
                    }


                    // The second pass draws the selection band; startDate and endDate come out of
                    // minDate and maxDate already normalised.
                    val within = DateUtils.normalizeDate(modelItem.record.realRegistrationDate)
                    val startDate = minDate(parent)
                    val endDate = maxDate(parent)

                        // Days between the first and last selected date are inside the band; every
                        // inner branch sets all four backgrounds, so a recycled cell never keeps a
                        // stale one.
                        if (within <= endDate && within >= startDate) {
                            selectedBackgroundItemD2.visibility = View.VISIBLE
                            selectedBackgroundItemC2.visibility = View.VISIBLE

                            // With a selection of {3, 4, 5}, day 3 is the minimum and gets D2, day
                            // 4 is an interior selected day and gets A2, and day 5 gets C2; a
                            // selection of only {4} gives day 4 the B2 background.
                            if(calendarViewModel.selectedDates.value.  contains(within)  && calendarViewModel.selectedDates.value.size==1  ) {

                                selectedBackgroundItemB2.visibility = View.VISIBLE
                                selectedBackgroundItemD2.visibility = View.GONE
                                selectedBackgroundItemC2.visibility = View.GONE
                                selectedBackgroundItemA2.visibility = View.GONE
                            }

                            else if(calendarViewModel.selectedDates.value.  contains(within) && within != DateUtils.normalizeDate(minDate(parent)) && within != DateUtils.normalizeDate(maxDate(parent)) ) {
                                selectedBackgroundItemA2.visibility = View.VISIBLE
                                selectedBackgroundItemD2.visibility = View.GONE
                                selectedBackgroundItemC2.visibility = View.GONE
                                selectedBackgroundItemB2.visibility = View.GONE

                            }


                            else if ( within == DateUtils.normalizeDate(minDate(parent)) )
                                {
                                    selectedBackgroundItemD2.visibility = View.VISIBLE
                                    selectedBackgroundItemC2.visibility = View.GONE
                                    selectedBackgroundItemA2.visibility = View.GONE
                                    selectedBackgroundItemB2.visibility = View.GONE
                                }

                            else if (within == DateUtils.normalizeDate(maxDate(parent)) ) {
                                selectedBackgroundItemD2.visibility = View.GONE
                                selectedBackgroundItemC2.visibility = View.VISIBLE
                                selectedBackgroundItemA2.visibility = View.GONE
                                selectedBackgroundItemB2.visibility = View.GONE
                            } else {
                                selectedBackgroundItemD2.visibility = View.GONE
                                selectedBackgroundItemC2.visibility = View.GONE
                                selectedBackgroundItemA2.visibility = View.GONE
                                selectedBackgroundItemB2.visibility = View.GONE
                            }
                        } else {
                            selectedBackgroundItemD2.visibility = View.GONE
                            selectedBackgroundItemC2.visibility = View.GONE
                            selectedBackgroundItemA2.visibility = View.GONE
                            selectedBackgroundItemB2.visibility = View.GONE
                        }



                    // The click goes through setDebouncedClickListener with 1000L, the day cell
                    // and the fragment held in useKcal; each click builds a MealUiActionHandler
                    // from isFutureDate, this adapter, the entry and 1, and invokes it with the
                    // click's argument.
                    setDebouncedClickListener(1000L,dayCell,parent.useKcal as MealPlannerFragment,{ MealUiActionHandler(isFutureDate, parent, modelItem, 1)(it) })
                }
            }
            else -> {
                val holder2 = holder as RecipeCompactViewHolder
                val modelItem = items[position] as Recipe
                val binding = holder2.binding

                val parent2 = holder2.owner
                // Same energy rule as mode 1, with the useKcal lazy deciding between the kilojoule
                // conversion and plain truncation.
                val int = if((parent2.useKcal as Lazy<*>).value as Boolean)  app.util.UnitConverter.caloriesToKilojoules(modelItem.nutritionLabelCalculated.calories.toDouble()).roundToInt() else modelItem.nutritionLabelCalculated.calories.toInt()
                // Here the formatter is unwrapped from its lazy and given the recipe's country,
                // with true as its third argument.
                binding.eventCode.text =  ((parent2.nameFormatter as Lazy<*>).value as RecipeNameFormatter).format(modelItem.name,modelItem.country,true)
                // Same picture request as mode 1, built from the compact holder's callback and its
                // image view.
                com.bumptech.glide.b.d(parent2.context)
                    .g(modelItem.pictureUrl)
                    .N(ImageLoadCallback(holder2, 4))
                    .f(placeholder)
                    .b()
                    .L(binding.uptimeMillis)

                // The energy text shows the number, a space and the lazily resolved label.
                binding.autoMetadata.text = TextJoiner.join(int, " ", parent2.lazyUnitLabel.value as String?).toString()

                binding.productId.text = modelItem.likes.toString()
                binding.payload.text = Helpers.concatIntString(modelItem.preparationTime, " min")

                // Recipes with fewer than 10 likes, or null likes counted as 0, hide the like
                // count and its two companion views, and the energy text's start margin is set to
                // 0 so it moves to where they were.
                if ((modelItem.likes ?: 0) < 10) {
                    setVisibleOrGone(binding.productId,false)
                    setVisibleOrGone(binding.code,false)
                    setVisibleOrGone(binding.encodedPayload,false)
                    val layoutParams = binding.autoMetadata.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.marginStart = 0
                    binding.autoMetadata.layoutParams = layoutParams
                }
                else {
                    setVisibleOrGone(binding.productId,true)
                    setVisibleOrGone(binding.code,true)
                    setVisibleOrGone(binding.encodedPayload,true)
                }
                // Only the transportName view of the row takes clicks, passing this adapter and
                // the bound recipe to ClickHandler.
                binding.transportName.setOnClickListener(ClickHandler(27, parent2, modelItem))
            }
        }

    }



    /**
     * viewType is ignored because every row of one adapter has the same layout; the holder class
     * picked here has to match the cast in onBindViewHolder for the same mode.
     */
    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewMode) {
            0 -> {
                // Inflating with a null parent means the root's layout_ attributes from XML are
                // not applied, which is why mode 0 sets the cell width itself.
                val binding = DayItemBinding.inflate(LayoutInflater.from(context), null, false)
                return ConstraintViewHolder(this, binding)
            }
            1 -> {
                val binding = ItemRecipeCardBinding.inflate(LayoutInflater.from(context), null, false)
                return RecipeViewHolder(this, binding)
            }
            else ->  {
                val binding = RecipeCompactBinding.inflate(LayoutInflater.from(context), null, false)
                return RecipeCompactViewHolder(this, binding)
            }
        }

    }
    //endregion

    //region Public Methods
    fun applyFilter(option: SortOption?) {

        // Mode 1 has its own table of sort codes; every other mode, including 0, takes the second
        // table, whose filters cast items to Recipe.
        when (viewMode) {
            1 -> {
                when (option) {
                    // Each option replaces items with a new ArrayList built from
                    // ListUtils2.sortWith; a null or unlisted option falls through to the else
                    // code.
                    SortOption.NAME_DESC -> items = ArrayList(ListUtils2.sortWith(RecipeFilterPredicate(9), items) as Collection<Any>)
                    SortOption.FromHigherToLowerCalories -> items = ArrayList(ListUtils2.sortWith(RecipeFilterPredicate(0), items) as Collection<Any>)
                    SortOption.FromLowerToHigherTime -> items = ArrayList(ListUtils2.sortWith(RecipeFilterPredicate(10), items) as Collection<Any>)
                    SortOption.FromLowerToHigherCalories -> items = ArrayList(ListUtils2.sortWith(RecipeFilterPredicate(1), items) as Collection<Any>)
                    SortOption.FromHigherToLowerTime -> items = ArrayList(ListUtils2.sortWith(RecipeFilterPredicate(11), items) as Collection<Any>)
                    SortOption.FromHigherToLowerCarbs -> items = ArrayList(ListUtils2.sortWith(RecipeFilterPredicate(2), items) as Collection<Any>)
                    SortOption.FromHigherToLowerLikes -> items = ArrayList(ListUtils2.sortWith(RecipeFilterPredicate(12), items) as Collection<Any>)
                    SortOption.FromLowerToHigherCarbs -> items = ArrayList(ListUtils2.sortWith(RecipeFilterPredicate(3), items) as Collection<Any>)
                    SortOption.FromLowerToHigherLikes -> items = ArrayList(ListUtils2.sortWith(RecipeFilterPredicate(13), items) as Collection<Any>)
                    SortOption.FromHigherToLowerProteins -> items = ArrayList(ListUtils2.sortWith(RecipeFilterPredicate(4), items) as Collection<Any>)
                    SortOption.HIGHEST_LIKES_MONTH -> items = ArrayList(ListUtils2.sortWith(RecipeFilterPredicate(14), items) as Collection<Any>)
                    SortOption.FromLowerToHigherProtein -> items = ArrayList(ListUtils2.sortWith(RecipeFilterPredicate(5), items) as Collection<Any>)
                    SortOption.NEWEST_MONTH -> {
                        // The two month options first keep only recipes whose registrationDate is
                        // at or after the date returned by dateFromOffset(-7), then sort what
                        // remains, so they can shrink the list while the other options only
                        // reorder it.
                        val date =  dateFromOffset(-7)
                        items = ArrayList(ListUtils2.sortWith(RecipeFilterPredicate(15), items.filter { (it as Recipe).registrationDate.time>= date.time }) as Collection<Any>)
                    }
                    SortOption.OLDEST_MONTH ->{
                        val date =  dateFromOffset(-7)
                        items = ArrayList(ListUtils2.sortWith(RecipeFilterPredicate(6), items.filter { (it as Recipe).registrationDate.time>= date.time }) as Collection<Any>)
                    }
                    SortOption.FromHigherToLowerDateRecord -> items = ArrayList(ListUtils2.sortWith(RecipeFilterPredicate(16), items) as Collection<Any>)
                    SortOption.FromLowerToHigherDateRecord -> items = ArrayList(ListUtils2.sortWith(RecipeFilterPredicate(7), items) as Collection<Any>)
                    else -> items = ArrayList(ListUtils2.sortWith(RecipeFilterPredicate(8), items) as Collection<Any>)
                }
                // The whole list is redrawn because sorting can move every row.
                notifyDataSetChanged()
            }
            else -> {
                when (option) {
                    // Several options in this table use RecipeSortComparator instead of
                    // RecipeFilterPredicate, so the two tables are not symmetric.
                    SortOption.NAME_DESC -> items = ArrayList(ListUtils2.sortWith(RecipeFilterPredicate(26), items) as Collection<Any>)
                    SortOption.FromHigherToLowerCalories -> items = ArrayList(ListUtils2.sortWith(RecipeFilterPredicate(17), items) as Collection<Any>)
                    SortOption.FromLowerToHigherTime -> items = ArrayList(ListUtils2.sortWith(RecipeFilterPredicate(27), items) as Collection<Any>)
                    SortOption.FromLowerToHigherCalories -> items = ArrayList(ListUtils2.sortWith(RecipeFilterPredicate(18), items) as Collection<Any>)
                    SortOption.FromHigherToLowerTime -> items = ArrayList(ListUtils2.sortWith(RecipeFilterPredicate(28), items) as Collection<Any>)
                    SortOption.FromHigherToLowerCarbs -> items = ArrayList(ListUtils2.sortWith(RecipeFilterPredicate(19), items) as Collection<Any>)
                    SortOption.FromHigherToLowerLikes -> items = ArrayList(ListUtils2.sortWith(RecipeFilterPredicate(29), items) as Collection<Any>)
                    SortOption.FromLowerToHigherCarbs -> items = ArrayList(ListUtils2.sortWith(RecipeFilterPredicate(20), items) as Collection<Any>)
                    SortOption.FromLowerToHigherLikes -> items = ArrayList(ListUtils2.sortWith(RecipeSortComparator(0), items) as Collection<Any>)
                    SortOption.FromHigherToLowerProteins -> items = ArrayList(ListUtils2.sortWith(RecipeFilterPredicate(21), items) as Collection<Any>)
                    SortOption.HIGHEST_LIKES_MONTH -> items = ArrayList(ListUtils2.sortWith(RecipeSortComparator(1), items) as Collection<Any>)
                    SortOption.FromLowerToHigherProtein -> items = ArrayList(ListUtils2.sortWith(RecipeFilterPredicate(22), items) as Collection<Any>)
                    SortOption.NEWEST_MONTH -> {
                        val date =  dateFromOffset(-7)
                        items = ArrayList(ListUtils2.sortWith(RecipeSortComparator(2), items.filter { (it as Recipe).registrationDate.time>= date.time }) as Collection<Any>)
                    }
                    SortOption.OLDEST_MONTH ->{
                        val date =  dateFromOffset(-7)
                        items = ArrayList(ListUtils2.sortWith(RecipeFilterPredicate(23), items.filter { (it as Recipe).registrationDate.time>= date.time }) as Collection<Any>)
                    }
                    SortOption.FromHigherToLowerDateRecord -> items = ArrayList(ListUtils2.sortWith(RecipeSortComparator(3), items) as Collection<Any>)
                    SortOption.FromLowerToHigherDateRecord -> items = ArrayList(ListUtils2.sortWith(RecipeFilterPredicate(24), items) as Collection<Any>)
                    else ->
                        items = ArrayList(ListUtils2.sortWith(RecipeFilterPredicate(25), items) as Collection<Any>)
                }
                // Redraws after the sort, as in mode 1.
                notifyDataSetChanged()


            }
        }
    }

    /**
     * Replaces both the rows and the highlighted record in one step, then redraws everything.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateItems(DailyRecords: List<Any>,dailyRecord:DailyRecord?) {
        // The list is copied, so later changes to the caller's list do not reach the adapter until
        // this method is called again.
        this.items = ArrayList(DailyRecords)
        // A null record falls back to the view model's current record, which needs source to be a
        // CalendarViewModel, so only mode 0 may pass null, and currentRecordFlow must hold a
        // value.
        this.selectedRecord =  dailyRecord ?:(source as CalendarViewModel).currentRecordFlow.value!!
        notifyDataSetChanged()
    }
    //endregion

    //region Private Methods
    private fun minDate(parent: PlanRecipeAdapter): Date =
        (parent.source as CalendarViewModel).selectedDates.value
            .map { DateUtils.normalizeDate(it) }
            .minOrNull()
            ?: Date()

    /**
     * Both this and minDate normalise every selected date before comparing and fall back to the
     * current time when the selection is empty, so callers always get a date, and the same
     * fallback sets the future check and the band bounds.
     */
    private fun maxDate(parent: PlanRecipeAdapter): Date =
        (parent.source as CalendarViewModel).selectedDates.value
            .map { DateUtils.normalizeDate(it) }
            .maxOrNull()
            ?: Date()

    //endregion


}
