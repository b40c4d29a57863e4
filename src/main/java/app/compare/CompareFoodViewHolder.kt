/*
 * Turns Enter key presses in a food-comparison row's edit fields into a new serving count for the
 * row's Food or Recipe, then reports the change to the fragment with a field tag and the row's
 * adapter position. Every nutrient handler works the same way: it computes the item's current
 * label, reads the typed number, falls back to the current value when the field does not parse,
 * and has the model derive selectedNumberOfServingsRaw from the two values. Recipe branches first
 * call updatingFoodValuesByRecipeServingAndNumberOfServings so the label reflects the current
 * serving and count. getServingLabels and indexOfSelectedServing build and search the serving
 * names shown for a recipe.
 */
package app.compare

import android.view.KeyEvent
import androidx.recyclerview.widget.RecyclerView
import app.meal.AppConfig
import app.meal.LocaleCode
import app.notifications4.cleanServingText
import app.notifications4.deepCopySerializable
import app.compare.CompareFoodBinding
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.Serving
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.CompareFood
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.compareFoods.CompareFoodFragment
import kotlinx.coroutines.CoroutineScope
import unnamed.parseDouble

/**
 * Row holder for the comparison list; the adapter passed as viewModel supplies the user (energy
 * unit, country, preferences), saltMode and an Android context, and itemListener receives every
 * edit.
 */
