/*
 * Dispatches fragment results that reach CompareFoodFragment to one of five handlers, chosen by
 * the branch number fixed when the listener is built. The handlers show the premium host, refresh
 * the premium badge, add a meal item to the comparison, rescale every compared item to a typed
 * nutrient amount, or replace the item being edited. Each handler reads keyed extras from the
 * bundle and then changes state owned by the fragment: the mPlanViewmodel.compareFoods list, the
 * body and header adapters, and views reached through binding. The add and calculate handlers keep
 * the view model list and the adapters in step by hand. Handlers that touch binding need it to be
 * non-null when the result arrives.
 */
package app.compare

import android.os.Build
import android.os.Bundle
import app.helpers.AppHelper
import app.notifications4.showToast
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.ui.compareFoods.CompareFoodFragment
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.CompareFood

/** Listener de resultados de fragmento para CompareFoodFragment; [branch] elige qué resultado se atiende. */
class CompareFoodResultListener(
    val fragment: CompareFoodFragment,
    val branch: Int,
) : Function2<String, Bundle, Unit> {

    /**
     * The requestKey is never read, so the handler depends only on branch. Whoever registers this
     * listener must pair each request key with the matching branch number.
     */
    override fun invoke(requestKey: String, bundle: Bundle) {
        when (branch) {
            0 -> onShowPremiumView(bundle)
            1 -> onUpdatePremium(bundle)
            2 -> onMealItemToCompare(bundle)
            // The else arm below catches every branch outside 0..3, negatives included, and reads
            // the bundle as an updated compare item.
            3 -> onCalculateSize(bundle)
            else -> onCompareFoodUpdated(bundle)
        }
    }

    /**
     * Opens the premium host only when the flag is explicitly true. A bundle without the key reads
     * as false, and nothing is shown.
     */
    private fun onShowPremiumView(bundle: Bundle) {
        val showPremeumView = bundle.getBoolean("COMPARE_FOOD_SHOW_PREMIUM_VIEW", false)
        if (showPremeumView) {
            // A new host is created for each true result and gets an empty arguments bundle, so no
            // data passes from this listener to it.
            val mCompareFoodsPremiumHosFragment = CompareFoodHostFragment()
            val arguments = Bundle()
            mCompareFoodsPremiumHosFragment.setArguments(arguments)
            // The host is shown through the compare fragment's parent fragment manager, not its
            // child manager, with an empty string as its tag.
            mCompareFoodsPremiumHosFragment.show(fragment.getParentFragmentManager(), "")
        }
    }

    /**
     * Refreshes the premium badge when asked. binding!! throws a NullPointerException if the
     * fragment's binding is null at this moment.
     */
    private fun onUpdatePremium(bundle: Bundle) {
        val updatePremium = bundle.getBoolean("COMPARE_FOOD_UPDATE_PREMIUM", false)
        if (updatePremium) {
            // The icon resource id comes from the fragment, so the badge shows whatever premium
            // state the fragment reports when the result is handled.
            fragment.binding!!.imagePremium.setImageResource(fragment.fetchIconPremiumToFunctionalities())
        }
    }

    /**
     * Adds a received MealItem to the comparison. It fixes the item's serving, records it in the
     * view model, inserts it into both the body and header adapters, and then scrolls.
     */
    private fun onMealItemToCompare(bundle: Bundle) {
        // From API 33 the typed getSerializable overload is used. Older releases use the untyped
        // call with a safe cast, so a stored value of another type becomes null.
        val mealItem = if (Build.VERSION.SDK_INT >= 33) {
            bundle.getSerializable("MEAL_ITEM_TO_COMPARE", MealItem::class.java)
        } else {
            bundle.getSerializable("MEAL_ITEM_TO_COMPARE") as? MealItem
        }
        // A missing or wrongly typed extra makes the whole handler a no-op: nothing is logged,
        // added or scrolled.
        if (mealItem != null) {
            if (mealItem is Food) {
                val cooking = mealItem.cookingState
                // A Food with a non-empty cookingState and an empty selected state inherits the
                // cookingState. For example, cookingState "raw" with an empty selection becomes
                // selected "raw". A state already chosen is left as it is.
                if (cooking != null && cooking.length > 0 && mealItem.selectedCokkingState.length == 0) {
                    mealItem.selectedCokkingState = cooking
                }

                // Takes the first custom serving named exactly g or ml, in servingsCustom order.
                // For servings [cup, ml, g] the choice is ml.
                val firstServingGM =
                    mealItem.servingsCustom.firstOrNull { it.name == "g" || it.name == "ml" };

                // The plan view model is told of the addition with true for a Food and false for a
                // Recipe. The same analytics event name is logged for both.
                fragment.mPlanViewmodel.onCompareFoodAdded(true)
                fragment.mMenuSharedViewModels.logEvent("compareFoodsAdd")
                if (firstServingGM != null) {
                    // Exactly one serving ends up selected: all are cleared first, then the g/ml
                    // serving is set, and the amount becomes 100.0 of type number. Items are
                    // therefore compared per 100 g or 100 ml. With no such serving, the item keeps
                    // its own selection and amount.
                    mealItem.servingsCustom.forEach { it.isSelected = false }
                    firstServingGM.isSelected = true
                    mealItem.selectedNumberOfServingsRaw = "100.0"
                    mealItem.selectedNumberOfServingType = "number"
                }
            } else if (mealItem is Recipe) {
                // Recipes get the same g/ml handling as foods. Only the flag passed to
                // onCompareFoodAdded differs.
                val firstServingGM =
                    mealItem.servingsCustom.firstOrNull { it.name == "g" || it.name == "ml" };

                fragment.mPlanViewmodel.onCompareFoodAdded(false)
                fragment.mMenuSharedViewModels.logEvent("compareFoodsAdd")
                if (firstServingGM != null) {
                    mealItem.servingsCustom.forEach {
                        it.isSelected = false
                    }
                    firstServingGM.isSelected = true
                    mealItem.selectedNumberOfServingsRaw = "100.0"
                    mealItem.selectedNumberOfServingType = "number"
                }

            }
            // A MealItem that is neither Food nor Recipe skips the serving step and the logging
            // but is still added. The view model list, the body adapter and the header adapter
            // each get their own CompareFood wrapper around the same mealItem. Changes to the meal
            // item show through all three, while fields set on one wrapper are not seen through
            // the others.
            fragment.mPlanViewmodel.compareFoods.add(CompareFood(mealItem))

            // El nuevo elemento se inserta antes del último de la lista
            val adapter = fragment.compareFoodsAdapter
            val itemToAdd = CompareFood(mealItem)
            val items = adapter.items
            // lastIndex is size - 1. With three rows the new item goes to index 2 and the former
            // last row moves to 3. On an empty list lastIndex is -1, so the list is replaced by a
            // one-item list instead.
            val position = items.lastIndex
            if (position < 0) {
                adapter.setItems(arrayListOf(itemToAdd))
            } else {
                items.add(position, itemToAdd)
                // The flags are recomputed over the list that now holds the new item, and then
                // every row is redrawn, not just the inserted one.
                adapter.updateMostValueFlags();
                adapter.notifyDataSetChanged()
            }

            val headerAdapter = fragment.compareFoodsHeaderAdapter
            val headerItemToAdd = CompareFood(mealItem)
            // The header items are cast to ArrayList<CompareFood>. The cast throws
            // ClassCastException if that adapter holds another list type.
            val headerItems = headerAdapter.items as ArrayList<CompareFood>
            val headerPosition = headerItems.lastIndex
            if (headerPosition < 0) {
                headerAdapter.setItems(arrayListOf(headerItemToAdd))
            } else {
                // Uses the same insert-before-last rule as the body list. Here only the inserted
                // row is announced to the adapter.
                headerItems.add(headerPosition, headerItemToAdd)
                headerAdapter.notifyItemInserted(headerPosition)
            }
            // Brings the last row of the comparison list into view, then moves the enclosing
            // scroll view back to its top-left corner.
            fragment.binding!!.recyclerCompareFoods.scrollToPosition(fragment.compareFoodsAdapter.items.size - 1)
            fragment.binding!!.scrollView.smoothScrollTo(0, 0)
        }
    }

    /**
     * For the nutrient named by the tag, asks every compared item for a new serving count based on
     * the typed amount. It then redraws the list and shows at most one toast.
     */
    private fun onCalculateSize(bundle: Bundle) {
        // Each failing item overwrites errorString instead of adding to it. Within one tag every
        // failure uses the same message, so the value only records whether any item failed.
        var errorString = ""
        val tag = bundle.getString("COMPARE_FOOD_CALCULATE_SIZE", "") ?: ""
        val size = bundle.getString("CALCULATE_SIZE_VALUE", "")
        val numberSize = (size ?: "").toDoubleOrNull()
        if (!tag.isEmpty() && numberSize != null) {
            // A non-empty tag that matches none of the branches below, with a valid size, changes
            // nothing and shows no toast.
            when (tag) {
                "TAG_TRANSFAT" -> {
                    // Trans fats, per item. For a Food, a null calculated value skips the item: no
                    // error, and its animation flag is left unchanged. A null or 0.0 value on the
                    // base label sets the error and turns the roll animation off.
                    fragment.mPlanViewmodel.compareFoods.forEach { compareFood ->
                        val mealItem = compareFood.mealItem;
                        when (mealItem) {
                            is Food ->
                            {
                                val nutritionValue =
                                    mealItem.fetchNutritionLabelCalculated().transFats
                                if (nutritionValue != null) {
                                    if (mealItem.nutritionLabel.transFats != null && mealItem.nutritionLabel.transFats != 0.0) {
                                        // Passes the current calculated amount, the user's target,
                                        // the tag and isFromPlanFragment to
                                        // setSelectedNumberOfServingRawByNutritionValue. The
                                        // returned value replaces selectedNumberOfServingsRaw, and
                                        // the row is marked for the roll-number animation.
                                        mealItem.selectedNumberOfServingsRaw = mealItem.setSelectedNumberOfServingRawByNutritionValue(
                                            nutritionValue,
                                            numberSize,
                                            tag,
                                            fragment.isFromPlanFragment
                                        )
                                        compareFood.showRollNumberAnimation = true
                                    } else {
                                        errorString = fragment.getString(R.string.error_zero_grams_of_trans_fats)
                                        compareFood.showRollNumberAnimation = false;

                                    }
                                }
                            }
                            is Recipe -> {
                                // For a recipe, the calculated value comes from the label built by
                                // updatingFoodValuesByRecipeServingAndNumberOfServings. Whether
                                // the item can be rescaled is judged on its per-gram label, not
                                // the base label.
                                val nutritionValue =
                                    mealItem.fetchNutritionLabelCalculated(mealItem.updatingFoodValuesByRecipeServingAndNumberOfServings()).transFats
                                val nutritionValuePerGram =
                                    mealItem.fetchNutritionLabelPerGram().transFats
                                // A null per-gram value, a 0.0 per-gram value or a null calculated
                                // value all lead to the error branch. A food, by contrast,
                                // silently skips a null calculated value.
                                if (nutritionValuePerGram != null && nutritionValuePerGram != 0.0 && nutritionValue != null) {
                                    mealItem.selectedNumberOfServingsRaw = mealItem.setSelectedNumberOfServingRawByNutritionValue(
                                        nutritionValue,
                                        numberSize,
                                        tag,
                                        fragment.isFromPlanFragment
                                    )
                                    compareFood.showRollNumberAnimation = true
                                } else {
                                    errorString = fragment.getString(R.string.error_zero_grams_of_trans_fats)
                                    compareFood.showRollNumberAnimation = false;

                                }
                            }

                        }
                    }
                    // The list is refreshed once after every item has been handled, not once per
                    // item.
                    fragment.compareFoodsAdapter.refresh()

                }
                "TAG_SATFAT" -> {
                    // Saturated fats follow the trans-fat rules exactly, using the satFats field
                    // and the saturated-fat message.
                    fragment.mPlanViewmodel.compareFoods.forEach { compareFood ->
                        val mealItem = compareFood.mealItem;
                        when (mealItem) {
                            is Food -> {
                                val nutritionValue =
                                    mealItem.fetchNutritionLabelCalculated().satFats
                                if (nutritionValue != null) {

                                    // A base satFats of 0.0 gives the error even when the
                                    // calculated value is non-null.
                                    if (mealItem.nutritionLabel.satFats != null && mealItem.nutritionLabel.satFats != 0.0) {
                                        mealItem.selectedNumberOfServingsRaw = mealItem.setSelectedNumberOfServingRawByNutritionValue(
                                            nutritionValue,
                                            numberSize,
                                            tag,
                                            fragment.isFromPlanFragment
                                        )
                                        compareFood.showRollNumberAnimation = true

                                    } else {
                                        errorString =
                                            fragment.getString(R.string.error_zero_grams_of_fat_saturates)
                                        compareFood.showRollNumberAnimation = false

                                    }
                                }
                            }
                            is Recipe -> {
                                val nutritionValue =
                                    mealItem.fetchNutritionLabelCalculated(mealItem.updatingFoodValuesByRecipeServingAndNumberOfServings()).satFats
                                val nutritionValuePerGram =
                                    mealItem.fetchNutritionLabelPerGram().satFats
                                // A recipe needs a non-zero per-gram satFats and a non-null
                                // calculated value. Otherwise it reports the saturated-fat error
                                // and stops its animation.
                                if (nutritionValuePerGram != null && nutritionValuePerGram != 0.0 && nutritionValue != null) {
                                    mealItem.selectedNumberOfServingsRaw = mealItem.setSelectedNumberOfServingRawByNutritionValue(
                                        nutritionValue,
                                        numberSize,
                                        tag,
                                        fragment.isFromPlanFragment
                                    )
                                    compareFood.showRollNumberAnimation = true
                                } else {
                                    errorString =
                                        fragment.getString(R.string.error_zero_grams_of_fat_saturates)
                                    compareFood.showRollNumberAnimation = false

                                }
                            }

                        }
                    }
                    fragment.compareFoodsAdapter.refresh()
                }
                "TAG_SODIUM" -> {
                    // Sodium rescales either salt or sodium, depending on whether the user's
                    // country is in AppHelper.europeanCountryCodes. The country is checked again
                    // for every item, and mUserViewModel must be non-null or the !! throws.
                    fragment.mPlanViewmodel.compareFoods.forEach { compareFood ->
                        var mealItem = compareFood.mealItem;
                        when (mealItem) {
                            is Food -> {
                                // In listed countries a Food is rescaled by its calculated salt.
                                // The failure message then speaks of salt.
                                if (AppHelper.europeanCountryCodes
                                        .contains(fragment.mUserViewModel!!.country)
                                ) {
                                    val nutritionValue =
                                        mealItem.fetchNutritionLabelCalculated().salt
                                    if (nutritionValue != null) {
                                        // For a Food, it is enough that either base salt or base
                                        // sodium is non-null and non-zero.
                                        if ((mealItem.nutritionLabel.salt != null && mealItem.nutritionLabel.salt != 0.0) || (mealItem.nutritionLabel.sodium != null && mealItem.nutritionLabel.sodium != 0.0)) {
                                            mealItem.selectedNumberOfServingsRaw = mealItem.setSelectedNumberOfServingRawByNutritionValue(
                                                nutritionValue,
                                                numberSize,
                                                tag,
                                                fragment.isFromPlanFragment
                                            )
                                            compareFood.showRollNumberAnimation = true

                                        } else {
                                            errorString =
                                                fragment.getString(R.string.error_zero_grams_of_salt)
                                            compareFood.showRollNumberAnimation = false

                                        }
                                    }
                                }
                                else {
                                    // Outside those countries the calculated sodium is rescaled.
                                    // The base label needs the same either-nutrient check, and
                                    // failures report the sodium message.
                                    val nutritionValue =
                                        mealItem.fetchNutritionLabelCalculated().sodium
                                    if (nutritionValue != null) {
                                        if ((mealItem.nutritionLabel.sodium != null && mealItem.nutritionLabel.sodium != 0.0) || (mealItem.nutritionLabel.salt != null && mealItem.nutritionLabel.salt != 0.0)) {
                                            mealItem.selectedNumberOfServingsRaw = mealItem.setSelectedNumberOfServingRawByNutritionValue(
                                                nutritionValue,
                                                numberSize,
                                                tag,
                                                fragment.isFromPlanFragment
                                            )
                                            compareFood.showRollNumberAnimation = true
                                        } else {
                                            errorString =
                                                fragment.getString(R.string.error_zero_grams_of_sodium)
                                            compareFood.showRollNumberAnimation = false
                                        }
                                    }
                                }
                            }
                            is Recipe -> {
                                // Recipes choose salt or sodium the same way. Unlike foods, they
                                // need that same nutrient's own per-gram value to be non-null and
                                // non-zero.
                                if (AppHelper.europeanCountryCodes
                                        .contains(fragment.mUserViewModel!!.country)
                                ) {
                                    val nutritionValue =
                                        mealItem.fetchNutritionLabelCalculated(mealItem.updatingFoodValuesByRecipeServingAndNumberOfServings()).salt
                                    val nutritionValuePerGram =
                                        mealItem.fetchNutritionLabelPerGram().salt
                                    if (nutritionValuePerGram != null && nutritionValuePerGram != 0.0 && nutritionValue != null) {
                                        mealItem.selectedNumberOfServingsRaw = mealItem.setSelectedNumberOfServingRawByNutritionValue(
                                            nutritionValue,
                                            numberSize,
                                            tag,
                                            fragment.isFromPlanFragment
                                        )
                                        compareFood.showRollNumberAnimation = true
                                    } else {
                                        errorString = fragment.getString(R.string.error_zero_grams_of_salt)
                                        compareFood.showRollNumberAnimation = false
                                    }

                                }
                                else {
                                    // Outside the listed countries a recipe uses sodium from both
                                    // the calculated and the per-gram labels.
                                    val nutritionValue =
                                        mealItem.fetchNutritionLabelCalculated(mealItem.updatingFoodValuesByRecipeServingAndNumberOfServings()).sodium
                                    val nutritionValuePerGram =
                                        mealItem.fetchNutritionLabelPerGram().sodium
                                    if (nutritionValuePerGram != null && nutritionValuePerGram != 0.0 && nutritionValue != null) {
                                        mealItem.selectedNumberOfServingsRaw = mealItem.setSelectedNumberOfServingRawByNutritionValue(
                                            nutritionValue,
                                            numberSize,
                                            tag,
                                            fragment.isFromPlanFragment
                                        )
                                        compareFood.showRollNumberAnimation = true
                                    } else {
                                        errorString = fragment.getString(R.string.error_zero_grams_of_sodium)
                                        compareFood.showRollNumberAnimation = false
                                    }

                                }
                            }
                        }
                    }
                    // One refresh redraws every item after the sodium pass.
                    fragment.compareFoodsAdapter.refresh()
                }
                "TAG_FATS" -> {
                    // Fats has no null checks. For a Food, only a base fats value of exactly 0.0
                    // gives the error. Any other value, including a tiny one such as 0.01, is
                    // passed on.
                    fragment.mPlanViewmodel.compareFoods.forEach { compareFood ->
                        var mealItem = compareFood.mealItem;
                        when (mealItem) {
                            is Food -> {
                                val nutritionValue =
                                    mealItem.fetchNutritionLabelCalculated().fats
                                if (mealItem.nutritionLabel.fats == 0.0) {
                                    errorString = fragment.getString(R.string.error_zero_grams_of_fat)
                                    compareFood.showRollNumberAnimation = false
                                } else {
                                    mealItem.selectedNumberOfServingsRaw = mealItem.setSelectedNumberOfServingRawByNutritionValue(
                                        nutritionValue,
                                        numberSize,
                                        tag,
                                        fragment.isFromPlanFragment
                                    )
                                    compareFood.showRollNumberAnimation = true
                                }

                            }
                            is Recipe -> {
                                // For a Recipe, only a per-gram fats value of exactly 0.0 stops
                                // the item.
                                val nutritionValue =
                                    mealItem.fetchNutritionLabelCalculated(mealItem.updatingFoodValuesByRecipeServingAndNumberOfServings()).fats
                                val nutritionValuePerGram =
                                    mealItem.fetchNutritionLabelPerGram().fats
                                if (nutritionValuePerGram == 0.0) {
                                    errorString = fragment.getString(R.string.error_zero_grams_of_fat)
                                    compareFood.showRollNumberAnimation = false

                                } else {
                                    mealItem.selectedNumberOfServingsRaw = mealItem.setSelectedNumberOfServingRawByNutritionValue(
                                        nutritionValue,
                                        numberSize,
                                        tag,
                                        fragment.isFromPlanFragment
                                    )
                                    compareFood.showRollNumberAnimation = true

                                }
                            }

                        }
                    }
                    fragment.compareFoodsAdapter.refresh()
                }
                "TAG_PROTEINS" -> {
                    // Proteins use the same exact-zero rule as fats: base label for a Food,
                    // per-gram label for a Recipe.
                    fragment.mPlanViewmodel.compareFoods.forEach { compareFood ->
                        val mealItem = compareFood.mealItem;
                        when (mealItem) {
                            is Food -> {
                                val nutritionValue =
                                    mealItem.fetchNutritionLabelCalculated().proteins
                                if (mealItem.nutritionLabel.proteins == 0.0) {
                                    errorString = fragment.getString(R.string.error_zero_grams_of_proteins)
                                    compareFood.showRollNumberAnimation = false
                                } else {
                                    mealItem.selectedNumberOfServingsRaw = mealItem.setSelectedNumberOfServingRawByNutritionValue(
                                        nutritionValue,
                                        numberSize,
                                        tag,
                                        fragment.isFromPlanFragment
                                    )
                                    compareFood.showRollNumberAnimation = true

                                }

                            }
                            is Recipe -> {
                                val nutritionValue =
                                    mealItem.fetchNutritionLabelCalculated(mealItem.updatingFoodValuesByRecipeServingAndNumberOfServings()).proteins
                                val nutritionValuePerGram =
                                    mealItem.fetchNutritionLabelPerGram().proteins
                                // A recipe whose per-gram proteins is exactly 0.0 reports the
                                // protein error. Any other recipe is rescaled.
                                if (nutritionValuePerGram == 0.0) {
                                    errorString = fragment.getString(R.string.error_zero_grams_of_proteins)
                                    compareFood.showRollNumberAnimation = false
                                } else {
                                    mealItem.selectedNumberOfServingsRaw = mealItem.setSelectedNumberOfServingRawByNutritionValue(
                                        nutritionValue,
                                        numberSize,
                                        tag,
                                        fragment.isFromPlanFragment
                                    )
                                    compareFood.showRollNumberAnimation = true

                                }
                            }

                        }
                    }
                    // One refresh redraws every item after the protein pass.
                    fragment.compareFoodsAdapter.refresh()
                }
                "TAG_CALORIES" -> {
                    // Calories, per item. numberSizeModified starts again from numberSize for each
                    // item, so converting one item never changes the target seen by the next.
                    fragment.mPlanViewmodel.compareFoods.forEach { compareFood ->
                        val mealItem = compareFood.mealItem;
                        var numberSizeModified = numberSize
                        when (mealItem) {
                            is Food -> {
                                val nutritionValue =
                                    mealItem.fetchNutritionLabelCalculated().calories
                                // When the fragment shows kilojoules, the target is divided by
                                // 4.184 to turn it into kilocalories. For example, 418.4 kJ
                                // becomes 100.0 before it is passed on with the calories tag.
                                if (fragment.isKJ()) {
                                    numberSizeModified = numberSize / 4.184
                                }
                                // Only base calories of exactly 0.0 stop a food and report the
                                // zero-calories message.
                                if (mealItem.nutritionLabel.calories == 0.0) {
                                    errorString = fragment.getString(R.string.error_zero_calories_food)
                                    compareFood.showRollNumberAnimation = false
                                } else {
                                    mealItem.selectedNumberOfServingsRaw = mealItem.setSelectedNumberOfServingRawByNutritionValue(
                                        nutritionValue,
                                        numberSizeModified,
                                        tag,
                                        fragment.isFromPlanFragment
                                    )
                                    compareFood.showRollNumberAnimation = true
                                }

                            }
                            is Recipe -> {
                                val nutritionValue =
                                    mealItem.fetchNutritionLabelCalculated(mealItem.updatingFoodValuesByRecipeServingAndNumberOfServings()).calories
                                val nutritionValuePerGram =
                                    mealItem.fetchNutritionLabelPerGram().calories
                                // Recipes apply the same kilojoule conversion before the per-gram
                                // zero check.
                                if (fragment.isKJ()) {
                                    numberSizeModified = numberSize / 4.184
                                }
                                if (nutritionValuePerGram == 0.0) {
                                    errorString = fragment.getString(R.string.error_zero_calories_food)
                                    compareFood.showRollNumberAnimation = false

                                } else {
                                    mealItem.selectedNumberOfServingsRaw = mealItem.setSelectedNumberOfServingRawByNutritionValue(
                                        nutritionValue,
                                        numberSizeModified,
                                        tag,
                                        fragment.isFromPlanFragment
                                    )
                                    compareFood.showRollNumberAnimation = true
                                }
                            }

                        }
                    }
                    // Unlike the other tags, calories end by handing the view model list to the
                    // adapter with setItems instead of calling refresh.
                    fragment.compareFoodsAdapter.setItems(fragment.mPlanViewmodel.compareFoods)

                }
                "TAG_CARBS" -> {
                    // Carbs use the exact-zero rule of fats and proteins, with the carbohydrate
                    // message.
                    fragment.mPlanViewmodel.compareFoods.forEach { compareFood ->
                        val mealItem = compareFood.mealItem;
                        when (mealItem) {
                            is Food -> {
                                val nutritionValue =
                                    mealItem.fetchNutritionLabelCalculated().carbs
                                if (mealItem.nutritionLabel.carbs == 0.0) {
                                    errorString = fragment.getString(R.string.error_zero_grams_of_carbs)
                                    compareFood.showRollNumberAnimation = false

                                } else {
                                    mealItem.selectedNumberOfServingsRaw = mealItem.setSelectedNumberOfServingRawByNutritionValue(
                                        nutritionValue,
                                        numberSize,
                                        tag,
                                        fragment.isFromPlanFragment
                                    )
                                    compareFood.showRollNumberAnimation = true

                                }
                            }
                            is Recipe -> {
                                val nutritionValue =
                                    mealItem.fetchNutritionLabelCalculated(mealItem.updatingFoodValuesByRecipeServingAndNumberOfServings()).carbs
                                val nutritionValuePerGram =
                                    mealItem.fetchNutritionLabelPerGram().carbs
                                // A recipe is blocked only when its per-gram carbs is exactly 0.0.
                                if (nutritionValuePerGram == 0.0) {
                                    errorString = fragment.getString(R.string.error_zero_grams_of_carbs)
                                    compareFood.showRollNumberAnimation = false
                                } else {
                                    mealItem.selectedNumberOfServingsRaw = mealItem.setSelectedNumberOfServingRawByNutritionValue(
                                        nutritionValue,
                                        numberSize,
                                        tag,
                                        fragment.isFromPlanFragment
                                    )
                                    compareFood.showRollNumberAnimation = true

                                }
                            }

                        }
                    }
                    // One refresh redraws every item after the carbohydrate pass.
                    fragment.compareFoodsAdapter.refresh()
                }
                "TAG_FIBER" -> {
                    // Fiber returns to the null-aware rules of trans fats. A food with a null
                    // calculated fiber is skipped without an error.
                    fragment.mPlanViewmodel.compareFoods.forEach { compareFood ->
                        val mealItem = compareFood.mealItem;
                        when (mealItem) {
                            is Food -> {
                                val nutritionValue =
                                    mealItem.fetchNutritionLabelCalculated().fiber
                                if (nutritionValue != null) {
                                    if (mealItem.nutritionLabel.fiber != null && mealItem.nutritionLabel.fiber != 0.0) {
                                        mealItem.selectedNumberOfServingsRaw = mealItem.setSelectedNumberOfServingRawByNutritionValue(
                                            nutritionValue,
                                            numberSize,
                                            tag,
                                            fragment.isFromPlanFragment
                                        )
                                        compareFood.showRollNumberAnimation = true

                                    } else {
                                        errorString = fragment.getString(R.string.error_zero_grams_of_fiber)
                                        compareFood.showRollNumberAnimation = false

                                    }
                                }
                            }
                            is Recipe -> {
                                val nutritionValue =
                                    mealItem.fetchNutritionLabelCalculated(mealItem.updatingFoodValuesByRecipeServingAndNumberOfServings()).fiber
                                val nutritionValuePerGram =
                                    mealItem.fetchNutritionLabelPerGram().fiber
                                // A recipe needs a non-zero per-gram fiber and a non-null
                                // calculated value to be rescaled.
                                if (nutritionValuePerGram != null && nutritionValuePerGram != 0.0 && nutritionValue != null) {
                                    mealItem.selectedNumberOfServingsRaw = mealItem.setSelectedNumberOfServingRawByNutritionValue(
                                        nutritionValue,
                                        numberSize,
                                        tag,
                                        fragment.isFromPlanFragment
                                    )
                                    compareFood.showRollNumberAnimation = true
                                } else {
                                    errorString =
                                        fragment.getString(R.string.error_zero_grams_of_fiber)
                                    compareFood.showRollNumberAnimation = false

                                }
                            }

                        }
                    }
                    fragment.compareFoodsAdapter.refresh()
                }
                "TAG_SUGAR" -> {
                    // Sugar follows the same null-aware rules as fiber, reading the sugars field.
                    fragment.mPlanViewmodel.compareFoods.forEach { compareFood ->
                        val mealItem = compareFood.mealItem;
                        when (mealItem) {
                            is Food -> {
                                val nutritionValue =
                                    mealItem.fetchNutritionLabelCalculated().sugars
                                if (nutritionValue != null) {

                                    // A null or 0.0 base sugars on a food reports the sugar error
                                    // and turns off the roll animation.
                                    if (mealItem.nutritionLabel.sugars != null && mealItem.nutritionLabel.sugars != 0.0) {
                                        mealItem.selectedNumberOfServingsRaw = mealItem.setSelectedNumberOfServingRawByNutritionValue(
                                            nutritionValue,
                                            numberSize,
                                            tag,
                                            fragment.isFromPlanFragment
                                        )
                                        compareFood.showRollNumberAnimation = true

                                    } else {
                                        errorString =
                                            fragment.getString(R.string.error_zero_grams_of_sugar)
                                        compareFood.showRollNumberAnimation = false

                                    }
                                }

                            }
                            is Recipe -> {
                                val nutritionValue =
                                    mealItem.fetchNutritionLabelCalculated(mealItem.updatingFoodValuesByRecipeServingAndNumberOfServings()).sugars
                                val nutritionValuePerGram =
                                    mealItem.fetchNutritionLabelPerGram().sugars
                                if (nutritionValuePerGram != null && nutritionValuePerGram != 0.0 && nutritionValue != null) {
                                    mealItem.selectedNumberOfServingsRaw = mealItem.setSelectedNumberOfServingRawByNutritionValue(
                                        nutritionValue,
                                        numberSize,
                                        tag,
                                        fragment.isFromPlanFragment
                                    )
                                    compareFood.showRollNumberAnimation = true

                                } else {
                                    errorString =
                                        fragment.getString(R.string.error_zero_grams_of_sugar)
                                    compareFood.showRollNumberAnimation = false

                                }
                            }

                        }
                    }
                    // One refresh redraws every item after the sugar pass.
                    fragment.compareFoodsAdapter.refresh()
                }
            }
            // A non-empty message means at least one item failed. It is wrapped in error_template
            // and shown once, and items that succeeded keep their new servings.
            if (errorString.length > 0) {
                errorString = fragment.getString(R.string.error_template, errorString)
                showToast( fragment,errorString)
            }
        } else {
            // Reached only when the tag is empty or the size did not parse as a number.
            errorString = fragment.getString(R.string.error_template_no_calculate_size)
            showToast(fragment,errorString)
        }
    }

    /**
     * Replaces the compared item at fragment.lastPosition with the updated MealItem and rebinds
     * both adapters to the view model list.
     */
    private fun onCompareFoodUpdated(bundle: Bundle) {
        // Uses the same API-level split as the add handler. A missing or wrongly typed extra ends
        // the handler without changes.
        val mealItem = if (Build.VERSION.SDK_INT >= 33) {
            bundle.getSerializable("COMPARE_FOOD_UPDATED", MealItem::class.java)
        } else {
            bundle.getSerializable("COMPARE_FOOD_UPDATED") as? MealItem
        }
        if (mealItem != null) {
            // The index is read from the fragment, so it must already point at the edited row. A
            // value of -1, or one at or past the end such as 3 with three items, is ignored.
            val index = fragment.lastPosition
            if (index >= 0 &&
                index < fragment.mPlanViewmodel.compareFoods.size) {
                // A new CompareFood wraps the item, so per-wrapper state such as
                // showRollNumberAnimation is not carried over from the wrapper it replaces.
                fragment.mPlanViewmodel.compareFoods.set(index, CompareFood(mealItem))
                val adapter = fragment.compareFoodsAdapter
                // The body and header adapters are both handed the same view model list, unlike
                // the add path, which gives each its own list entries.
                adapter.setItems(fragment.mPlanViewmodel.compareFoods)
                val headerAdapter = fragment.compareFoodsHeaderAdapter
                headerAdapter.setItems(fragment.mPlanViewmodel.compareFoods)
                if (mealItem is Food) {
                    println("meal item updated")
                }
            }
        }
    }
}
