/*
 * Drives a RecyclerView that shows foods and recipes side by side so their nutrients can be
 * compared. The items list mixes strings and CompareFood entries: setItems wraps the caller's
 * entries with an empty-string spacer at the front and an "addFood" marker at the end, and
 * getItemViewType maps them to three row kinds. Before every full redraw, updateMostValueFlags
 * ranks each nutrient across all CompareFood entries and stores a per-entry flag. onBindViewHolder
 * then shows those flags as icons when more than one CompareFood is present. It fills each
 * comparison row's fields from the calculated nutrition label, runs a one-time count-up animation,
 * builds the serving spinner and attaches the row's listeners.
 */
package app.compare

import android.animation.ValueAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.notifications4.cleanServingText
import app.notifications4.deepCopySerializable
import app.notifications4.setOnItemSelectedCallbacks
import app.notifications4.setSpinnerItems
import app.notifications4.setVisibleOrGone
import app.compare.CompareFoodBinding
import app.compare.AddFoodHolder as BannerAdapter
import app.ui.binding.ConstraintTextBinding
import app.calorie.macros.DialogDismissAction as DismissAction
import app.recycler.ClickHandler
import app.helpers.AppHelper
import app.util.UnitConverter
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.Serving
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.CompareFood
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.compareFoods.CompareFoodFragment
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * The context is used for inflation, strings and drawables, and the fragment is passed on to each
 * comparison row holder. The user supplies country, unit preferences and kJ choice for the
 * displayed values. saltMode decides whether the sodium column is ranked by salt or by sodium, and
 * whether it is shown with one decimal or as a rounded integer.
 */