class CompareFoodViewHolder(
    private val viewModel: CompareFoodAdapter,
    val binding: CompareFoodBinding,
    coroutineScope: CoroutineScope,
    val itemListener: CompareFoodFragment
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Must be assigned during binding before any key handler runs, since each handler passes it to
     * onCompareFoodUpdated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var compareFood: CompareFood

    /**
     * Handles the quantity field, and is the only handler that returns whether the key was
     * consumed: true only for Enter on key-up, false otherwise, so other keys and the key-down
     * event keep their default handling.
     */
    fun onQuantityKey(meal: MealItem, keyCode: Int, event: KeyEvent): Boolean {
        // Acting only on ACTION_UP keeps one Enter press from updating the item twice, once on
        // down and once on up.
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            if (event.action == KeyEvent.ACTION_UP) {
                if (meal is Food) {
                    // For a Food the typed amount may be in the serving's own unit; a null leading
                    // number means the serving has none to divide by, so the text is stored
                    // unchanged.
                    val leadingNumber = (meal as Food).selectedServing.fetchLeadingNumber

                    if (leadingNumber == null) {
                        (meal as Food).selectedNumberOfServingsRaw = binding.etQuantity.text.toString()
                    } else {
                        // The typed amount is divided by the serving's leading number to get the number of servings
                        val number = binding.etQuantity.text?.toString()?.toDoubleOrNull()
                        // Text that is not a plain number, such as an empty field, is stored raw
                        // instead of being divided. Otherwise, with a leading number of 30 and 90
                        // typed, 90 / 30 = 3.0 is passed through formatNumber(…, 1) and stored as
                        // the serving count.
                        if (number == null) {
                            (meal as Food).selectedNumberOfServingsRaw =
                                binding.etQuantity.text.toString()
                        } else {
                            (meal as Food).selectedNumberOfServingsRaw =
                                app.util.UnitConverter.formatNumber(number.div(leadingNumber), 1)
                        }
                    }
                } else if (meal is Recipe) {
                    (meal as Recipe).selectedNumberOfServingsRaw = binding.etQuantity.text.toString()
                }
                // The fragment is told which field changed ("quantity") and where;
                // bindingAdapterPosition is RecyclerView.NO_POSITION (-1) if the holder is not
                // bound to an adapter position at that moment.
                itemListener.onCompareFoodUpdated(
                    compareFood,
                    "quantity",
                    bindingAdapterPosition
                )

                // The listener is called before returning, so the item already holds the new count
                // when the fragment reacts.
                return true
            }
        }
        // Reached for every key other than Enter-up, and also for a MealItem that is neither Food
        // nor Recipe would not get here, since Enter-up always notifies and returns true.
        return false
    }

    /**
     * Recomputes the serving count from a typed energy value. Unlike onQuantityKey it returns
     * nothing, so the caller decides whether the event is consumed.
     */
    fun onCaloriesKey(meal: MealItem, keyCode: Int, event: KeyEvent) {
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            if (event.action == KeyEvent.ACTION_UP) {
                if (meal is Food) {
                    // The calculated label reflects the serving and count currently selected, and
                    // its calories are the reference the typed value is compared against.
                    val nutritionLabel = (meal as Food).fetchNutritionLabelCalculated()
                    // Energy typed in kilojoules is converted to kilocalories
                    val caloriesUser: Double = if (viewModel.user.isKJ()) {
                        val calories = binding.etCalories.parseDouble()
                        calories?.div(4.184) ?: nutritionLabel.calories
                    } else {
                        val calories = binding.etCalories.parseDouble()
                        calories ?: nutritionLabel.calories

                    }


                    (meal as Food).selectedNumberOfServingsRaw =
                        (meal as Food).setSelectedNumberOfServingRawByNutritionValue(
                            nutritionValue = nutritionLabel.calories,
                            userValue = caloriesUser,
                            valueType = "TAG_CALORIES",
                            saltMode = viewModel.saltMode
                        )
                } else if (meal is Recipe) {
                    // Recipes need their food values refreshed for the current recipe serving and
                    // count before the label is calculated; calculating it first would compare the
                    // typed value against stale totals.
                    val nutritionLabel =
                        (meal as Recipe).fetchNutritionLabelCalculated((meal as Recipe).updatingFoodValuesByRecipeServingAndNumberOfServings())
                    val caloriesUser: Double = if (viewModel.user.isKJ()) {
                        val calories = binding.etCalories.parseDouble()
                        calories?.div(4.184) ?: nutritionLabel.calories
                    } else {
                        val calories = binding.etCalories.parseDouble()
                        calories ?: nutritionLabel.calories

                    }


                    (meal as Recipe).selectedNumberOfServingsRaw =
                        (meal as Recipe).setSelectedNumberOfServingRawByNutritionValue(
                            nutritionValue = nutritionLabel.calories,
                            userValue = caloriesUser,
                            valueType = "TAG_CALORIES",
                            saltMode = viewModel.saltMode
                        )
                }
                // The listener is notified even when the field did not parse, in which case the
                // label value itself was passed as the user's value.
                itemListener.onCompareFoodUpdated(
                    compareFood,
                    "calories",
                    bindingAdapterPosition
                )
            }
        }
    }

    /**
     * Same flow as onCaloriesKey for proteins, without any unit conversion: the typed grams or,
     * when unparseable, the current calculated proteins are handed to the model.
     */
    fun onProteinsKey(meal: MealItem, keyCode: Int, event: KeyEvent) {
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            if (event.action == KeyEvent.ACTION_UP) {
                if (meal is Food) {
                    val nutritionLabel = (meal as Food).fetchNutritionLabelCalculated()

                    (meal as Food).selectedNumberOfServingsRaw =
                        (meal as Food).setSelectedNumberOfServingRawByNutritionValue(
                            nutritionValue = nutritionLabel.proteins,
                            userValue = binding.etProteins.parseDouble()
                                ?: nutritionLabel.proteins,
                            valueType = "TAG_PROTEINS",
                            saltMode = viewModel.saltMode
                        )
                } else if (meal is Recipe) {
                    // The refreshed recipe values feed the label, so proteins reflect the recipe's
                    // current serving and number of servings.
                    val nutritionLabel = (meal as Recipe)
                        .fetchNutritionLabelCalculated((meal as Recipe).updatingFoodValuesByRecipeServingAndNumberOfServings())
                    (meal as Recipe).selectedNumberOfServingsRaw =
                        (meal as Recipe).setSelectedNumberOfServingRawByNutritionValue(
                            nutritionValue = nutritionLabel.proteins,
                            userValue = binding.etProteins.parseDouble()
                                ?: nutritionLabel.proteins,
                            valueType = "TAG_PROTEINS",
                            saltMode = viewModel.saltMode
                        )

                }
                // Reported with the tag "proteins" and the current adapter position.
                itemListener.onCompareFoodUpdated(
                    compareFood,
                    "proteins",
                    bindingAdapterPosition
                )
            }
        }
    }

    /**
     * Carbs follow the same flow, except that an item whose stored label has zero carbs keeps its
     * serving count unchanged.
     */
    fun onCarbsKey(meal: MealItem, keyCode: Int, event: KeyEvent) {
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            if (event.action == KeyEvent.ACTION_UP) {
                if (meal is Food) {
                    // The check reads the stored nutritionLabel, not the calculated one, so a zero
                    // here skips the update whatever the serving; the listener below is still
                    // notified.
                    if ((meal as Food).nutritionLabel.carbs != 0.0) {
                        val nutritionLabel = (meal as Food).fetchNutritionLabelCalculated()
                        (meal as Food).selectedNumberOfServingsRaw =
                            (meal as Food).setSelectedNumberOfServingRawByNutritionValue(
                                nutritionValue = nutritionLabel.carbs,
                                userValue = binding.etCarbs.parseDouble()
                                    ?: nutritionLabel.carbs,
                                valueType = "TAG_CARBS",
                                saltMode = viewModel.saltMode
                            )
                    }
                } else if (meal is Recipe) {
                    // Recipes apply the same zero-carbs rule to their stored label before
                    // refreshing food values.
                    if ((meal as Recipe).nutritionLabel.carbs != 0.0) {
                        val nutritionLabel =
                            (meal as Recipe).fetchNutritionLabelCalculated((meal as Recipe).updatingFoodValuesByRecipeServingAndNumberOfServings())
                        (meal as Recipe).selectedNumberOfServingsRaw =
                            (meal as Recipe).setSelectedNumberOfServingRawByNutritionValue(
                                nutritionValue = nutritionLabel.carbs,
                                userValue = binding.etCarbs.parseDouble()
                                    ?: nutritionLabel.carbs,
                                valueType = "TAG_CARBS",
                                saltMode = viewModel.saltMode
                            )
                    }
                }
                // Called in every Enter-up case, including when a zero-carb label left the count
                // untouched.
                itemListener.onCompareFoodUpdated(
                    compareFood,
                    "carbs",
                    bindingAdapterPosition
                )
            }
        }
    }

    /**
     * Fats use the same steps as proteins: calculated label value, typed value or its fallback,
     * tag "TAG_FATS".
     */
    fun onFatsKey(meal: MealItem, keyCode: Int, event: KeyEvent) {
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            if (event.action == KeyEvent.ACTION_UP) {
                if (meal is Food) {
                    val nutritionLabel = (meal as Food).fetchNutritionLabelCalculated()
                    (meal as Food).selectedNumberOfServingsRaw =
                        (meal as Food).setSelectedNumberOfServingRawByNutritionValue(
                            nutritionValue = nutritionLabel.fats,
                            userValue = binding.etFats.parseDouble()
                                ?: nutritionLabel.fats,
                            valueType = "TAG_FATS",
                            saltMode = viewModel.saltMode
                        )
                } else if (meal is Recipe) {
                    val nutritionLabel =
                        (meal as Recipe).fetchNutritionLabelCalculated((meal as Recipe).updatingFoodValuesByRecipeServingAndNumberOfServings())
                    (meal as Recipe).selectedNumberOfServingsRaw =
                        (meal as Recipe).setSelectedNumberOfServingRawByNutritionValue(
                            nutritionValue = nutritionLabel.fats,
                            userValue = binding.etFats.parseDouble()
                                ?: nutritionLabel.fats,
                            valueType = "TAG_FATS",
                            saltMode = viewModel.saltMode
                        )
                }
                itemListener.onCompareFoodUpdated(
                    compareFood,
                    "fats",
                    bindingAdapterPosition
                )
            }
        }
    }

    fun onSatFatsKey(meal: MealItem, keyCode: Int, event: KeyEvent) {
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            if (event.action == KeyEvent.ACTION_UP) {
                if (meal is Food) {
                    // The calculated label for the current serving supplies the reference amount.
                    val nutritionValue = (meal as Food).fetchNutritionLabelCalculated().satFats
                    val nutritionValueDouble = nutritionValue?.toDouble()
                    // With no saturated-fat value there is nothing to scale against, so the
                    // serving count stays as it was; the listener is still called below.
                    if (nutritionValueDouble != null) {
                        (meal as Food).selectedNumberOfServingsRaw =
                            (meal as Food).setSelectedNumberOfServingRawByNutritionValue(
                                nutritionValue = nutritionValueDouble,
                                userValue = binding.etSatFats.parseDouble()
                                    ?: nutritionValueDouble,
                                valueType = "TAG_SATFAT",
                                saltMode = viewModel.saltMode
                            )
                    }
                } else if (meal is Recipe) {
                    // Same null handling for recipes, after refreshing food values for the current
                    // recipe serving and count.
                    val nutritionValue =
                        (meal as Recipe).fetchNutritionLabelCalculated(meal.updatingFoodValuesByRecipeServingAndNumberOfServings()).satFats
                    val nutritionValueDouble = nutritionValue?.toDouble()
                    if (nutritionValueDouble != null) {
                        (meal as Recipe).selectedNumberOfServingsRaw =
                            (meal as Recipe).setSelectedNumberOfServingRawByNutritionValue(
                                nutritionValue = nutritionValueDouble,
                                userValue = binding.etSatFats.parseDouble()
                                    ?: nutritionValueDouble,
                                valueType = "TAG_SATFAT",
                                saltMode = viewModel.saltMode
                            )
                    }

                }
                // Reported with the tag "satFats" whether or not the count changed.
                itemListener.onCompareFoodUpdated(
                    compareFood,
                    "satFats",
                    bindingAdapterPosition
                )
            }
        }
    }

    /**
     * Trans fat follows the nullable pattern of onSatFatsKey, reading etTransFat and reporting the
     * tag "transFat".
     */
    fun onTransFatsKey(meal: MealItem, keyCode: Int, event: KeyEvent) {
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            if (event.action == KeyEvent.ACTION_UP) {
                if (meal is Food) {
                    val nutritionValue = (meal as Food).fetchNutritionLabelCalculated().transFats
                    val nutritionValueDouble = nutritionValue?.toDouble()
                    if (nutritionValueDouble != null) {
                        (meal as Food).selectedNumberOfServingsRaw =
                            (meal as Food).setSelectedNumberOfServingRawByNutritionValue(
                                nutritionValue = nutritionValueDouble,
                                userValue = binding.etTransFat.parseDouble()
                                    ?: nutritionValueDouble,
                                valueType = "TAG_TRANSFAT",
                                saltMode = viewModel.saltMode
                            )
                    }
                } else if (meal is Recipe) {
                    val nutritionValue =
                        (meal as Recipe).fetchNutritionLabelCalculated(meal.updatingFoodValuesByRecipeServingAndNumberOfServings()).transFats
                    val nutritionValueDouble = nutritionValue?.toDouble()
                    if (nutritionValueDouble != null) {
                        (meal as Recipe).selectedNumberOfServingsRaw =
                            (meal as Recipe).setSelectedNumberOfServingRawByNutritionValue(
                                nutritionValue = nutritionValueDouble,
                                userValue = binding.etTransFat.parseDouble()
                                    ?: nutritionValueDouble,
                                valueType = "TAG_TRANSFAT",
                                saltMode = viewModel.saltMode
                            )
                    }

                }
                itemListener.onCompareFoodUpdated(
                    compareFood,
                    "transFat",
                    bindingAdapterPosition
                )
            }
        }
    }

    /**
     * Fiber follows the nullable pattern of onSatFatsKey, reading etFiber and reporting the tag
     * "fiber".
     */
    fun onFiberKey(meal: MealItem, keyCode: Int, event: KeyEvent) {
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            if (event.action == KeyEvent.ACTION_UP) {
                if (meal is Food) {
                    val nutritionValue = (meal as Food).fetchNutritionLabelCalculated().fiber
                    val nutritionValueDouble = nutritionValue?.toDouble()
                    if (nutritionValueDouble != null) {
                        (meal as Food).selectedNumberOfServingsRaw =
                            (meal as Food).setSelectedNumberOfServingRawByNutritionValue(
                                nutritionValue = nutritionValueDouble,
                                userValue = binding.etFiber.parseDouble()
                                    ?: nutritionValueDouble,
                                valueType = "TAG_FIBER",
                                saltMode = viewModel.saltMode
                            )
                    }

                } else if (meal is Recipe) {
                    val nutritionValue =
                        (meal as Recipe).fetchNutritionLabelCalculated(meal.updatingFoodValuesByRecipeServingAndNumberOfServings()).fiber
                    val nutritionValueDouble = nutritionValue?.toDouble()
                    if (nutritionValueDouble != null) {
                        (meal as Recipe).selectedNumberOfServingsRaw =
                            (meal as Recipe).setSelectedNumberOfServingRawByNutritionValue(
                                nutritionValue = nutritionValueDouble,
                                userValue = binding.etFiber.parseDouble()
                                    ?: nutritionValueDouble,
                                valueType = "TAG_FIBER",
                                saltMode = viewModel.saltMode
                            )
                    }
                }
                itemListener.onCompareFoodUpdated(
                    compareFood,
                    "fiber",
                    bindingAdapterPosition
                )
            }
        }
    }

    /**
     * Sugars follow the nullable pattern of onSatFatsKey, reading etSugars and reporting the tag
     * "sugars".
     */
    fun onSugarsKey(meal: MealItem, keyCode: Int, event: KeyEvent) {
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            if (event.action == KeyEvent.ACTION_UP) {
                if (meal is Food) {
                    val nutritionValue = (meal as Food).fetchNutritionLabelCalculated().sugars
                    val nutritionValueDouble = nutritionValue?.toDouble()
                    if (nutritionValueDouble != null) {
                        (meal as Food).selectedNumberOfServingsRaw =
                            (meal as Food).setSelectedNumberOfServingRawByNutritionValue(
                                nutritionValue = nutritionValueDouble,
                                userValue = binding.etSugars.parseDouble()
                                    ?: nutritionValueDouble,
                                valueType = "TAG_SUGAR",
                                saltMode = viewModel.saltMode
                            )
                    }

                } else if (meal is Recipe) {
                    val nutritionValue =
                        (meal as Recipe).fetchNutritionLabelCalculated(meal.updatingFoodValuesByRecipeServingAndNumberOfServings()).sugars
                    val nutritionValueDouble = nutritionValue?.toDouble()
                    if (nutritionValueDouble != null) {
                        (meal as Recipe).selectedNumberOfServingsRaw =
                            (meal as Recipe).setSelectedNumberOfServingRawByNutritionValue(
                                nutritionValue = nutritionValueDouble,
                                userValue = binding.etSugars.parseDouble()
                                    ?: nutritionValueDouble,
                                valueType = "TAG_SUGAR",
                                saltMode = viewModel.saltMode
                            )
                    }


                }
                itemListener.onCompareFoodUpdated(
                    compareFood,
                    "sugars",
                    bindingAdapterPosition
                )
            }
        }
    }

    /**
     * The etSodium field is compared against salt or sodium depending on the user's country, while
     * the model always receives "TAG_SODIUM" together with the adapter's saltMode.
     */
    fun onSodiumKey(meal: MealItem, keyCode: Int, event: KeyEvent) {
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            if (event.action == KeyEvent.ACTION_UP) {
                if (meal is Food) {
                    val nutritionLabel = (meal as Food).fetchNutritionLabelCalculated()
                    // The country list comes from AppConfig and decides which label value the
                    // typed number refers to.
                    val selectedCountryCodes = AppConfig.getEuropeanCountryCodes()

                    // Users whose country is in the European list are compared against the label's
                    // salt; everyone else against sodium.
                    val nutritionValue = if (viewModel.user.country in selectedCountryCodes) {
                        nutritionLabel.salt
                    } else {
                        nutritionLabel.sodium
                    }
                    // A missing salt or sodium value leaves the serving count unchanged, as in the
                    // other nullable handlers.
                    val nutritionValueDouble = nutritionValue?.toDouble()
                    if (nutritionValueDouble != null) {
                        (meal as Food).selectedNumberOfServingsRaw =
                            (meal as Food).setSelectedNumberOfServingRawByNutritionValue(
                                nutritionValue = nutritionValueDouble,
                                userValue = binding.etSodium.parseDouble()
                                    ?: nutritionValueDouble,
                                valueType = "TAG_SODIUM",
                                saltMode = viewModel.saltMode
                            )
                    }
                } else if (meal is Recipe) {
                    val nutritionLabel =
                        (meal as Recipe).fetchNutritionLabelCalculated((meal as Recipe).updatingFoodValuesByRecipeServingAndNumberOfServings())
                    val selectedCountryCodes = AppConfig.getEuropeanCountryCodes()
                    // Recipes choose between salt and sodium by the same country rule, using the
                    // refreshed recipe label.
                    val nutritionValue = if (viewModel.user.country in selectedCountryCodes) {
                        nutritionLabel.salt
                    } else {

                        nutritionLabel.sodium

                    }
                    val nutritionValueDouble = nutritionValue?.toDouble()
                    if (nutritionValueDouble != null) {
                        (meal as Recipe).selectedNumberOfServingsRaw =
                            (meal as Recipe).setSelectedNumberOfServingRawByNutritionValue(
                                nutritionValue = nutritionValueDouble,
                                userValue = binding.etSodium.parseDouble()
                                    ?: nutritionValueDouble,
                                valueType = "TAG_SODIUM",
                                saltMode = viewModel.saltMode
                            )
                    }
                }
                // Reported with the tag "sodium" for both salt and sodium input.
                itemListener.onCompareFoodUpdated(
                    compareFood,
                    "sodium",
                    bindingAdapterPosition
                )
            }
        }
    }

    /**
     * Builds the display names of a recipe's servings in the user's unit system; user.preferences
     * must be non-null or the !! throws. The array follows the order of the deduplicated,
     * converted serving list.
     */
    fun getServingLabels(recipe: Recipe, user: User): Array<String> {
        val preferences = user.preferences
        // Only the exact string "imperial" selects imperial units; any other value is treated as
        // metric.
        val isImperial = preferences!!.metricPreferences.massVolumeUnit == "imperial"
        val recipeServingSizeList = mutableListOf<String>()
        println("recipe items ${recipe.servingsCustom}")
        println("recipe items SelectedNumberOfServings ${recipe.selectedNumberOfServingsRaw}")
        println("recipe items Serving Per Recipe ${recipe.servingsPerRecipe}")

        // Overwrites the recipe's custom servings with servings calculated for the user's database
        // language, so the recipe itself changes as a side effect.
        recipe.servingsCustom = recipe.servingsCalculated(
            user.databaseLanguage
        )

        // Conversion and deduplication work on the results of deepCopySerializable rather than on
        // the list just stored in recipe.servingsCustom; the cast throws if a copy is not a
        // Serving.
        val recipeServings2 = recipe.servingsCustom.map {
            it.deepCopySerializable() as Serving
        }
        // Repeated servings are dropped by fetchServingNoRepetitives first, then the rest are
        // converted to imperial or metric.
        val newServingList: List<Serving> =
            recipe.servingsInImperialMetric(
                isImperial,
                Serving.fetchServingNoRepetitives(recipeServings2)
            )


        // Default servings show only their name; every other serving gets its size and unit in
        // parentheses.
        newServingList.forEach { serving ->

            if (serving.validateIfItIsServingsDefault()) {
                recipeServingSizeList.add(serving.servingNamesWithoutQuantity)
            } else {
                // For non-default servings the unit must be non-null, since the name below uses
                // serving.unit!! whenever it is not "fl_oz".
                val unit = serving.unit
                val mlUnit = LocaleCode.ML
                // Fluid ounces are shown with a localized string resource instead of the raw unit
                // code.
                val name = if (unit == "fl_oz") {
                    viewModel.context.getString(R.string.FluidOunces)
                } else {
                    serving.unit!!
                }
                // A size that rounds to 0.0 is written with priceText; any other size uses
                // formatNumber(size, 1), e.g. "Cup (1.5 ml)" style labels.
                if (app.util.UnitConverter.round(serving.size) == 0.0) {
                    recipeServingSizeList.add(
                        "${serving.servingNamesWithoutQuantity} " +
                                "(${app.util.UnitConverter.priceText(serving.size)} ${name})"
                    )
                } else
                    recipeServingSizeList.add(
                        "${serving.servingNamesWithoutQuantity} " +
                                "(${app.util.UnitConverter.formatNumber(serving.size, 1)} ${name})"
                    )
            }


        }

        // An empty array results when the recipe has no calculated servings.
        return recipeServingSizeList.toTypedArray()
    }

    companion object {
        /**
         * Finds the position of the recipe's selected serving in a list of serving labels,
         * returning -1 when no entry matches; it also changes selection state on the recipe.
         */
        @JvmStatic
        fun indexOfSelectedServing(
            recipe: Recipe,
            servingList: ArrayList<String>
        ): Int {

            // The "100 g" and "100 ml" selections get their own branch, which also marks the
            // matching custom serving as selected.
            if (recipe.selectedServing.name == "100 g" || recipe.selectedServing.name == "100 ml") {
                // "100 g" is matched to a custom serving named "g", while "100 ml" is matched to
                // one named "100 ml"; no match yields null.
                val serving =
                    recipe.servingsCustom
                        .firstOrNull { serving -> if (recipe.selectedServing.name == "100 g") serving.name == "g" else (if (recipe.selectedServing.name == "100 ml") serving.name == "100 ml" else false) }


                // Every custom serving is deselected first, so at most one stays selected
                // afterwards.
                recipe.servingsCustom.forEach {
                    it.selected = false
                }
                // When no custom serving matched, all remain deselected.
                serving?.selected = true
                // Each label is passed through the cm.m_2 calls and compared with the selected
                // serving's full name; the first equal entry gives the index.
                servingList.forEachIndexed { index, value ->
                    if (cm.m_2.L0(cm.m_2.M0(value), " ") == recipe.selectedServing.name)
                        return index
                }
                // Returned when no label matches "100 g" or "100 ml" after that processing.
                return -1

            } else {
                // Outside the 100 g / 100 ml case the recipe's serving count is first updated from
                // its default serving, before the labels are searched.
                recipe.updatingSelectedNumberOfServingWithDefaultServing()


                // Labels are compared after cleanServingText against the selected serving's name
                // without quantity, and the first match wins.
                servingList.forEachIndexed { index, value ->
                    if (value.cleanServingText() == recipe.selectedServing.servingNamesWithoutQuantity)
                        return index
                }
                // Also returned for an empty servingList.
                return -1
            }

        }
    }


}
