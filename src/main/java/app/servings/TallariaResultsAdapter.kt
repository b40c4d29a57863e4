/*
 * Backs a RecyclerView that shows food-search results grouped by meal: a summary header with
 * nutrition totals, one header per meal, editable item rows with quantity and unit, an add row per
 * meal, a not-found list, a feedback row and a loading row. The adapter and its caller share the
 * mutable items list, and each element's class picks its row type. addRegularItem and
 * updateRegularItem change that list in place, notify the change, then call refreshHeader so the
 * header row rebinds and sums its totals again. Binding an item row clears the row's listeners and
 * flags, refills the quantity field and unit spinner, then puts the listeners back, partly after a
 * delay.
 */
package app.servings

import app.plan.coroutines.PlanViewModel
import app.nutrition.tasks.TallariaLogViewModel
import app.migrations.AppPreferences
import app.meal.TallariaConstants
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.notifications4.applyLocaleContext
import app.notifications4.extractLetters
import app.notifications4.fractionToDouble
import app.notifications4.formatIntWithGrouping
import app.notifications4.hideKeyboard
import app.notifications4.setTextWithoutWatcher
import app.notifications4.setVisibleOrGone
import app.notifications4.toFractionString
import headerviews.HeaderResultsBinding
import voiceviews.BarraTitlePlanFragmentBinding
import voiceviews.ButtonNewMealVoiceBinding
import app.ui.binding.ComposeContentBinding
import voiceviews.LayoutFoodServingVoiceMessageBinding
import voiceviews.LayoutItemsNoteFoundVoiceBinding
import feedbackviews.LayoutGoodBadVoiceBinding
import blankviews.ContentInfoParams
import com.bumptech.glide.Glide
import app.util.UnitConverter
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.RegularItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.MealType
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.TallariaResultsFragment
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.AddingMealItemResults
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.FeedbackTallariaVoice
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.FoodTallariaItem
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.FooterResults
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.HeaderMeal
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.HeaderResults
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.MealItemNotFound
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.RecipeTallaria
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.RegularItemResults
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.TallariaLoading
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.TallariaResponse
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.InputType
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale
import kotlin.math.roundToInt
import app.streak.alert.TouchHandler

/**
 * interactorResultsTallariaVoice receives the row click callbacks, and fragment is only used to
 * hide the keyboard. items is modified in place, so the caller's list and the adapter's rows stay
 * the same object.
 */
