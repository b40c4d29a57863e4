/*
 * Binds one meal-item row of the plan list and picks its layout from the runtime type of the row's
 * meal item: planner food, food, recipe or quick item. Every branch decides which image and texts
 * show, fills the name, the portion (parsed from HTML) and the calories, and routes taps to the
 * host fragment cast to MealItemClickListenerLitener. All shared state comes through the
 * PlanAdapter host: its plan list, preferences, calendar view model, locale and unit settings.
 * After the branch, the status mark and any pending serving animation are handled, and flags on
 * the item stop one-shot effects from replaying on rebind.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.compose

import android.animation.ValueAnimator
import android.text.Html
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.images.ImageLoaders.loadInto as loadIconInto
import app.meal.LanguageConstants
import foodcategory.FoodCategory as ZConstants
import app.notifications4.DateUtils
import app.notifications4.dpToPx
import app.notifications4.fadeIn
import app.notifications4.setDebouncedClickListener
import app.notifications4.setVisibleOrGone
import com.bumptech.glide.Glide
import app.util.UnitConverter
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.QuickItem
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.PlanAdapterAddingButtonMealItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.PlanAdapterHeaderMeal
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.PlanAdapterMain
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.PlanAdapterMealItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.NutritionLabel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.PlannerFood
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.HeaderMeal
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.MealItemAdapter
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Owns no state of its own besides the binding; every setting, list and callback target is read
 * through host at bind time, so a recycled holder always reflects the adapter's current values.
 */