class CompareFoodAdapter(
    val context: Context,
    private val compareFoodFragment: CompareFoodFragment,
    val user: User,
    val saltMode: Boolean

) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Positions in this list are the adapter positions, and the flag lists built in
     * updateMostValueFlags are index-aligned with it. Within this class the haveTheMost flags are
     * recomputed only by setItems and refresh, so any direct edit of this list should be followed
     * by refresh to keep the icons correct.
     */
    val items: ArrayList<Any> = arrayListOf()
    /**
     * This scope is bound to the main dispatcher and handed to every CompareFoodViewHolder created
     * below; this class itself launches nothing on it.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main)


    /**
     * Builds nine parallel lists with exactly one entry per element of items, including null for
     * anything that is not a Food or Recipe inside a CompareFood. After that, list index i always
     * refers to items[i]. It then takes the rounded maximum of each list and writes the matching
     * haveTheMost flag onto every CompareFood. The flags are only stored here; onBindViewHolder
     * reads them, so this must run before the rows are bound.
     */
    fun updateMostValueFlags() {
        // The lists hold nullable values so that rows with no nutrition data still take up a slot
        // and keep the index alignment with items.
        val calList = mutableListOf<Double?>()
        val proList = mutableListOf<Double?>()
        val carList = mutableListOf<Double?>()
        val fatList = mutableListOf<Double?>()
        val fibList = mutableListOf<Double?>()
        val sugList = mutableListOf<Double?>()
        val sodList = mutableListOf<Double?>()
        val satList = mutableListOf<Double?>()
        val transList = mutableListOf<Double?>()

        // Each branch below adds to all nine lists exactly once. A branch that skipped a list
        // would shift every later index and attach flags to the wrong rows.
        items.forEach { item ->
            if (item is CompareFood) {
                // Only Food and Recipe meal items produce numbers. Any other meal item type falls
                // through to the all-null branch, so it can never hold a maximum.
                when (val ml = item.mealItem) {
                    is Food -> {
                        // A Food gives its calculated label with no arguments, while a Recipe
                        // first needs its serving-adjusted value list.
                        val nl = ml.fetchNutritionLabelCalculated()
                        calList.add(nl.calories)
                        proList.add(nl.proteins)
                        carList.add(nl.carbs)
                        fatList.add(nl.fats)
                        fibList.add(nl.fiber)
                        sugList.add(nl.sugars)
                        // saltMode picks which of the two values fills the sodium ranking, so the
                        // sodium flag compares salt figures in salt mode and sodium figures
                        // otherwise.
                        sodList.add(if (saltMode) nl.salt else nl.sodium)
                        satList.add(nl.satFats)
                        transList.add(nl.transFats)
                    }
                    is Recipe -> {
                        // This is the same two-step computation as the Recipe branch of
                        // onBindViewHolder, where the serving values are computed and then passed
                        // to the label calculation. Because of that, the ranked numbers match the
                        // numbers the row displays.
                        val servingList = ml.updatingFoodValuesByRecipeServingAndNumberOfServings()
                        val nl = ml.fetchNutritionLabelCalculated(servingList)
                        calList.add(nl.calories)
                        proList.add(nl.proteins)
                        carList.add(nl.carbs)
                        fatList.add(nl.fats)
                        fibList.add(nl.fiber)
                        sugList.add(nl.sugars)
                        sodList.add(if (saltMode) nl.salt else nl.sodium)
                        satList.add(nl.satFats)
                        transList.add(nl.transFats)
                    }
                    else -> {
                        // A CompareFood whose meal item is neither Food nor Recipe keeps its slot
                        // with nulls, so it is never flagged.
                        calList.add(null)
                        proList.add(null)
                        carList.add(null)
                        fatList.add(null)
                        fibList.add(null)
                        sugList.add(null)
                        sodList.add(null)
                        satList.add(null)
                        transList.add(null)
                    }
                }
            } else {
                // Non-CompareFood entries, meaning the leading "" spacer and the trailing
                // "addFood" marker after setItems, also contribute nulls. In a list built by
                // setItems, the first and last index of every nutrient list are therefore null.
                calList.add(null)
                proList.add(null)
                carList.add(null)
                fatList.add(null)
                fibList.add(null)
                sugList.add(null)
                sodList.add(null)
                satList.add(null)
                transList.add(null)
            }
        }

        // Nulls are dropped and each value is rounded before comparing, so two values that round
        // equal count as a tie. maxOfOrNull returns null when no value remains, for example when
        // items holds no Food or Recipe, and every flag then falls to false below.
        val maxCalories = calList.filterNotNull().maxOfOrNull { UnitConverter.round(it) }
        val maxProteins = proList.filterNotNull().maxOfOrNull { UnitConverter.round(it) }
        val maxCarbs = carList.filterNotNull().maxOfOrNull { UnitConverter.round(it) }
        val maxFat = fatList.filterNotNull().maxOfOrNull { UnitConverter.round(it) }
        val maxFiber = fibList.filterNotNull().maxOfOrNull { UnitConverter.round(it) }
        val maxSugar = sugList.filterNotNull().maxOfOrNull { UnitConverter.round(it) }
        val maxSodium = sodList.filterNotNull().maxOfOrNull { UnitConverter.round(it) }
        val maxSatFat = satList.filterNotNull().maxOfOrNull { UnitConverter.round(it) }
        val maxTransFat = transList.filterNotNull().maxOfOrNull { UnitConverter.round(it) }

        println("compare food max calories")
        println(maxCalories)
        println(calList)

        // A food only gets the "most" flag when its rounded value is the single maximum
        items.forEachIndexed { i, item ->
            if (item is CompareFood) {
                // A null maximum gives false through the elvis. Otherwise the code counts the
                // entries whose rounded value equals the maximum, and only when that count is 1 is
                // the entry at index i compared. A null slot at i compares null == max and yields
                // false. For example, rounded calories [null, 250, 200, null] give max 250 with
                // count 1, so index 1 is true and index 2 false. The list [null, 200, 200, null]
                // has count 2, so both are false.
                item.haveTheMostCalories = maxCalories?.let { max ->
                    if (calList.filterNotNull().count { UnitConverter.round(it) == max } == 1) {
                        calList[i]?.let { UnitConverter.round(it) } == max
                    } else false
                } ?: false

                item.haveTheMostProteins = maxProteins?.let { max ->
                    if (proList.filterNotNull().count { UnitConverter.round(it) == max } == 1) {
                        proList[i]?.let { UnitConverter.round(it) } == max
                    } else false
                } ?: false

                item.haveTheMostCarbs = maxCarbs?.let { max ->
                    if (carList.filterNotNull().count { UnitConverter.round(it) == max } == 1) {
                        carList[i]?.let { UnitConverter.round(it) } == max
                    } else false
                } ?: false

                item.haveTheMostFat = maxFat?.let { max ->
                    if (fatList.filterNotNull().count { UnitConverter.round(it) == max } == 1) {
                        fatList[i]?.let { UnitConverter.round(it) } == max
                    } else false
                } ?: false

                item.haveTheMostFiber = maxFiber?.let { max ->
                    if (fibList.filterNotNull().count { UnitConverter.round(it) == max } == 1) {
                        fibList[i]?.let { UnitConverter.round(it) } == max
                    } else false
                } ?: false

                item.haveTheMostSugar = maxSugar?.let { max ->
                    if (sugList.filterNotNull().count { UnitConverter.round(it) == max } == 1) {
                        sugList[i]?.let { UnitConverter.round(it) } == max
                    } else false
                } ?: false

                // sodList already holds salt or sodium according to saltMode, so this flag follows
                // the same choice.
                item.haveTheMostSodium = maxSodium?.let { max ->
                    if (sodList.filterNotNull().count { UnitConverter.round(it) == max } == 1) {
                        sodList[i]?.let { UnitConverter.round(it) } == max
                    } else false
                } ?: false

                item.haveTheMostSatFat = maxSatFat?.let { max ->
                    if (satList.filterNotNull().count { UnitConverter.round(it) == max } == 1) {
                        satList[i]?.let { UnitConverter.round(it) } == max
                    } else false
                } ?: false

                // This is the last of nine identical blocks. Adding a nutrient means a new list,
                // an add in all three branches above, a maximum, and a block like this one.
                item.haveTheMostTransFat = maxTransFat?.let { max ->
                    if (transList.filterNotNull().count { UnitConverter.round(it) == max } == 1) {
                        transList[i]?.let { UnitConverter.round(it) } == max
                    } else false
                } ?: false
            }
        }
    }

    /**
     * For an input of [A, B], items becomes ["", A, B, "addFood"], with size 4. The flags are
     * computed before notifyDataSetChanged so that every rebind sees values that match the new
     * list. The caller's collection is copied element by element and is not kept.
     */
    fun setItems(items: Collection<Any>) {
        this.items.clear()
        // This empty string maps to view type 0, which is bound as an invisible spacer row.
        this.items.add("")
        this.items.addAll(items)
        // getItemViewType matches this exact text to pick view type 2. Any other string would
        // render as the invisible spacer instead.
        this.items.add("addFood")
        updateMostValueFlags()
        notifyDataSetChanged()
    }

    /**
     * Leaves the list structure alone, recomputes every flag from the current state of the
     * CompareFood entries, and redraws all rows. Use it after a CompareFood's values change in
     * place.
     */
    fun refresh() {
        updateMostValueFlags()
        notifyDataSetChanged()
    }

    /**
     * The count includes the two entries added by setItems, so two compared items give a count of
     * 4.
     */
    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * "addFood" gives 2, any other string gives 0, a CompareFood gives 1, and any other type also
     * gives 0. onCreateViewHolder and onBindViewHolder both switch on these same numbers.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = items[position]) {
            is String -> {
                if (item == "addFood") 2 else 0
            }
            is CompareFood -> 1
            else -> 0
        }
    }

    /**
     * Creates one holder per view type number from getItemViewType. An unexpected type falls back
     * to the same spacer holder as type 0.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                // The spacer holder wraps a ConstraintTextBinding, and onBindViewHolder uses its
                // rootLayout.
                val binding = ConstraintTextBinding.inflate(LayoutInflater.from(context), parent, false)
                DateAdapter(binding)
            }
            1 -> {
                val binding = CompareFoodBinding.inflate(LayoutInflater.from(context), parent, false)
                // The comparison row holder receives this adapter, the main-thread scope and the
                // fragment, along with its binding.
                CompareFoodViewHolder(this, binding, coroutineScope, compareFoodFragment)
            }
            2 -> {
                // The layout is inflated by its raw resource id with attachToRoot false, so the
                // parent only supplies layout parameters and RecyclerView attaches the view
                // itself.
                val view = LayoutInflater.from(context).inflate(2131624457, parent, false)
                    ?: throw NullPointerException("rootView")
                // The root view is cast to ConstraintLayout, so a layout whose root is any other
                // view type makes this line throw ClassCastException.
                BannerAdapter(view as ConstraintLayout)
            }
            else -> {
                val binding = ConstraintTextBinding.inflate(LayoutInflater.from(context), parent, false)
                DateAdapter(binding)
            }
        }

    }

    /**
     * holder.itemViewType is the type RecyclerView used to create the holder, so each cast below
     * matches the holder type built in onCreateViewHolder for that number.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            0 -> {
                val viewBinding = (holder as DateAdapter).binding
                // INVISIBLE rather than GONE keeps the spacer's space in the layout while hiding
                // its content.
                viewBinding.rootLayout.visibility = View.INVISIBLE
            }
            1 -> {
                val holderCompare = (holder as CompareFoodViewHolder)
                // The current CompareFood is stored on the holder first, and everything below
                // reads it back through the holder. The holder's listeners therefore act on the
                // entry now shown, even when the holder is recycled from another position.
                holderCompare.compareFood = items[position] as CompareFood
                // This is a mutable boolean box, reset to true on every bind. The same instance is
                // given to the serving select action and to the title click listener created
                // below, so each sees the other's writes.
                val firstTime = Ref.BooleanRef()
                val scope = holderCompare
                firstTime.element = true
                val scope2 = (scope).binding
                val compareFood = (scope).compareFood
                // This counts only CompareFood entries, not spacer or marker rows. With a single
                // food, updateMostValueFlags marks that food as highest for every non-null
                // nutrient because the count is 1. This gate is what keeps the icons hidden in
                // that case.
                val hasMultipleFoods = items.filterIsInstance<CompareFood>().size > 1
                
                // Mostrar íconos de nutriente con mayor valor pero solo si hay más de una comida
                (scope2.caloriesIcon as ImageView).setVisibleOrGone(compareFood.haveTheMostCalories && hasMultipleFoods)
                (scope2.proteinsIcon as ImageView).setVisibleOrGone(compareFood.haveTheMostProteins && hasMultipleFoods)
                (scope2.carbsIcon as ImageView).setVisibleOrGone(compareFood.haveTheMostCarbs && hasMultipleFoods)
                (scope2.fatIcon as ImageView).setVisibleOrGone((compareFood.haveTheMostFat) && hasMultipleFoods)
                (scope2.fiberIcon as ImageView).setVisibleOrGone(compareFood.haveTheMostFiber && hasMultipleFoods)
                (scope2.sugarIcon as ImageView).setVisibleOrGone(compareFood.haveTheMostSugar && hasMultipleFoods)
                (scope2.sodiumIcon as ImageView).setVisibleOrGone(compareFood.haveTheMostSodium && hasMultipleFoods)
                (scope2.satFatIcon as ImageView).setVisibleOrGone(compareFood.haveTheMostSatFat && hasMultipleFoods)
                (scope2.transFatIcon as ImageView).setVisibleOrGone(compareFood.haveTheMostTransFat && hasMultipleFoods)

                // Food and Recipe rows fill the same twelve views, but each has its own
                // calculation and its own listener codes. Any other meal item type skips straight
                // past this when. For every CompareFood, the more button gets its click handler
                // after this when, whatever the meal item type.
                when (val item = compareFood.mealItem) {
                    is Food -> {
                        val title = (scope).binding.title as TextView
                        val spinner = (scope).binding.servingSpinner as Spinner
                        val quantity = (scope).binding.quantityInput as AppCompatEditText
                        val transFats = (scope).binding.transFatsInput as AppCompatEditText
                        val satFats = (scope).binding.satFatsInput as AppCompatEditText
                        val sugars = (scope).binding.sugarsInput as AppCompatEditText
                        val sodium = (scope).binding.sodiumInput as AppCompatEditText
                        val fiber = (scope).binding.fiberInput as AppCompatEditText
                        val fats = (scope).binding.fatsInput as AppCompatEditText
                        val carbs = (scope).binding.carbsInput as AppCompatEditText
                        val proteins = (scope).binding.proteinsInput as AppCompatEditText
                        val calories = (scope).binding.caloriesInput as AppCompatEditText
                        // For a Food the label is computed with no serving list. The Recipe branch
                        // passes a serving list instead.
                        val nutritionLabel =
                            (item).fetchNutritionLabelCalculated()
                        println("compare food nutrition label")
                        println(nutritionLabel.toString())
                        // The choice between salt and sodium here depends on whether the user's
                        // country is in AppHelper.europeanCountryCodes. The value can be null, and
                        // that null is handled below by a missing animator and the "n.d" text.
                        val sodiumValue = if (AppHelper.europeanCountryCodes
                                .contains(user.country) 
                        ) {
                            nutritionLabel.salt
                        } else {
                            nutritionLabel.sodium
                        }
                        // When user.isKJ() is true, the calories field and its animator show the
                        // converted kilojoule value, while updateMostValueFlags ranks the
                        // unconverted calories.
                        val caloriesValue = if (user.isKJ()) UnitConverter.caloriesToKilojoules(nutritionLabel.calories) else nutritionLabel.calories

                        // The quantity field is animated to this value and then shown with one
                        // decimal.
                        val finalServing = (item).fetchSelectedNumberOfServingsBySelectedServingsDouble()

                        println(
                            "compareFood position showRollNumber -> ${
                                compareFood.showRollNumberAnimation
                            }",
                        )

                        // The count-up runs at most once per CompareFood, because the flag is
                        // cleared right after the animators start. Every later bind of the same
                        // entry writes the final text directly.
                        if (compareFood.showRollNumberAnimation) {
                            // Each animator counts from 0 to its target over 850 ms and starts
                            // together with the others, so all fields animate in parallel.
                            val animatorFin =
                                ValueAnimator.ofFloat(0f, finalServing.toFloat()).apply {
                                    duration = 850
                                }

                            val animatorCalories = ValueAnimator.ofFloat(0f, caloriesValue.toFloat()).apply {
                                duration = 850
                            }

                            val animatorProteins =
                                ValueAnimator.ofFloat(0f, nutritionLabel.proteins.toFloat()).apply {
                                    duration = 850
                                }

                            val animatorCarbs =
                                ValueAnimator.ofFloat(0f, nutritionLabel.carbs.toFloat()).apply {
                                    duration = 850
                                }

                            val animatorFats =
                                ValueAnimator.ofFloat(0f, nutritionLabel.fats.toFloat()).apply {
                                    duration = 850
                                }

                            // A null nutrient creates no animator, and the field keeps the "n.d"
                            // text set further down. Each later call on these animators uses ?.
                            // for that reason.
                            val animatorSodium =
                                sodiumValue?.let {
                                    ValueAnimator.ofFloat(0f, sodiumValue.toFloat()).apply {
                                        duration = 850
                                    }
                                }

                            val animatorFiber =
                                nutritionLabel.fiber?.let {
                                    ValueAnimator.ofFloat(0f, it.toFloat()).apply {
                                        duration = 850
                                    }
                                }

                            val animatorSugars =
                                nutritionLabel.sugars?.let {
                                    ValueAnimator.ofFloat(0f, it.toFloat()).apply {
                                        duration = 850
                                    }
                                }

                            val animatorSatFat =
                                nutritionLabel.satFats?.let {
                                    ValueAnimator.ofFloat(0f, it.toFloat()).apply {
                                        duration = 850
                                    }
                                }

                            val animatorTransFat =
                                nutritionLabel.transFats?.let {
                                    ValueAnimator.ofFloat(0f, it.toFloat()).apply {
                                        duration = 850
                                    }
                                }

                            // Each updater gets the holder and an integer code. The Food and
                            // Recipe branches pass different codes for the same field, for example
                            // 0 here for calories against 2 in the Recipe branch, so the codes
                            // must be kept per branch.
                            animatorFin.addUpdateListener(AnimatedValueTextUpdater(scope, 11))
                            animatorCalories.addUpdateListener(AnimatedValueTextUpdater(scope, 0))
                            animatorProteins.addUpdateListener(AnimatedValueTextUpdater(scope, 7))
                            animatorCarbs.addUpdateListener(AnimatedValueTextUpdater(scope, 12))
                            animatorFats.addUpdateListener(AnimatedValueTextUpdater(scope, 13))
                            // Sodium is the only field that uses AnimatedDecimalTextUpdater, which
                            // also takes this adapter.
                            animatorSodium?.addUpdateListener(AnimatedDecimalTextUpdater(this, scope, 1))
                            animatorFiber?.addUpdateListener(AnimatedValueTextUpdater(scope, 14))
                            animatorSugars?.addUpdateListener(AnimatedValueTextUpdater(scope, 15))
                            animatorSatFat?.addUpdateListener(AnimatedValueTextUpdater(scope, 16))
                            animatorTransFat?.addUpdateListener(AnimatedValueTextUpdater(scope, 17))

                            animatorFin.start()
                            animatorCalories.start()
                            animatorProteins.start()
                            animatorCarbs.start()
                            animatorFats.start()
                            animatorSodium?.start()
                            animatorFiber?.start()
                            animatorSugars?.start()
                            animatorSatFat?.start()
                            animatorTransFat?.start()

                            // Clearing the flag on the CompareFood itself, not on the holder,
                            // means a recycled or re-created holder for the same entry will not
                            // replay the animation.
                            compareFood.showRollNumberAnimation = false
                        }

                        // The quantity is shown with one decimal here. The Recipe branch formats
                        // selectedNumberOfServing with the default precision instead.
                        quantity.setText(UnitConverter.formatNumber(finalServing, 1))
                        // After setText, the cursor moves to the end of the new text, but only
                        // when the field is showing a cursor. A null text gives position 0.
                        if (quantity.isCursorVisible) quantity.setSelection(quantity.text?.length ?: 0)
                        quantity.setOnKeyListener(
                            MealItemKeyListener(scope, item, 14),
                        )

                        // The servings are listed in imperial form only when massVolumeUnit is
                        // exactly "imperial". Any other value keeps them metric.
                        val isImperialUnits =
                            user.preferences!!.metricPreferences.massVolumeUnit == "imperial"
                        val servingsDisplay2 = ArrayList<String>()

                        val customServings =
                            (item).servingsCustom.map { it.deepCopySerializable() }
                        // Each serving from the deduplicated, unit-converted list becomes one
                        // spinner entry, and the entries keep the list's order.
                        item.servingsInImperialMetric(
                            isImperialUnits,
                            Serving.fetchServingNoRepetitives(customServings),
                        ).forEach { servingLoop ->
                            if (servingLoop.validateIfItIsServingsDefault()) {
                                // Default servings show only their name, with no size or unit.
                                servingsDisplay2.add(servingLoop.servingNamesWithoutQuantity)
                            } else {
                                // The unit "fl_oz" is replaced by a string resource, and every
                                // other unit is shown as stored.
                                val msg =
                                    (if (servingLoop.unit == "fl_oz") {
                                        context.getString(2132084522)
                                    } else {
                                        servingLoop.unit
                                    })!!

                                val quantityValue = servingLoop.size

                                // A size that rounds to 0.0 is shown without the size in brackets,
                                // the same as a default serving.
                                if (UnitConverter.round(quantityValue) == 0.0) {
                                    servingsDisplay2.add(servingLoop.servingNamesWithoutQuantity)
                                } else {
                                    // Sizes below 1 get two decimals and larger sizes get one, so
                                    // 0.25 keeps both digits while 12.5 is shown with one.
                                    val decimals = if (servingLoop.size < 1.0) 2 else 1
                                    val quantityFormatOZ: String = UnitConverter.formatNumber(servingLoop.size, decimals)
                                    servingsDisplay2.add(
                                        "${servingLoop.servingNamesWithoutQuantity} ($quantityFormatOZ $msg)",
                                    )
                                }
                            }
                        }

                        // The same array fills the spinner and is searched below, so spinner
                        // positions and search indices match.
                        val items2 = servingsDisplay2.toTypedArray()
                        spinner.setSpinnerItems(items2, context)

                        val servingsOfFood = ArrayList(items2.asList())
                        // The if condition uses the serving read here, before either update call
                        // runs. The match inside each branch reads item.selectedServing again
                        // after its update call.
                        val selectedServing = item.selectedServing
                        // For a 100-unit serving, each entry is trimmed and cut at its first
                        // space, so "abc def" becomes "abc", and that word is compared with the
                        // selected serving's name. indexOfFirst returns -1 when nothing matches.
                        // In the other branch, cleanServingText is compared with
                        // servingNamesWithoutQuantity, and -1 is replaced by 0, the first entry.
                        val indexOf =
                            if (Serving.is100UnitsServings(selectedServing.name)) {
                                Serving.updateServingSelected100mlOr100g(item.servingsCustom)
                                servingsOfFood.indexOfFirst { e ->
                                    e.trim().substringBefore(" ") == item.selectedServing.name
                                }
                            } else {
                                item.updatingSelectedNumberOfServingWithDefaultServing()
                                servingsOfFood.indexOfFirst { e ->
                                    e.cleanServingText() == item.selectedServing.servingNamesWithoutQuantity
                                }.takeIf { it != -1 } ?: 0
                            }

                        println(
                            "index spinner -> $indexOf"
                        )

                        // The select action shares firstTime with the title click listener and
                        // carries code 1, where the Recipe branch passes 0.
                        val selectListener =
                            ServingSelectAction(scope, firstTime, item, compareFood, 1)

                        // The text comes from the calculated label, but the zero check below reads
                        // the food's stored item.nutritionLabel. A zero stored value removes the
                        // background and stops the field taking focus by touch. Any other value
                        // gets the drawable and can be edited. The other nutrient fields of a Food
                        // follow the same rule.
                        calories.setText(UnitConverter.formatNumber(caloriesValue, 1).toString())
                        if (calories.isCursorVisible) {
                            calories.setSelection(calories.text?.length ?: 0)
                        }

                        if (item.nutritionLabel.calories == 0.0) {
                            calories.background = null
                            calories.isFocusableInTouchMode = false
                        } else {
                            calories.background =
                                ContextCompat.getDrawable(
                                    context,
                                    2131231072,
                                )
                            calories.isFocusableInTouchMode = true
                        }
                        calories.setOnKeyListener(
                            MealItemKeyListener(scope, item, 15),
                        )

                        proteins.setText(UnitConverter.formatNumber(nutritionLabel.proteins, 1).toString())
                        if (proteins.isCursorVisible) proteins.setSelection(proteins.text?.length ?: 0)
                        if (item.nutritionLabel.proteins == 0.0) {
                            proteins.background = null
                            proteins.isFocusableInTouchMode = false
                        } else {
                            proteins.background =
                                ContextCompat.getDrawable(
                                    context,
                                    2131231072,
                                )
                            proteins.isFocusableInTouchMode = true
                        }
                        proteins.setOnKeyListener(
                            MealItemKeyListener(scope, item, 16),
                        )

                        carbs.setText(UnitConverter.formatNumber(nutritionLabel.carbs, 1).toString())
                        if (carbs.isCursorVisible) carbs.setSelection(carbs.text?.length ?: 0)
                        if (item.nutritionLabel.carbs == 0.0) {
                            carbs.background = null
                            carbs.isFocusableInTouchMode = false
                        } else {
                            carbs.background =
                                ContextCompat.getDrawable(
                                    context,
                                    2131231072,
                                )
                            carbs.isFocusableInTouchMode = true
                        }
                        carbs.setOnKeyListener(
                            MealItemKeyListener(scope, item, 17),
                        )

                        fats.setText(UnitConverter.formatNumber(nutritionLabel.fats, 1).toString())
                        if (fats.isCursorVisible) fats.setSelection(fats.text?.length ?: 0)
                        if (item.nutritionLabel.fats == 0.0) {
                            fats.background = null
                            fats.isFocusableInTouchMode = false
                        } else {
                            fats.background =
                                ContextCompat.getDrawable(
                                    context,
                                    2131231072,
                                )
                            fats.isFocusableInTouchMode = true
                        }
                        fats.setOnKeyListener(
                            MealItemKeyListener(scope, item, 18),
                        )

                        // In salt mode the value is shown with one decimal. Otherwise it is
                        // rounded to a whole number, so 412.6 shows as 413. A null value shows
                        // "n.d".
                        if (saltMode) {
                            sodium.setText(sodiumValue?.let { UnitConverter.formatNumber(it, 1) } ?: "n.d")
                        } else {
                            sodium.setText(sodiumValue?.roundToInt()?.toString() ?: "n.d")
                        }
                        if (sodium.isCursorVisible) sodium.setSelection(sodium.text?.length ?: 0)
                        // Unlike the other Food fields, sodium decides editability from the
                        // calculated sodiumValue rather than from item.nutritionLabel. Null and
                        // 0.0 both make it read-only.
                        if (sodiumValue == null ||
                            sodiumValue == 0.0
                        ) {
                            sodium.background = null
                            sodium.isFocusableInTouchMode = false
                        } else {
                            sodium.background =
                                ContextCompat.getDrawable(
                                    context,
                                    2131231072,
                                )
                            sodium.isFocusableInTouchMode = true
                        }
                        sodium.setOnKeyListener(
                            MealItemKeyListener(scope, item, 19),
                        )

                        // Fiber, sugars, saturated fat and trans fat can be null. A null shows
                        // "n.d" and makes the field read-only, just as 0.0 does.
                        fiber.setText(
                            nutritionLabel.fiber?.let { UnitConverter.formatNumber(it, 1) } ?: "n.d",
                        )
                        if (fiber.isCursorVisible) fiber.setSelection(fiber.text?.length ?: 0)
                        if (item.nutritionLabel.fiber == null ||
                            item.nutritionLabel.fiber == 0.0
                        ) {
                            fiber.background = null
                            fiber.isFocusableInTouchMode = false
                        } else {
                            fiber.background =
                                ContextCompat.getDrawable(
                                    context,
                                    2131231072,
                                )
                            fiber.isFocusableInTouchMode = true
                        }
                        fiber.setOnKeyListener(
                            MealItemKeyListener(scope, item, 0),
                        )

                        sugars.setText(
                            nutritionLabel.sugars?.let { UnitConverter.formatNumber(it, 1) } ?: "n.d",
                        )
                        if (sugars.isCursorVisible) sugars.setSelection(sugars.text?.length ?: 0)
                        if (item.nutritionLabel.sugars == null ||
                            item.nutritionLabel.sugars == 0.0
                        ) {
                            sugars.background = null
                            sugars.isFocusableInTouchMode = false
                        } else {
                            sugars.background =
                                ContextCompat.getDrawable(
                                    context,
                                    2131231072,
                                )
                            sugars.isFocusableInTouchMode = true
                        }
                        sugars.setOnKeyListener(
                            MealItemKeyListener(scope, item, 1),
                        )

                        // Saturated and trans fats use formatNumber's default precision, while the
                        // Food fields above pass 1 decimal.
                        satFats.setText(
                            nutritionLabel.satFats?.let { UnitConverter.formatNumber(it) } ?: "n.d",
                        )
                        if (satFats.isCursorVisible) satFats.setSelection(satFats.text?.length ?: 0)
                        if (item.nutritionLabel.satFats == null ||
                            item.nutritionLabel.satFats == 0.0
                        ) {
                            satFats.background = null
                            satFats.isFocusableInTouchMode = false
                        } else {
                            satFats.background =
                                ContextCompat.getDrawable(
                                    context,
                                    2131231072,
                                )
                            satFats.isFocusableInTouchMode = true
                        }
                        satFats.setOnKeyListener(
                            MealItemKeyListener(scope, item, 2),
                        )

                        transFats.setText(
                            nutritionLabel.transFats?.let { UnitConverter.formatNumber(it) } ?: "n.d",
                        )
                        if (transFats.isCursorVisible) {
                            transFats.setSelection(transFats.text?.length ?: 0)
                        }
                        if (item.nutritionLabel.transFats == null ||
                            item.nutritionLabel.transFats == 0.0
                        ) {
                            transFats.background = null
                            transFats.isFocusableInTouchMode = false
                        } else {
                            transFats.background =
                                ContextCompat.getDrawable(
                                    context,
                                    2131231072,
                                )
                            transFats.isFocusableInTouchMode = true
                        }
                        transFats.setOnKeyListener(
                            MealItemKeyListener(scope, item, 3),
                        )

                        // The title click listener gets the same firstTime box as the select
                        // action, with code 0 for Food rows.
                        title.setOnClickListener(
                            SpinnerClickListener(firstTime, scope, 0),
                        )

                        // The callbacks are registered before setSelection, so that call can reach
                        // the select action, which reads firstTime. The title is set last so it
                        // copies whatever entry the spinner ended up selecting.
                        spinner.setOnItemSelectedCallbacks(selectListener, DismissAction(23))
                        spinner.setSelection(indexOf)
                        title.setText(spinner.selectedItem.toString())

                        println("firstTime -> index = $indexOf")
                    }
                    is Recipe -> {
                        val title = (scope).binding.title as TextView
                        val spinner = (scope).binding.servingSpinner as Spinner
                        val quantity = (scope).binding.quantityInput as AppCompatEditText
                        val transFats = (scope).binding.transFatsInput as AppCompatEditText
                        val satFats = (scope).binding.satFatsInput as AppCompatEditText
                        val sugars = (scope).binding.sugarsInput as AppCompatEditText
                        val sodium = (scope).binding.sodiumInput as AppCompatEditText
                        val fiber = (scope).binding.fiberInput as AppCompatEditText
                        val fats = (scope).binding.fatsInput as AppCompatEditText
                        val carbs = (scope).binding.carbsInput as AppCompatEditText
                        val proteins = (scope).binding.proteinsInput as AppCompatEditText
                        val calories = (scope).binding.caloriesInput as AppCompatEditText

                        // This is the same serving computation and label call used for ranking in
                        // updateMostValueFlags, so the displayed numbers match the flags.
                        val servings = item.updatingFoodValuesByRecipeServingAndNumberOfServings()
                        val nutritionLabel = item.fetchNutritionLabelCalculated(servings)
                        // The per-gram label only decides which fields are editable below. All
                        // displayed text comes from the serving-based label.
                        val nutritionLabelPerGram = item.fetchNutritionLabelPerGram()
                        println("compare food nutrition label")
                        println(nutritionLabel.toString())
                        val sodiumValue = if (AppHelper.europeanCountryCodes
                                .contains(user.country) 
                        ) {
                            nutritionLabel.salt
                        } else {
                            nutritionLabel.sodium
                        }
                        // The per-gram sodium uses the same country rule as sodiumValue, so the
                        // editability check and the shown number refer to the same nutrient.
                        val sodiumValuePerGram = if (AppHelper.europeanCountryCodes
                                .contains(user.country) 
                        ) {
                            nutritionLabelPerGram.salt
                        } else {
                            nutritionLabelPerGram.sodium
                        }

                        // Recipes read the isKj preference directly, while the Food branch uses
                        // isKJ(). preferences is force-unwrapped and throws if null.
                        val caloriesValue =
                            if (user.preferences!!.metricPreferences.isKj) {
                                UnitConverter.caloriesToKilojoules(nutritionLabel.calories)
                            } else {
                                nutritionLabel.calories
                            }

                        // This is the same once-only count-up as for foods, but the serving
                        // animator targets selectedNumberOfServing.
                        if (compareFood.showRollNumberAnimation) {
                            val animatorServing =
                                ValueAnimator.ofFloat(0f, (item).selectedNumberOfServing.toFloat()).apply {
                                    duration = 850
                                }

                            val animatorCalories =
                                ValueAnimator.ofFloat(0f, caloriesValue.toFloat()).apply {
                                    duration = 850
                                }

                            val animatorProteins =
                                ValueAnimator.ofFloat(0f, nutritionLabel.proteins.toFloat()).apply {
                                    duration = 850
                                }

                            val animatorCarbs =
                                ValueAnimator.ofFloat(0f, nutritionLabel.carbs.toFloat()).apply {
                                    duration = 850
                                }

                            val animatorFats =
                                ValueAnimator.ofFloat(0f, nutritionLabel.fats.toFloat()).apply {
                                    duration = 850
                                }

                            val animatorSodium =
                                sodiumValue?.let {
                                    ValueAnimator.ofFloat(0f, it.toFloat()).apply {
                                        duration = 850
                                    }
                                }

                            val animatorFiber =
                                nutritionLabel.fiber?.let {
                                    ValueAnimator.ofFloat(0f, it.toFloat()).apply {
                                        duration = 850
                                    }
                                }

                            val animatorSugars =
                                nutritionLabel.sugars?.let {
                                    ValueAnimator.ofFloat(0f, it.toFloat()).apply {
                                        duration = 850
                                    }
                                }

                            val animatorSatFat =
                                nutritionLabel.satFats?.let {
                                    ValueAnimator.ofFloat(0f, it.toFloat()).apply {
                                        duration = 850
                                    }
                                }

                            val animatorTransFat =
                                nutritionLabel.transFats?.let {
                                    ValueAnimator.ofFloat(0f, it.toFloat()).apply {
                                        duration = 850
                                    }
                                }

                            // The Recipe codes run from 1 to 10 and skip 7, and sodium again uses
                            // the decimal updater with code 0.
                            animatorServing.addUpdateListener(AnimatedValueTextUpdater(scope, 1))
                            animatorCalories.addUpdateListener(AnimatedValueTextUpdater(scope, 2))
                            animatorProteins.addUpdateListener(AnimatedValueTextUpdater(scope, 3))
                            animatorCarbs.addUpdateListener(AnimatedValueTextUpdater(scope, 4))
                            animatorFats.addUpdateListener(AnimatedValueTextUpdater(scope, 5))
                            animatorSodium?.addUpdateListener(AnimatedDecimalTextUpdater(this, scope, 0))
                            animatorFiber?.addUpdateListener(AnimatedValueTextUpdater(scope, 6))
                            animatorSugars?.addUpdateListener(AnimatedValueTextUpdater(scope, 8))
                            animatorSatFat?.addUpdateListener(AnimatedValueTextUpdater(scope, 9))
                            animatorTransFat?.addUpdateListener(AnimatedValueTextUpdater(scope, 10))

                            animatorServing.start()
                            animatorCalories.start()
                            animatorProteins.start()
                            animatorCarbs.start()
                            animatorFats.start()
                            animatorSodium?.start()
                            animatorFiber?.start()
                            animatorSugars?.start()
                            animatorSatFat?.start()
                            animatorTransFat?.start()

                            compareFood.showRollNumberAnimation = false
                        }

                        // The quantity shows the recipe's own selectedNumberOfServing, with
                        // default precision.
                        quantity.setText(UnitConverter.formatNumber((item).selectedNumberOfServing))
                        if (quantity.isCursorVisible) quantity.setSelection(quantity.text?.length ?: 0)
                        quantity.setOnKeyListener(
                            MealItemKeyListener(scope, item, 4),
                        )

                        // The serving labels come from the holder, and the selected index is
                        // looked up by CompareFoodViewHolder.indexOfSelectedServing in the same
                        // list the spinner shows.
                        val servings2 = scope.getServingLabels(item, user)

                        spinner.setSpinnerItems(servings2, context)

                        val servingsOfFood = ArrayList(servings2.asList())
                        val selectedServingIndex =
                            CompareFoodViewHolder.indexOfSelectedServing(item,
                                servingsOfFood,
                            )

                        println("index spinner -> $selectedServingIndex")

                        // The Recipe select action passes code 0 and shares firstTime, like the
                        // Food one.
                        val selectListener2 =
                            ServingSelectAction(scope, firstTime, item, compareFood, 0)

                        // Recipe fields use formatNumber's default precision throughout, unlike
                        // the Food fields, which mostly pass 1 decimal.
                        calories.setText(UnitConverter.formatNumber(caloriesValue).toString())
                        if (calories.isCursorVisible) calories.setSelection(calories.text?.length ?: 0)
                        // Editability depends on the per-gram value. A recipe whose per-gram
                        // calories are 0.0 gets a read-only calories field even when the
                        // serving-based text is not zero.
                        if (nutritionLabelPerGram.calories == 0.0) {
                            calories.background = null
                            calories.isFocusableInTouchMode = false
                        } else {
                            calories.background =
                                ContextCompat.getDrawable(
                                    context,
                                    2131231072,
                                )
                            calories.isFocusableInTouchMode = true
                        }
                        calories.setOnKeyListener(
                            MealItemKeyListener(scope, item, 5),
                        )

                        proteins.setText(UnitConverter.formatNumber(nutritionLabel.proteins).toString())
                        if (proteins.isCursorVisible) proteins.setSelection(proteins.text?.length ?: 0)

                        if (nutritionLabelPerGram.proteins == 0.0) {
                            proteins.background = null
                            proteins.isFocusableInTouchMode = false
                        } else {
                            proteins.background =
                                ContextCompat.getDrawable(
                                    context,
                                    2131231072,
                                )
                            proteins.isFocusableInTouchMode = true
                        }
                        proteins.setOnKeyListener(
                            MealItemKeyListener(scope, item, 6),
                        )

                        carbs.setText(UnitConverter.formatNumber(nutritionLabel.carbs).toString())
                        if (carbs.isCursorVisible) carbs.setSelection(carbs.text?.length ?: 0)
                        if (nutritionLabelPerGram.carbs == 0.0) {
                            carbs.background = null
                            carbs.isFocusableInTouchMode = false
                        } else {
                            carbs.background =
                                ContextCompat.getDrawable(
                                    context,
                                    2131231072,
                                )
                            carbs.isFocusableInTouchMode = true
                        }
                        carbs.setOnKeyListener(
                            MealItemKeyListener(scope, item, 7),
                        )

                        fats.setText(UnitConverter.formatNumber(nutritionLabel.fats).toString())
                        if (fats.isCursorVisible) fats.setSelection(fats.text?.length ?: 0)
                        if (nutritionLabelPerGram.fats == 0.0) {
                            fats.background = null
                            fats.isFocusableInTouchMode = false
                        } else {
                            fats.background =
                                ContextCompat.getDrawable(
                                    context,
                                    2131231072,
                                )
                            fats.isFocusableInTouchMode = true
                        }
                        fats.setOnKeyListener(
                            MealItemKeyListener(scope, item, 8),
                        )

                        // The formatting follows the same saltMode rule as for foods, but with
                        // default precision instead of one decimal.
                        if (saltMode) {
                            sodium.setText(sodiumValue?.let { UnitConverter.formatNumber(it) } ?: "n.d")
                        } else {
                            sodium.setText(sodiumValue?.roundToInt()?.toString() ?: "n.d")
                        }
                        if (sodium.isCursorVisible) sodium.setSelection(sodium.text?.length ?: 0)
                        // The editability check uses the per-gram salt or sodium. Null and 0.0
                        // both make the field read-only.
                        if (sodiumValuePerGram == null ||
                            sodiumValuePerGram == 0.0
                        ) {
                            sodium.background = null
                            sodium.isFocusableInTouchMode = false
                        } else {
                            sodium.background =
                                ContextCompat.getDrawable(
                                    context,
                                    2131231072,
                                )
                            sodium.isFocusableInTouchMode = true
                        }
                        sodium.setOnKeyListener(
                            MealItemKeyListener(scope, item, 9),
                        )

                        // A null fiber value shows "n.d". The null and zero checks below use the
                        // per-gram fiber.
                        fiber.setText(nutritionLabel.fiber?.let { UnitConverter.formatNumber(it) } ?: "n.d")
                        if (fiber.isCursorVisible) fiber.setSelection(fiber.text?.length ?: 0)
                        if (nutritionLabelPerGram.fiber == null ||
                            nutritionLabelPerGram.fiber == 0.0
                        ) {
                            fiber.background = null
                            fiber.isFocusableInTouchMode = false
                        } else {
                            fiber.background =
                                ContextCompat.getDrawable(
                                    context,
                                    2131231072,
                                )
                            fiber.isFocusableInTouchMode = true
                        }
                        fiber.setOnKeyListener(
                            MealItemKeyListener(scope, item, 10),
                        )

                        sugars.setText(nutritionLabel.sugars?.let { UnitConverter.formatNumber(it) } ?: "n.d")
                        if (sugars.isCursorVisible) sugars.setSelection(sugars.text?.length ?: 0)
                        if (nutritionLabelPerGram.sugars == null ||
                            nutritionLabelPerGram.sugars == 0.0
                        ) {
                            sugars.background = null
                            sugars.isFocusableInTouchMode = false
                        } else {
                            sugars.background =
                                ContextCompat.getDrawable(
                                    context,
                                    2131231072,
                                )
                            sugars.isFocusableInTouchMode = true
                        }
                        sugars.setOnKeyListener(
                            MealItemKeyListener(scope, item, 11),
                        )

                        satFats.setText(
                            nutritionLabel.satFats?.let { UnitConverter.formatNumber(it) } ?: "n.d",
                        )
                        if (satFats.isCursorVisible) satFats.setSelection(satFats.text?.length ?: 0)
                        if (nutritionLabelPerGram.satFats == null ||
                            nutritionLabelPerGram.satFats == 0.0
                        ) {
                            satFats.background = null
                            satFats.isFocusableInTouchMode = false
                        } else {
                            satFats.background =
                                ContextCompat.getDrawable(
                                    context,
                                    2131231072,
                                )
                            satFats.isFocusableInTouchMode = true
                        }
                        satFats.setOnKeyListener(
                            MealItemKeyListener(scope, item, 12),
                        )

                        transFats.setText(
                            nutritionLabel.transFats?.let { UnitConverter.formatNumber(it) } ?: "n.d",
                        )
                        if (transFats.isCursorVisible) {
                            transFats.setSelection(transFats.text?.length ?: 0)
                        }
                        if (nutritionLabelPerGram.transFats == null ||
                            nutritionLabelPerGram.transFats == 0.0
                        ) {
                            transFats.background = null
                            transFats.isFocusableInTouchMode = false
                        } else {
                            transFats.background =
                                ContextCompat.getDrawable(
                                    context,
                                    2131231072,
                                )
                            transFats.isFocusableInTouchMode = true
                        }
                        transFats.setOnKeyListener(
                            MealItemKeyListener(scope, item, 13),
                        )

                        // The title listener code is 1 for recipes and 0 for foods, and both use
                        // the same firstTime box.
                        title.setOnClickListener(
                            SpinnerClickListener(firstTime, scope, 1),
                        )

                        // The registration order matches the Food branch: callbacks are set first,
                        // then the selection, then the title copies the selected entry.
                        spinner.setOnItemSelectedCallbacks(selectListener2, DismissAction(24))
                        spinner.setSelection(selectedServingIndex)
                        title.setText(spinner.selectedItem.toString())

                        println(
                            "firstTime -> index = $selectedServingIndex",
                        )

                    }
                    else -> {}
                }
                (scope2.moreButton as ImageView).setOnClickListener(
                    ClickHandler(4, scope, compareFood),
                )
            }
            // The add-food row needs no per-position data, so binding only casts the holder. That
            // cast throws if a type-2 holder is not that class.
            2 -> {
                holder as BannerAdapter
            }
            else -> {}
        }
    }
}