class TallariaResultsAdapter(
    val items: ArrayList<Any>,
    val context: Context,
    val user: User,
    val interactorResultsTallariaVoice: TallariaResultsFragment,
    val isVoiceSearch:Boolean,
    val fragment: TallariaResultsFragment,
    val tallariaResponse: TallariaResponse,
    val filterAiGeneratedRecipes: Boolean,
    val planViewModel: PlanViewModel,
    val tallariaViewModel: TallariaLogViewModel,
    val showHighlight: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Object ids left out of the recipe id list in setLayoutsVisibility; it starts empty, so
     * nothing is left out until it is assigned.
     */
    var alreadyAddedIds: List<String> = ArrayList()
    /**
     * Built on first access, which is the first header bind or the first item row bind.
     */
    val abTestingPrefs by lazy { AppPreferences(context) }
    val lazyBinder by lazy { tallariaViewModel.showHeaderLive }


    /**
     * Adapter position of the row whose quantity field has focus, or -1 for none;
     * onViewDetachedFromWindow compares it with a holder's absoluteAdapterPosition to hide the
     * keyboard.
     */
    var focusedItemPosition: Int = -1


    /**
     * Puts a result row under the meal idMeal, either at the end of that meal's existing section
     * or as a new header, row and add-row section placed by meal order. The row is also appended
     * to addedTallariaResults. An idMeal of -1 adds nothing anywhere.
     */
    fun addRegularItem(regularItem: RegularItem, idMeal: Int, addedTallariaResults:ArrayList<RegularItemResults>, query: String){
        if (idMeal==-1) return
        val regularItemResult = RegularItemResults(idMeal, regularItem, -1.0, false, query)
        // A section for this meal already exists, so the new row goes after the last result row
        // that follows its header, which is just before that meal's add row. Example:
        // [HeaderResults, HeaderMeal(1), R, R, Adding(1)] starts at 2, skips 2 and 3, and inserts
        // at 4.
        val indexToAdd = when {
            items.any { it is HeaderMeal && it.mealID == idMeal } -> {
                val headerMeal = items.indexOfFirst { it is HeaderMeal && it.mealID == idMeal }
                var indexToAdd = headerMeal+1
                while (items[indexToAdd] is RegularItemResults){
                    indexToAdd+=1
                }
                addedTallariaResults.add(regularItemResult)
                items.add(indexToAdd, regularItemResult)
                Log.d("INDEX_TO_ADD","$indexToAdd")
                // Only one row appears, so a single insert notification is enough, and the return
                // skips the section-building code below.
                notifyItemInserted(indexToAdd)
                refreshHeader()
                return
            }
            else -> {
                // No header for this meal yet: the day's meals are sorted into display order, and
                // the new section's slot is found by comparing positions in that order. This
                // throws if dailyRecord has no value.
                val mealsDataBase = this.planViewModel.dailyRecord.value!!.mealProgress.meals
                val mealsToShow = mealsDataBase.sortedWith(MealType.comparatorMealsOrder(context))
                val orderedIds = mealsToShow.map { it.mealTypeModel.id }
                val idInOrderToAdd = orderedIds.indexOf(idMeal)

                // Meal ids of the first and last headers now shown; null when there are none, and
                // indexOf then gives -1.
                val firstItemId = items.firstOrNull { it is HeaderMeal }?.let { headerMeal-> (headerMeal as HeaderMeal).mealID }
                val lastItemId = items.lastOrNull { it is HeaderMeal }?.let { headerMeal-> (headerMeal as HeaderMeal).mealID }
                val firstItemOrdered = orderedIds.indexOf(firstItemId)
                val lastItemOrdered = orderedIds.indexOf(lastItemId)

                val idInOrderToAdd1 = idInOrderToAdd + 1
                // After the last shown meal, the section goes after the last add row. Before the
                // first, it goes at the first header. Otherwise it goes at the first header whose
                // meal comes later. Example: order [0,1,2,3] with headers 0 and 3, adding 2:
                // first=0, last=3, so the section goes at header 3's index, between the two
                // sections.
                when{
                    idInOrderToAdd > lastItemOrdered -> {
                        items.indexOfLast { it is AddingMealItemResults }+1
                    }
                    idInOrderToAdd < firstItemOrdered -> {
                        items.indexOfFirst { it is HeaderMeal && it.mealID == firstItemId }
                    }
                    else -> {
                        items.indexOfFirst { it is HeaderMeal && orderedIds.indexOf(it.mealID) >= idInOrderToAdd1 }
                    }
                }
        } }
        // A new meal section: header, the item and the "add" row go in together
        val headerAndSpinnerList = listOf(HeaderMeal(idMeal), regularItemResult, AddingMealItemResults(idMeal))
        items.addAll(indexToAdd, headerAndSpinnerList)
        addedTallariaResults.add(regularItemResult)
        // Three rows are added at once, so every row is rebound rather than notified one by one.
        notifyDataSetChanged()
        refreshHeader()
    }

    /**
     * The header row sums its totals while it is bound, so notifying it makes them include rows
     * just added or edited; does nothing when the list has no header row.
     */
    fun refreshHeader() {
        val index = items.indexOfFirst { it is HeaderResults }
        if (index != -1) {
            notifyItemChanged(index)
        }
    }

    /**
     * Replaces the result row whose item has the same uniqueID with a copy that carries the new
     * meal id and item, keeps the third field and the query, and sets the fourth field to false.
     * The row keeps its position in the list even when idMeal changes. Nothing happens when no row
     * matches.
     */
    fun updateRegularItem(idMeal: Int, regularItem: RegularItem){
        val indexToUpdate = items.indexOfFirst { it is RegularItemResults && it.regularItem.uniqueID == regularItem.uniqueID }
        Log.d("INDEX_TO_ADD","$indexToUpdate")
        if (indexToUpdate!=-1) {
            // The search-result item types are flagged as edited before the row is rebuilt around
            // them.
            when (regularItem){
                is RecipeTallaria -> regularItem.hasChanged = true
                is FoodTallariaItem -> regularItem.hasChanged = true
                else -> {}
            }

            val regularItemResults = items[indexToUpdate] as RegularItemResults
            items[indexToUpdate] = regularItemResults.copy(idMeal, regularItem, regularItemResults.component3(), false)

            Log.d("tag_debug_INDEX_TO_UPDATE", "$indexToUpdate")
            val rir = items[indexToUpdate] as RegularItemResults
            Log.d("tag_debug_INDEX_TO_UPDATE", "${rir.regularItem.selectedNumberOfServingString}")

            notifyItemChanged(indexToUpdate)
            refreshHeader()
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * These numbers must match the cases in onCreateViewHolder. The plain string "footerBlank" is
     * matched by equality to type 7, and any other element throws IllegalAccessError.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is HeaderResults -> 0
            is HeaderMeal -> 1
            is RegularItemResults -> 2
            is AddingMealItemResults -> 4
            is MealItemNotFound -> 3
            is FooterResults -> 5
            is FeedbackTallariaVoice -> 6
            is TallariaLoading -> 8
            "footerBlank" -> 7
            else -> throw IllegalAccessError()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.setIsRecyclable(true)
        // Type 5 (SpacerViewHolder) and type 7 (PlainViewHolder) have no case here, so those rows
        // stay as they were inflated.
        when (holder) {
            is ConstraintViewHolder -> holder.binding.apply {
                composeView.setContent {
                    HeaderResultsContent(holder.owner)
                }

                // The total line is hidden when showHeaderLive is true and shown when it is false
                // (unless this is a voice search), and it keeps its current visibility while the
                // value is null.
                if(tallariaViewModel.showHeaderLive.value == true){
                    headerText.setVisibleOrGone(b = false)
                }

                if(abTestingPrefs.isDobby())
                    infoText.setOnClickListener {
                        WelcomeScreenPremiumTracker.tallariaPremium(context = context)
                    }

                val isPremium = user.isPremium

                // Free-layout logic applies only to users who are not premium and not in a voice
                // search.
                setLayoutsVisibility(
                    !isPremium && !isVoiceSearch,
                    summaryLayout,
                    premiumLayout,
                    restaurantsLayout,
                    items,
                    filterAiGeneratedRecipes,
                    headerText
                )

                val showHeader = tallariaViewModel.showHeaderLive.value
                // Only rows whose serving and quantity both matched count toward the totals; other
                // item types count as unmatched.
                val regular = items.filterIsInstance<RegularItemResults>().filter { when(val it = it.regularItem) {
                    is FoodTallariaItem -> it.matchTypeServing && it.matchTypeQuantity
                    is RecipeTallaria -> it.matchTypeServing && it.matchTypeQuantity
                    else -> false
                } }

                // Food items use their own label, while recipes scale theirs by the selected
                // serving and number of servings. Any other item type throws InconsistentData,
                // which stops the header bind.
                fun RegularItem.infoLabel() = when(this) {
                    is Food -> this.fetchNutritionLabelCalculated()
                    is Recipe -> this.fetchNutritionLabelCalculated(this.updatingFoodValuesByRecipeServingAndNumberOfServings())
                    else -> throw Failure.InconsistentData()
                }

                var calories = regular.sumOf { it.regularItem.infoLabel().calories }
                val proteins = regular.sumOf { it.regularItem.infoLabel().proteins }
                val carbs = regular.sumOf { it.regularItem.infoLabel().carbs }
                val fats = regular.sumOf { it.regularItem.infoLabel().fats }

                // Only calories switch to kilojoules; the macro grams stay as they are.
                if (needsConversion(user)) calories = UnitConverter.caloriesToKilojoules(calories)
                val dietType = user.preferences?.caloriesAndMacrosPreference?.macrosDistributionType
                val carbsInitials = if (dietType == "Keto") context.getString(2132085768) else "C"
                // Whole numbers with grouping. Example: 1234.6 kcal-equivalent, 30.2 P, 40.5 C,
                // 19.6 F binds "1,235 <unit> | 30g P | 40g C | 20g F" (roundToInt rounds halves
                // up), with G in place of F for Spanish users. Throws when preferences or
                // metricPreferences is null.
                val nutritionText = "${calories.roundToInt().formatIntWithGrouping()} ${user.preferences!!.metricPreferences!!.fetchUnitOfCalorieToShow()} | " +
                    "${proteins.roundToInt()}g P | " + "${carbs.roundToInt()}g $carbsInitials | " +
                    "${fats.roundToInt()}g ${if (user.language == "ES") "G" else "F"}"

                headerText.text = nutritionText


                if (showHeader==false) {
                    if(isVoiceSearch) headerText.setVisibleOrGone(b = false) else headerText.setVisibleOrGone(b = true)
                }
            }


            is ProductViewHolder -> {
                val product = items[position] as HeaderMeal
                // Meal ids 0 to 4 get the meal name in the user's language, 998 gets the name from
                // TallariaConstants, and any other id throws.
                holder.binding.titleText.text = when (product.mealID) {
                    in 0..4 -> MealType.fetchMealNameWithSelectedLanguage(holder.owner.context, holder.owner.user, product.mealID )

                    998 -> TallariaConstants.mealNameFor(holder.owner.context)

                    else -> throw Failure.InconsistentData()
                }
            }

            is ServingViewHolder -> holder.apply {
                val item = this@TallariaResultsAdapter.items[position] as RegularItemResults
                binding.apply {
                    // Drops the focus listener left by the holder's previous position; a new one
                    // tied to this position is set below.
                    quantityInput.onFocusChangeListener = null as View.OnFocusChangeListener?

                    Log.d("focusedItemPosition", "initttttt focusedItemPosition ${this@TallariaResultsAdapter.focusedItemPosition}")
                    if(this@TallariaResultsAdapter.showHighlight){
                        root.background = ContextCompat.getDrawable(context, 2131102751)
                    }
                    // See handleClickDownOutsideView for how touches on the field are handled.
                    quantityInput.setOnTouchListener ( object : View.OnTouchListener{
                        override fun onTouch(view: View?, event: MotionEvent): Boolean {
                            return handleClickDownOutsideView(holder, event)

                        }
                    })
                    quantityInput.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                    quantityInput.onFocusChangeListener = SpinnerFocusListener(holder, this@TallariaResultsAdapter, position)

                    // Holder state is reset on every bind. isUnitSelected is set true here and
                    // nothing in this bind changes it, so the spinner block further down always
                    // runs.
                    holder.results = item
                    holder.item = item.regularItem
                    holder.isUnitSelected = true
                    holder.previousItems = item.regularItem.setNoRepeatedServings(context)

                    // Takes the selected custom serving, or else the first standard serving;
                    // first() throws when servings is empty.
                    val serving = item.regularItem.servingsCustom.firstOrNull { it.isSelected } ?: item.regularItem.servings.first()


                    val _selectedNumberOfServing1 = serving
                    // True only for the two result item types with the flag set, so any other item
                    // shows as unmatched: a red placeholder unit and an empty quantity.
                    val matchTypeServing = (item.regularItem as? FoodTallariaItem)?.matchTypeServing == true
                            || (item.regularItem as? RecipeTallaria)?.matchTypeServing == true
                    val matchTypeQuantity = (item.regularItem as? FoodTallariaItem)?.matchTypeQuantity == true
                            || (item.regularItem as? RecipeTallaria)?.matchTypeQuantity == true

                    // Records the serving on Crashlytics so crash reports show which serving was
                    // being bound.
                    FirebaseCrashlytics.getInstance().setCustomKey("serving", serving.toString())

                    // Three naming cases: exactly "fl oz", other names with a space where the
                    // first word is an amount (such as "100 g" or "1/2 cup"), and single-word unit
                    // names.
                    if(_selectedNumberOfServing1.name.contains(" ") || _selectedNumberOfServing1.name == "fl oz") {

                        if (_selectedNumberOfServing1.name == "fl oz") {
                            // Caso para "fl oz"
                            if (matchTypeServing) {
                                unitLabel.text = normalizeUnit(_selectedNumberOfServing1.name.lowercase())
                                unitLabel.setTextColor(ContextCompat.getColor(context, R.color.Black))
                            } else {
                                unitLabel.text = context.getString(2132087405)
                                unitLabel.setTextColor(ContextCompat.getColor(context, R.color.colorRed))
                            }

                            if (matchTypeQuantity) {
                                // Writes through setTextWithoutWatcher so that filling the field
                                // does not count as a user edit.
                                quantityInput.setTextWithoutWatcher(listener, item.regularItem.selectedNumberOfServing.toString().toFractionString())
                            } else {
                                quantityInput.setTextWithoutWatcher(listener, "")
                            }

                        } else {
                            // Resto del código que manejas fuera de "fl oz"
                            val parts = _selectedNumberOfServing1.name.split(" ")
                            val unit = parts[1]
                            val valueText = parts[0]
                            val isHundred= valueText=="100" && (unit== "g" || unit=="ml")
                            // The amount shown is the serving's amount times the number of
                            // servings, rounded to 2 places. Example: "100 g" with 1.5 servings
                            // gives 150.0, and "1/2 cup" with 3 servings gives 0.5×3=1.5. An
                            // amount that fractionToDouble cannot read falls back to the plain
                            // number of servings.
                            val value: Double = when {
                                isHundred -> {
                                    UnitConverter.roundTo((item.regularItem.selectedNumberOfServing * valueText.toDouble()), 2)

                                } else -> valueText.fractionToDouble()?.let { UnitConverter.roundTo((it * item.regularItem.selectedNumberOfServing), 2) } ?: UnitConverter.roundTo(item.regularItem.selectedNumberOfServing, 2)
                            }

                            if (matchTypeServing) {
                                // Only the letters of the serving name are kept for the label.
                                unitLabel.text = normalizeUnit(_selectedNumberOfServing1.name.extractLetters().lowercase(Locale.ROOT))
                                unitLabel.setTextColor(ContextCompat.getColor(context, R.color.Black))
                            }
                            else {
                                unitLabel.text = context.getString(2132087405)
                                unitLabel.setTextColor(ContextCompat.getColor(context, R.color.colorRed))
                            }

                            if (matchTypeQuantity) {
                                quantityInput.setTextWithoutWatcher(listener, UnitConverter.roundTo(value, 2).toString().toFractionString())
                            } else {
                                quantityInput.setTextWithoutWatcher(listener, "")
                            }
                        }
                    } else {
                        if (matchTypeServing) {
                            unitLabel.text = normalizeUnit(_selectedNumberOfServing1.name.lowercase())
                            unitLabel.setTextColor(ContextCompat.getColor(context, R.color.Black))
                        }
                        else {
                            unitLabel.text = context.getString(2132087405)
                            unitLabel.setTextColor(ContextCompat.getColor(context, R.color.colorRed))
                        }

                        if (matchTypeQuantity) {
                            quantityInput.setTextWithoutWatcher(listener, item.regularItem.selectedNumberOfServing.toString().toFractionString())
                        } else {
                            quantityInput.setTextWithoutWatcher(listener, "")
                        }
                    }



                    // Spinner options are the distinct servings, lowercased and normalized;
                    // holder.items keeps the same list the ArrayAdapter shows.
                    val spinnerOptions = previousItems.map { it.lowercase().normalizeUnit() }
                    holder.items = spinnerOptions
                    val adapter = ArrayAdapter(context, R.layout.textview_items_adapter, holder.items)
                    adapter.setDropDownViewResource(R.layout.textview_items_adapter)
                    spinner.adapter = adapter

                    // The label's localized g and ml strings map back to "g" and "ml" so they can
                    // be found in previousItems; the index is -1 when the unit is not there.
                    val unit = unitLabel.text.toString().lowercase(Locale.ROOT).let {
                        when(it) {
                            context.getString(R.string.g)->"g".lowercase()
                            context.getString(R.string.ml)->"ml".lowercase()
                            else-> it.lowercase()
                        }
                    }
                    val idx = previousItems.indexOf(unit)

                    val indexSelectedOld = idx
                    Log.d("isValid", "index selected $isUnitSelected")

                    if (isUnitSelected) {
                        Log.d("isValid", "iVALID TRUE")
                        // The listener is removed while the stored unit is selected in code, so
                        // that selection does not run it. callback is then installed, and
                        // DeferredSpinnerAction runs for this holder one second later.
                        spinner.tag = disableTagKey
                        val oldListener = spinner.onItemSelectedListener
                        spinner.onItemSelectedListener = null
                        spinner.setSelection(indexSelectedOld, false)
                        spinner.onItemSelectedListener = oldListener
                        spinner.onItemSelectedListener = callback

                         val handler = Handler(Looper.getMainLooper())
                         val runnableSetTag: Runnable = DeferredSpinnerAction(holder, 0)
                        handler.postDelayed(runnableSetTag, 1000) // 1000 ms (1 segundo) de retraso
                    }

                    // Kept false while the field is refilled and loses focus, then set true at the
                    // end of the bind.
                    isDirty = false

                    // Makes sure a reused row does not keep focus from the row it showed before.
                    quantityInput.clearFocus()



                    // For free users in test group 1, a recipe shows only its badge. INVISIBLE
                    // keeps the space that the quantity and unit take up.
                    if (!user.isPremium && abTestingPrefs.prefs.getInt("AB_TESTING_TALLARIA_RECIPES", -1) == 1 && (item.regularItem is Recipe)){
                        recipeBadge.setVisibleOrGone(b = true)
                        quantityInput.visibility = View.INVISIBLE
                        unitLabel.visibility = View.INVISIBLE
                    } else {
                        recipeBadge.setVisibleOrGone(b = false)
                        quantityInput.visibility = View.VISIBLE
                        unitLabel.visibility = View.VISIBLE
                    }

                    when (item.regularItem) {
                        is FoodTallariaItem -> {
                            val food = item.regularItem as FoodTallariaItem
                            placeholderLayout.setVisibleOrGone(b = false)
                            recipeLayout.setVisibleOrGone(b = true)
                            foodImage.visibility = View.INVISIBLE
                            foodIcon.setVisibleOrGone(b = true)
                            nameText.text = food.name

                            // The icon comes from the food's category and is loaded with Glide;
                            // the image view stays invisible behind it.
                            food.generateIconFoodName()
                            val idRes = food.fetchIconResourceCategoryV2(context)

                            Glide.with(context).load(idRes).centerCrop().dontAnimate().into(foodIcon)

                            val _food = item.regularItem as Food
                            if (_food.brand.isNotEmpty()) {
                                brandText.text = _food.brand
                                brandText.setVisibleOrGone(b = true)

                                // A generic brand is replaced by a cooking-state note in the
                                // user's database language. Example: Spanish boiled gives
                                // "(<cooked> cocido)" and English raw gives "(raw <cooked>)". With
                                // no cooking state, the brand line is hidden.
                                if (_food.brand == "Genérico" || _food.brand == "Generic") {
                                    if (_food.selectedCokkingState.isNotEmpty()) {
                                        val cookingState = applyLocaleContext(context, user.databaseLanguage)
                                        val isSpanish = user.databaseLanguage == "ES"
                                        val isBoiledOrCocido = _food.selectedCokkingState == "Boiled" || _food.selectedCokkingState == "Cocido"
                                        brandText.text = if (isSpanish) {
                                            if (isBoiledOrCocido) {
                                                "(${cookingState.getString(R.string.cooked)} ${"Cocido".lowercase()})"
                                            } else {
                                                "(${cookingState.getString(R.string.cooked)} ${"Crudo".lowercase()})"
                                            }
                                        } else {
                                            if (isBoiledOrCocido) {
                                                "(${ "Boiled".lowercase() } ${cookingState.getString(R.string.cooked)})" // Para inglés
                                            } else {
                                                "(${ "Raw".lowercase() } ${cookingState.getString(R.string.cooked)})" // Para inglés
                                            }
                                        }

                                    } else {
                                        brandText.setVisibleOrGone(b = false)
                                    }
                                }
                            } else {
                                brandText.setVisibleOrGone(b = false)
                            }
                            // The restaurant banner and the colored name appear only for free
                            // users outside voice search whose food carries the restaurant flag.
                            val showHostLayout = food.restaurantsFromDraleto && !user.isPremium && !isVoiceSearch
                            restaurantBanner.setVisibleOrGone(b = showHostLayout)
                            if (showHostLayout) {
                                nameText.setTextColor(ContextCompat.getColor(context, R.color.colorDraleto10))
                            } else {
                                nameText.setTextColor(ContextCompat.getColor(context, R.color.Black))
                            }
                            restaurantBanner.setOnClickListener {
                            }
                        }
                        is RecipeTallaria -> {
                            val recipe = item.regularItem as Recipe
                            placeholderLayout.setVisibleOrGone(b = false)
                            recipeLayout.setVisibleOrGone(b = true)
                            nameText.text = item.regularItem.name

                            foodImage.setVisibleOrGone(b = false)
                            foodIcon.setVisibleOrGone(b = true)
                            // Recipes always use a category icon; brand and banner lines are
                            // hidden.
                            foodIcon.setImageResource(recipe.fetchIconCategoryResourceName())

                            brandText.setVisibleOrGone(b = false)
                            restaurantBanner.setVisibleOrGone(b = false)
                        }
                        else -> {}
                    }


                    applyMatchStyle(item.regularItem)

                    Handler(Looper.getMainLooper()).postDelayed({
                        holder.isDirty = true
                    }, 400)
                    isDirty = true

                    println("show animation all item")
                    // results was set earlier in this bind, so it is not null here. The flag is
                    // cleared after the animation starts, so later binds of the row do not play it
                    // again.
                    if(results!!.showAllItemAnimation){
                        root.startAnimation(getBoxAnimation())
                        results!!.showAllItemAnimation=false
                    }
                }




            }


            is ItemViewHolder -> {
                val addingMealItemResults = items[position] as AddingMealItemResults
                // The click hands this row's AddingMealItemResults to the fragment.
                holder.binding.root.setOnClickListener { holder.owner.interactorResultsTallariaVoice.onItemClicked(addingMealItemResults) }
            }
            is ConstraintItemViewHolder -> {
                val mealItemNotFound = items[position] as MealItemNotFound

                // Builds a tab-bullet list with a newline between entries but none after the last.
                // Example: ["rice","beans"] gives "\t•\trice\n\t•\tbeans", and an empty list gives
                // "".
                var text = ""
                var index = 0
                for (element in mealItemNotFound.mealItemsNotFound) {
                    text = when (index) {
                        mealItemNotFound.mealItemsNotFound.size - 1 -> "$text\t•\t${element}"
                        else -> "$text\t•\t${element}\n"
                    }
                    index++
                }
                holder.binding.apply {
                    lock.setOnClickListener { holder.owner.interactorResultsTallariaVoice.onMealItemNotFoundClicked(mealItemNotFound) }
                    callback.text = text
                }
            }

            is ImageViewHolder -> {
                val eGGQuestion = items[position] as FeedbackTallariaVoice
                // The click hands this row's FeedbackTallariaVoice to the fragment.
                holder.binding.feedbackLayout.setOnClickListener {
                    holder.owner.interactorResultsTallariaVoice.onVoiceFeedbackClicked(eGGQuestion)
                }
            }

            is FooterViewHolder -> holder.binding.apply {
                composeView.setContent {
                    TallariaLoadingContent(holder.owner)
                }
            }

        }

    }

    /**
     * The case numbers here are the view types returned by getItemViewType; any other number
     * throws InconsistentData.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
        0->{

            val binding = HeaderResultsBinding.inflate(LayoutInflater.from(context))

            ConstraintViewHolder(this, binding)
        }

        1 -> ProductViewHolder(
            this, BarraTitlePlanFragmentBinding.inflate(
                LayoutInflater.from(context)
            )
        )

        2 -> ServingViewHolder(
            this, LayoutFoodServingVoiceMessageBinding.inflate(
                LayoutInflater.from(context)
            )
        )

        3 -> ConstraintItemViewHolder(
            this, LayoutItemsNoteFoundVoiceBinding.inflate(
                LayoutInflater.from(context)
            )
        )
        4 -> ItemViewHolder(
            this, ButtonNewMealVoiceBinding.inflate(
                LayoutInflater.from(context)
            )
        )
        5->{
            val inflater = LayoutInflater.from(context)
            // The footer is inflated with no parent and wrapped in SpacerViewHolder;
            // onBindViewHolder has no case for it.
            val rootView = inflater.inflate(R.layout.copy_button_feedback_voice, null, false)
            if(rootView == null) throw NullPointerException("rootView")

            SpacerViewHolder(rootView as ConstraintLayout)
        }

        6-> ImageViewHolder(
            this, LayoutGoodBadVoiceBinding.inflate(
                LayoutInflater.from(context)
            )
        )

        7-> {
            with(LayoutInflater.from(context)){
                val layout = ContentInfoParams.inflate(this, null).root
                PlainViewHolder(layout)
            }
        }
        8->{
            val inflater = LayoutInflater.from(context)
            val rootView = inflater.inflate(R.layout.skeleton_recipe_card, null, false)
            // The loading row inflates the skeleton layout and binds it as ComposeContentBinding,
            // and its content is set in onBindViewHolder.
            FooterViewHolder(this, ComposeContentBinding.bind(rootView))
        }
        else -> throw Failure.InconsistentData()
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // The keyboard is hidden only when the row that scrolls away is the one recorded as
        // focused.
        if (holder is ServingViewHolder && focusedItemPosition == holder.absoluteAdapterPosition) {
            fragment.hideKeyboard()
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is ServingViewHolder) {
            // Recycled item rows lose their unit-selected state until their next bind sets it
            // again.
            holder.isUnitSelected = false
        }
    }

    /**
     * Restaurants and premium layouts are hidden in both branches, so summaryLayout, which depends
     * on either being visible, also ends up hidden. headerText is shown when showHeaderLive is
     * false.
     */
    fun setLayoutsVisibility(
        isFreeUser: Boolean,
        summaryLayout: ConstraintLayout,
        premiumLayout: ConstraintLayout,
        restaurantsLayout: ConstraintLayout,
        items: List<Any>,
        filterAiGeneratedRecipes: Boolean,
        headerText: TextView
    ) {

        if (isFreeUser) {
            // Verificar si hay items que cumplan la lógica
            val recipeItems = items.filterIsInstance<RegularItemResults>()
                .filter { it.regularItem is RecipeTallaria }
            val foodsComingFromDraleto = items.filterIsInstance<RegularItemResults>()
                .filter { (it.regularItem as? FoodTallariaItem)?.restaurantsFromDraleto == true }

            // Object ids of the recipe rows; when filterAiGeneratedRecipes is set, only those not
            // generated by AI are kept.
            val ai = if (!filterAiGeneratedRecipes) {
                recipeItems.map { it.regularItem.objectId }
            } else {
                recipeItems
                .filter { (it.regularItem as? RecipeTallaria)?.isGeneratedByAI == false }
                .map { it.regularItem.objectId }
            }

            // Ids already added are removed. Example: recipe ids [a, b] with alreadyAddedIds [b]
            // gives [a].
            val onlyMostrarHeaderIfN =  ai.filterNot { it in alreadyAddedIds }
            val hostItems = foodsComingFromDraleto.isNotEmpty()

            if (restaurantsLayout.visibility != View.GONE)
                restaurantsLayout.setVisibleOrGone(b = false)
            if (hostItems) {
                abTestingPrefs.prefs.getBoolean("isABTestingTextPremium", false)
            }

            if (tallariaViewModel.showHeaderLive.value==false) {
                headerText.setVisibleOrGone(b = true)
            }
            if (premiumLayout.visibility != View.GONE) {
                premiumLayout.setVisibleOrGone(b = false)
            }

            summaryLayout.setVisibleOrGone(b = (premiumLayout.visibility == View.VISIBLE || restaurantsLayout.visibility == View.VISIBLE))
        } else {
            // Para usuarios premium, establecer visibilidad a GONE

            if (restaurantsLayout.visibility != View.GONE)
            restaurantsLayout.setVisibleOrGone(b = false)


            if (premiumLayout.visibility != View.GONE) {
                premiumLayout.setVisibleOrGone(b = false)
            }
            summaryLayout.setVisibleOrGone(b = false)
            if (tallariaViewModel.showHeaderLive.value==false) {
                headerText.setVisibleOrGone(b = true)
            }

        }
    }

    /**
     * The quantity field's touch listener: TouchHandler's ServingViewHolder kind (7) marks any touch as the user's,
     * so SpinnerFocusListener treats the focus that follows as user-driven, and returns false so that the field
     * handles the touch as usual.
     */
    private fun handleClickDownOutsideView(holder: ServingViewHolder, event: MotionEvent): Boolean =
        TouchHandler(holder, 7).onTouch(holder.binding.quantityInput, event)


    /**
     * Moves [regularItem]'s row to the meal [idMeal] ([updateRegularItem]); serves
     * ui.dragdrop.MealDragCallback after a row is dropped under another meal header.
     */
    fun updateItemMeal(idMeal: Int, regularItem: RegularItem) = updateRegularItem(idMeal, regularItem)

    companion object {
        /**
         * The meal that [position] of [items] belongs to: the id of the nearest HeaderMeal at or
         * above it (rows follow their meal's header down to its "+ Add" button), so a row dropped at
         * [position] takes the meal of the header above it. Null when no header comes before it.
         * Serves ui.dragdrop.MealDragCallback.
         */
        fun findMealId(items: List<Any>, position: Int): Int? {
            // A position past the end is clamped to the last row, so the scan starts at the
            // bottom. An empty list gives -1, so the loop does not run and the method returns
            // null.
            var index = minOf(position, items.size - 1)
            while (index >= 0) {
                val item = items[index]
                // Example: in [HeaderResults, HeaderMeal(0), R, Adding(0), HeaderMeal(2), R],
                // position 3 scans back through rows 3, 2 and 1 and returns 0.
                if (item is HeaderMeal) return item.mealID
                index--
            }
            return null
        }
    }
}