class PlanMealItemViewHolder(
    val host: PlanAdapter,
    val binding: BackupBundle
) : RecyclerView.ViewHolder(binding.root) {


    /**
     * The form PlanAdapter's payload bind calls, with its payload list: the row binds as [bind]
     * does, with the adapter's rows as the list (the payloads change nothing in how a meal item binds).
     * The payloads are a read-only List, so a call with an untyped empty list picks the rows form.
     */
    @JvmName("bindWithPayloads")
    fun bind(item: MealItemAdapter, position: Int, holder: PlanMealItemViewHolder, payloads: List<Any>) =
        bind(item, position, holder, host.planList.items)

    /**
     * Position is used only to look at the next row for the status mark, and holder is handed to
     * the touch listener; the row contents come entirely from item.mealItem.
     */
    fun bind(
        item: MealItemAdapter,
        position:Int,
        holder: PlanMealItemViewHolder,
        currentList: MutableList<PlanAdapterMain>
    ) {
        val mealItem = item.mealItem

        val isPlannerFood = item.mealItem is PlannerFood
        val isFoodFromFood = item.mealItem is Food
        val isRecipe = item.mealItem is Recipe
        val isQuickItem = item.mealItem is QuickItem

        val statusIcon: ImageView = binding.statusMark
        // Measures the root with no size limits so it has a natural measured size before the
        // branches below change which children are visible.
        binding.root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)



        if (item.showUpdateAnimation) {
            item.showUpdateAnimation = false // evita repetir si vuelve a bindear
            binding.root.apply {
                fadeIn(durationInMs = 300) // << animación luego del update
            }
        }


        // Margins are set in code on every bind, so a recycled row always ends up with the same 20
        // dp side insets whatever its previous binding did.
        binding.container.layoutParams = (binding.container.layoutParams as ConstraintLayout.LayoutParams).apply {
            marginStart = dpToPx(20f)
            marginEnd   = dpToPx(20f)
        }

        // The click area is debounced to 400 ms and tied to the fragment's view lifecycle; while
        // appInit contains "PlanFrag" taps do nothing, otherwise the meal item alone goes to the
        // long-click callback.
        binding.clickArea.setDebouncedClickListener(400,lifecycleOwner = host.fragment.viewLifecycleOwner) {
            if (!host.appInit.value.contains("PlanFrag")) {

                val listener = host.fragment as MealItemClickListenerLitener
                listener.onMealItemLongClickListener(item.mealItem)

            }
        }

        binding.touchArea.setOnTouchListener(app.compose.MealItemTouchListener(host, holder, item, 0))

        // Walk back from this item's row to the header of the meal it belongs to
        val planList = host.planList
        // indexOfFirst matches by uniqueID and gives -1 when the item is not in the list, which
        // skips the loop. Example: rows [Header A, Item x, Item y] and y at index 2 walk back
        // through 1 to 0 and take Header A.
        var positionHeader = planList.currentList.indexOfFirst {
            it is PlanAdapterMealItem && it.mealItemAdapter.mealItem.uniqueID == mealItem.uniqueID
        }
        var mealOfMealItem:HeaderMeal?=null
        while (positionHeader > -1) {
            if (planList.currentList[positionHeader] is PlanAdapterHeaderMeal) {
                mealOfMealItem = (planList.currentList[positionHeader] as PlanAdapterHeaderMeal).headerMeal
                break
            }
            positionHeader--
        }
        // Throws a NullPointerException when no header precedes the item, so every meal item row
        // must sit below some meal header in the list.
        mealOfMealItem!!


        // Planner food is tested before plain food: this branch reads it as a Food when computing
        // nutrition, so it would also pass the food test below.
        if (isPlannerFood) {
            // The recalculate area shows only when the calendar's selected date falls inside the
            // plan's date range.
            if (isInPlanRange()) {
                Log.d("DAILYRECORD_FLOW","SHOW RECALCUALTE")
                binding.clickArea.setVisibleOrGone(true)
            }else{
                Log.d("DAILYRECORD_FLOW","NO SHOW RECALCUALTE")
                binding.clickArea.setVisibleOrGone(false)
            }

            val shapeableImageView = binding.photoImage
            // INVISIBLE rather than gone keeps the photo's space, so the icon-based layout stays
            // the same width as the recipe layout.
            shapeableImageView.visibility = View.INVISIBLE
            binding.iconImage.setVisibleOrGone(true)
            binding.portionText.setVisibleOrGone(true)
            binding.detailText.setVisibleOrGone(true)


            // The portion string depends on the metric flag and on cooking mode and can carry HTML
            // markup, hence fromHtml in legacy mode.
            binding.portionText.text = Html.fromHtml(
                (item.mealItem as PlannerFood).generateNumberForMainPortion(
                    host.metricFlag.value,
                    host.appPreferences.value.isCookingMode()
                ), Html.FROM_HTML_MODE_LEGACY
            )
            val iconFoodPlanner = (item.mealItem as PlannerFood).fetchResourceIconPlannerFood()

            // Loads with the application context, so the request is not tied to the fragment's
            // lifecycle; the placeholder shows until the icon arrives.
            Glide.with(host.context.applicationContext).load(iconFoodPlanner)
                .placeholder(R.drawable.ic_meat_love)
                .centerCrop()
                .into(binding.iconImage)


            // A non-empty selected cooking state overrides the stored cooking state. Only "Raw"
            // and "Boiled" give text, and anything else gives an empty string. English puts the
            // cooking word before the state word, and other languages put it after.
            val detailTextForPlanner = if ((item.mealItem as PlannerFood).selectedCokkingState == "") {
                when ((item.mealItem as PlannerFood).cookingState) {
                    "Raw" -> {
                        if (isEnglish()) {
                            "" + host.context.getString(R.string.raw)
                                .lowercase() + " " + host.context.getString(R.string.state) + ""
                        } else {
                            host.context.getString(R.string.state) + " " + host.context.getString(R.string.raw)
                                .lowercase() + ""
                        }
                    }

                    "Boiled" -> {
                        if (isEnglish()) {
                            "" + host.context.getString(R.string.boiled)
                                .lowercase() + " " + host.context.getString(R.string.state) + ""
                        } else {
                            host.context.getString(R.string.state) + " " + host.context.getString(R.string.boiled)
                                .lowercase() + ""
                        }
                    }

                    else -> {
                        ""
                    }
                }
            } else {
                when ((item.mealItem as PlannerFood).selectedCokkingState) {
                    "Raw" -> {
                        if (isEnglish()) {
                            "" + host.context.getString(R.string.raw)
                                .lowercase() + " " + host.context.getString(R.string.state) + ""
                        } else {
                            host.context.getString(R.string.state) + " " + host.context.getString(R.string.raw)
                                .lowercase() + ""
                        }
                    }

                    "Boiled" -> {
                        if (isEnglish()) {
                            "" + host.context.getString(R.string.boiled)
                                .lowercase() + " " + host.context.getString(R.string.state) + ""
                        } else {
                            host.context.getString(R.string.state) + " " + host.context.getString(R.string.boiled)
                                .lowercase() + ""
                        }
                    }

                    else -> {
                        ""
                    }
                }
            }

            // The whole detail is lowercased and wrapped in parentheses, so a result "X Y" shows
            // as "(x y)"; an empty result hides the view.
            if (detailTextForPlanner.isNotEmpty()) {
                binding.detailText.text = "(${detailTextForPlanner.lowercase()})"
                binding.detailText.setVisibleOrGone(true)
            } else {
                binding.detailText.text = ""
                binding.detailText.setVisibleOrGone(false)
            }

            binding.nameText.text = (item.mealItem as PlannerFood).name
            // Nutrition is read through the Food type, and the value is converted to kilojoules
            // when the host uses metric, then rounded in both cases.
            val nutritionLabel: NutritionLabel = (item.mealItem as Food).fetchNutritionLabelCalculated()
            binding.caloriesText.text = "${
                (if (host.usesMetric()) UnitConverter.caloriesToKilojoules(nutritionLabel.calories) else nutritionLabel.calories).roundToInt()
            } ${host.unitLabel.value}"





            // A tap on the touch area passes the whole adapter item, not just the meal item, to
            // the hold callback, with the same "PlanFrag" guard as the click area.
            binding.touchArea.setOnClickListener {
                if (!host.appInit.value.contains("PlanFrag")) {
                    val listener = host.fragment as MealItemClickListenerLitener
                    listener.onMealItemCHoldListener(item = item)
                }
            }
        }

        else if (isFoodFromFood) {
            // Same date-range rule as planner food for the recalculate area.
            if (isInPlanRange()) {
                binding.clickArea.setVisibleOrGone(true)
            }else{
                binding.clickArea.setVisibleOrGone(false)
            }
            val shapeableImageView = binding.photoImage
            shapeableImageView.visibility = View.INVISIBLE
            binding.iconImage.setVisibleOrGone(true)
            binding.portionText.setVisibleOrGone(true)
            binding.detailText.setVisibleOrGone(true)


            binding.portionText.text = Html.fromHtml(
                (item.mealItem as Food).generateNumberForMainPortion(
                    host.metricFlag.value,
                    host.appPreferences.value.isCookingMode()
                ), Html.FROM_HTML_MODE_LEGACY
            )
            // A resource id of 0 means no category icon was found, so the fixed nut-and-seed
            // outline is used instead.
            val iconFood = (item.mealItem as Food).fetchIconResourceCategoryV2(host.context)

            if (iconFood != 0) {
                loadIconInto(iconFood, Glide.with(binding.iconImage.context), binding.iconImage)
            } else {
                binding.iconImage.setImageResource(R.drawable.ic_base_nut_seed_outline)
            }
            // Unlike the planner branch, this detail already carries its parentheses and is
            // lowercased only where it is shown as a generic item's detail below.
            val detailText = if ((item.mealItem as Food).selectedCokkingState == "") {
                when ((item.mealItem as Food).cookingState) {
                    "Raw" -> {
                        if (isEnglish()) {
                            "(${host.context.getString(R.string.raw)} ${host.context.getString(R.string.state)})"
                        } else {
                            "(${host.context.getString(R.string.state)} ${host.context.getString(R.string.raw)})"
                        }
                    }

                    "Boiled" -> {
                        if (isEnglish()) {
                            "(${host.context.getString(R.string.boiled)} ${host.context.getString(R.string.state)})"
                        } else {
                            "(${host.context.getString(R.string.state)} ${host.context.getString(R.string.boiled)})"
                        }
                    }

                    else -> {
                        ""
                    }
                }
            } else {
                when ((item.mealItem as Food).selectedCokkingState) {
                    "Raw" -> {
                        if (isEnglish()) {
                            "(${host.context.getString(R.string.raw)} ${host.context.getString(R.string.state)})"
                        } else {
                            "(${host.context.getString(R.string.state)} ${host.context.getString(R.string.raw)})"
                        }
                    }

                    "Boiled" -> {
                        if (isEnglish()) {
                            "(${host.context.getString(R.string.boiled)} ${host.context.getString(R.string.state)})"
                        } else {
                            "(${host.context.getString(R.string.state)} ${host.context.getString(R.string.boiled)})"
                        }
                    }

                    else -> {
                        ""
                    }
                }
            }


            binding.nameText.text = (item.mealItem as Food).name


            // Generic items (brand "Genérico" or "Generic", or a category factor of exactly 1.0)
            // show the cooking state first, then the brand, and hide the detail when both are
            // empty. Any other item always shows the brand line, even when the brand is empty.
            if (((item.mealItem as Food).brand == "Genérico") || ((item.mealItem as Food).brand == "Generic") || ZConstants.categoryFactor((item.mealItem as Food).category) == 1.0
            ) {
                if (detailText.isNotEmpty()) {
                    binding.detailText.text = detailText.lowercase()
                    binding.detailText.setVisibleOrGone(true)
                } else if ((item.mealItem as Food).brand.isNotEmpty()) {
                    binding.detailText.text = (item.mealItem as Food).brand
                    binding.detailText.setVisibleOrGone(true)
                } else {
                    binding.detailText.text = ""
                    binding.detailText.setVisibleOrGone(false)
                }
            } else {
                binding.detailText.text = (item.mealItem as Food).brand.ifEmpty {
                    ""
                }
                binding.detailText.setVisibleOrGone(true)
            }

            val nutritionLabel: NutritionLabel = (item.mealItem as Food).fetchNutritionLabelCalculated()
            // Kilojoules are rounded, but calories are truncated with toInt: 99.7 shows as 99
            // here, while the planner branch would show 100.
            binding.caloriesText.text = "${
                if (host.usesMetric()) UnitConverter.caloriesToKilojoules(nutritionLabel.calories).roundToInt().toString()
                else nutritionLabel.calories.toInt().toString()
            } ${host.unitLabel.value}"


            binding.touchArea.setOnClickListener {
                if (!(host.appInit.value.contains("PlanFrag"))) {
                    val listener = host.fragment as MealItemClickListenerLitener
                    listener.onMealItemCHoldListener(item = item)
                }
            }
        }

        else if (isRecipe) {
            if (isInPlanRange()) {
                binding.clickArea.setVisibleOrGone(true)
            }else{
                binding.clickArea.setVisibleOrGone(false)
            }
            // Recipes swap the views around: the photo shows, the icon is kept invisible and no
            // detail line appears.
            binding.photoImage.setVisibleOrGone(true)
            binding.iconImage.visibility = View.INVISIBLE
            binding.detailText.setVisibleOrGone (false)


            binding.portionText.text = Html.fromHtml(
                (item.mealItem as Recipe).generateNumberForMainPortion(
                    host.metricFlag.value,
                    host.appPreferences.value.isCookingMode()
                ), Html.FROM_HTML_MODE_LEGACY
            )
            binding.portionText.setVisibleOrGone(true)

            // In cooking mode the recipe's foods are used as stored; otherwise they are first
            // rescaled by the recipe's serving and number of servings, which changes the calories
            // shown.
            val foods = if (host.appPreferences.value.isCookingMode()) (item.mealItem as Recipe).foods else (item.mealItem as Recipe).updatingFoodValuesByRecipeServingAndNumberOfServings()

            binding.caloriesText.text = "${
                if (host.usesMetric()) UnitConverter.caloriesToKilojoules((item.mealItem as Recipe).fetchNutritionLabelCalculated(foods).calories)
                    .roundToInt().toString()
                else (item.mealItem as Recipe).fetchNutritionLabelCalculated(foods).calories.toInt().toString()
            } ${host.unitLabel.value}"




            binding.nameText.text = (item.mealItem as Recipe).name

            // This category icon is both the placeholder while a photo loads and the image shown
            // when no photo can be fetched.
            val defaultIcon = (item.mealItem as Recipe).fetchIconCategoryResourceName()



            // A null or empty picture URL triggers a fetch by recipe id; a URL already set loads
            // directly with Glide.
            if ((item.mealItem as Recipe).pictureUrl != null && (item.mealItem as Recipe).pictureUrl != "") {
                Glide.with(host.context.applicationContext).load((item.mealItem as Recipe).pictureUrl)
                    .placeholder(defaultIcon)
                    .centerCrop()
                    .into(binding.photoImage)
            } else {

                // Runs on the IO dispatcher. On success the URL is stored through pictureViewModel
                // with the current date and written onto the recipe, so later binds of the same
                // object take the direct path above.
                CoroutineScope(Dispatchers.IO).launch {

                    host.updateFoodPicturesUseCase.loadImageFromFireBase(
                        (item.mealItem as Recipe).id
                    ).collect { result ->
                        when (result) {
                            is Result.Success -> {


                                host.pictureViewModel.insertRecipePictureUrl(
                                    RecipePictureUrlRoom(
                                        (item.mealItem as Recipe).id,
                                       result.data.toString(),
                                        DateUtils.getCurrentDate()
                                    )
                                )
                                (item.mealItem as Recipe).pictureUrl = result.data.toString()
                                // Glide's into() on a view must run on the main thread, so both
                                // results switch back to Main before loading.
                                withContext(Dispatchers.Main) {

                                    Glide.with(host.context.applicationContext)
                                        .load((item.mealItem as Recipe).pictureUrl).placeholder(defaultIcon)
                                        .centerCrop().into(binding.photoImage)
                                }

                            }

                            is Result.Failure -> {


                                withContext(Dispatchers.Main) {

                                    Glide.with(host.context.applicationContext)
                                        .load(defaultIcon)
                                        .placeholder(defaultIcon).centerCrop()
                                        .into(binding.photoImage)

                                }

                            }


                        }
                    }

                }

            }




            binding.touchArea.setOnClickListener {
                if (!(host.appInit.value.contains("PlanFrag"))) {
                    val listener = host.fragment as MealItemClickListenerLitener
                    listener.onMealItemCHoldListener(item = item)
                }
            }


        }
        else if (isQuickItem) {
            // Quick items have no recalculate area and no portion or detail line, only a fixed
            // icon, a name and calories.
            binding.clickArea.setVisibleOrGone(false)
            binding.photoImage.visibility = View.INVISIBLE
            binding.iconImage.setVisibleOrGone(true)
            binding.detailText.setVisibleOrGone(false)
            binding.portionText.setVisibleOrGone(false)


            Glide.with(host.context.applicationContext).load(
                R.drawable.ic_base_nut_seed_outline
            ).into(binding.iconImage)

            var quickItemName = (item.mealItem as QuickItem).name

            // An empty name falls back to the generic item string resource.
            if (quickItemName == "") {
                quickItemName = host.context.getString(R.string.mi_item)
            }
            binding.nameText.text = quickItemName
            // Unlike the food and recipe branches, quick item calories are rounded in both units.
            binding.caloriesText.text =
                "${
                    if (host.usesMetric()) UnitConverter.caloriesToKilojoules((item.mealItem as QuickItem).calories)
                        .roundToInt().toString() else (item.mealItem as QuickItem).calories.roundToInt()
                        .toString()
                } ${host.unitLabel.value}"


            binding.touchArea.setOnClickListener {
                if (!host.appInit.value.contains("PlanFrag")) {
                    val listener = host.fragment as MealItemClickListenerLitener
                    listener.onMealItemCHoldListener(item = item)
                }
            }



        }




        // The status mark hides when the next row is an add button or a meal header, so it shows
        // only between items of the same meal. On the last row, position + 1 is out of range; the
        // exception is caught and the mark is hidden.
        try {
            if (host.planList.currentList[position + 1] is PlanAdapterAddingButtonMealItem || (host.planList.currentList[position + 1] is PlanAdapterHeaderMeal)
            ) {
                statusIcon.setVisibleOrGone(false)

            } else {
                statusIcon.setVisibleOrGone(true)

            }
        } catch (e: Exception) {

            e.printStackTrace()
            statusIcon.setVisibleOrGone(false)

        }



        // Splits the portion text into words, then splits numbers from text joined to them, e.g.
        // "1.5 cups 100g" gives ["1.5", "cups", "100", "g"]. Each numeric part counts up from 0
        // over 600 ms, and every frame rewrites the whole text joined by single spaces, so "100g"
        // ends as "100 g".
        if(item.updateServingAnimationChange){
            var textList = ArrayList(binding.portionText.text.toString().split(" "))
            // Separate numbers from the text stuck to them, e.g. "100g" -> "100", "g"
            val numberPattern = Regex("([0-9.]+|[^0-9.]+)")
            // The pattern takes digits and dots together, so a part like "1.2.3" stays one token;
            // UnitConverter.isNumeric then decides whether it animates.
            textList = ArrayList(textList.flatMap { part -> numberPattern.findAll(part).map { it.value }.toList() })

            textList.forEachIndexed { j, promotionString ->
                if (UnitConverter.isNumeric(promotionString)) {
                    // Numbers with a fractional part animate as floats shown to one decimal; whole
                    // numbers animate as ints, so "2" never shows as "2.0" mid-animation. "100.0"
                    // counts as whole here and animates as an int.
                    if (promotionString.toString().toDouble() % 1 != 0.0) {
                        val destiny = promotionString.toString().toFloat()
                        val animator = ValueAnimator.ofFloat(0f, destiny).apply {
                            addUpdateListener {
                                val value: Float = it.animatedValue as Float

                                // Every animator writes into the same textList, so numbers that
                                // animate together each update their own slot and the joined text
                                // shows all current values.
                                textList.set(j, "%.1f".format(value))
                                binding.portionText.text = textList.joinToString(" ")

                            }
                            duration = 600
                        }
                        animator.start()

                    } else {
                        val destiny = promotionString.toString().toDouble().toInt()
                        val animator = ValueAnimator.ofInt(0, destiny).apply {
                            addUpdateListener {
                                val value = it.animatedValue as Int

                                textList.set(j, value.toString())
                                binding.portionText.text = textList.joinToString(" ")

                            }
                            duration = 600
                        }
                        animator.start()

                    }
                }
            }
            // Cleared after the animators start so a later rebind of the same item does not replay
            // the count-up.
            item.updateServingAnimationChange = false
        }
    }



    /**
     * Returns whether the calendar's selected date lies between the start of the minimum date's
     * day and the end of the maximum date's day, both ends included. Throws if no date is
     * selected, because selectedDate is unwrapped with !!.
     */
    fun isInPlanRange(): Boolean {
        val min = host.calendarViewModel.getMinDate()
        val max = host.calendarViewModel.getMaxDate()

        val startEnd = DateUtils.startOfDay(min)
        val endDate = DateUtils.endOfDay(max)
        val selectedDate = host.calendarViewModel.selectedDate.value!!
        val isInRange = (selectedDate >= startEnd) && (selectedDate <= endDate)


        return isInRange
    }



    /**
     * Compares only the locale's language code with LanguageConstants.EN, so any English region
     * counts.
     */
    fun isEnglish(): Boolean {
        return host.locale.language == LanguageConstants.EN
    }

}
