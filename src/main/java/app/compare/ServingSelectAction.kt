/*
 * Handles a serving choice in a compare-food row's spinner, as a no-argument callback. Each call
 * copies the spinner text into the serving label. Every call after the first also looks up the
 * custom serving that matches the spinner text, writes a quantity into the input field and into
 * the item's raw servings count, marks the matched serving selected, and notifies the holder's
 * item listener. The first call only clears the shared firstTime flag, so the spinner's initial
 * selection does not trigger an update. A variant of 0 handles mealItem as a Recipe, and any other
 * value handles it as a Food.
 */
package app.compare

import app.meal.MeasureUnit
import app.notifications4.cleanServingText
import app.notifications4.containsSlash
import app.notifications4.parseRatioOrDouble
import app.util.UnitConverter
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.Serving
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.CompareFood
import kotlin.jvm.internal.Ref
import android.util.Log

/**
 * firstTime is a Ref.BooleanRef, so the flag is shared with the code that created this action and
 * keeps its value across invocations.
 */
class ServingSelectAction(
    private val holder: CompareFoodViewHolder,
    private val firstTime: Ref.BooleanRef,
    private val mealItem: MealItem,
    private val compareFood: CompareFood,
    private val variant: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (variant) {
            0 -> {
                val binding = holder.binding
                binding.servingText.text = binding.servingSpinner.selectedItem.toString()
                println("firstTime -> ${firstTime.element}")
                // Skipped on the first invocation, so setting up the spinner does not count as a
                // user choice.
                if (!firstTime.element) {
                    val servingSelected = binding.servingSpinner.selectedItem.toString()
                    //rename serving spinner
                    binding.servingText.text = binding.servingSpinner.selectedItem.toString()
                    // Throws ClassCastException if variant 0 is paired with anything other than a
                    // Recipe.
                    val recipe = mealItem as Recipe
                    // Takes the first custom serving whose servingNamesWithoutQuantity equals the
                    // cleaned spinner text, or null if none does.
                    val servingIsMatching: Serving? =
                        recipe.servingsCustom.find { serving ->
                            val servingWithoutPortionAndNumber = cleanServingText(binding.servingSpinner.selectedItem.toString())
                            serving.servingNamesWithoutQuantity == servingWithoutPortionAndNumber
                        }
                    var cantidad: String
                    if (servingIsMatching != null && UnitConverter.isNumeric(servingIsMatching.quantityWithoutName) && servingIsMatching.quantityWithoutName.toDouble() > 1.0 && !servingIsMatching.validateIfItIsServingsDefault()) {
                        cantidad = UnitConverter.formatNumber(servingIsMatching.quantityWithoutName.toDouble(), 1).toString()
                        binding.quantityInput.setText(cantidad)
                        // Reads the value back from the field so cantidad holds exactly what the
                        // input shows.
                        cantidad = binding.quantityInput.text.toString()
                    } else {
                        // servingIsMatching may be null here, and it is passed to the recipe as it
                        // is.
                        val num = recipe.fetchServingQuantityToChange(servingIsMatching)
                        binding.quantityInput.setText(num)
                        cantidad = binding.quantityInput.text.toString()
                        // An empty field falls back to one serving.
                        if (cantidad.isEmpty()) {
                            cantidad = "1"
                        }
                    }
                    recipe.selectedNumberOfServingsRaw = cantidad
                    val servingName = binding.servingSpinner.selectedItem.toString()
                    // The second lookup skips servings named "100 g" and "100 ml". If nothing
                    // matches, selectedServing stays null and no serving is marked below. In the
                    // catch branch, first() throws again if the list is empty.
                    var selectedServing: Serving? = try {
                        recipe.servingsCustom.firstOrNull { serving ->
                            (serving.name != "100 g" && serving.name != "100 ml") && run {
                                val servingWithoutPortionAndNumber = cleanServingText(servingName)
                                Log.d("servingWithoutPortionAndNumber", servingWithoutPortionAndNumber.toString())
                                serving.servingNamesWithoutQuantity == servingWithoutPortionAndNumber
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        recipe.servingsCustom.first()
                    }
                    selectedServing?.isSelected = true
                    // Clears the flag on every other serving so that at most one stays selected.
                    for (serving in recipe.servingsCustom) {
                        if (serving != selectedServing) {
                            serving.isSelected = false
                        }
                    }
                    println("------ compare serving selected ------")

                    // bindingAdapterPosition is RecyclerView.NO_POSITION when the holder is not
                    // currently bound.
                    val adapterPosition = holder.bindingAdapterPosition
                    holder.itemListener.onCompareFoodUpdated(compareFood, "serving", adapterPosition)
                }
                // Cleared after every call, so only the very first invocation is skipped.
                firstTime.element = false
            }
            else -> {
                val binding = holder.binding
                binding.servingText.text = binding.servingSpinner.selectedItem.toString()
                println("firstTime -> ${firstTime.element}")
                if (!firstTime.element) {
                    // Throws ClassCastException if mealItem is not a Food.
                    val food = mealItem as Food
                    val servingIsMatching: Serving? =
                        food.servingsCustom.find { serving ->
                            val servingWithoutPortionAndNumber = cleanServingText(binding.servingSpinner.selectedItem.toString())
                            serving.servingNamesWithoutQuantity == servingWithoutPortionAndNumber
                        }
                    val servingLeadingNumber: Double? = servingIsMatching?.fetchLeadingNumber
                    var cantidad: String
                    // A leading number of exactly 1.0 goes to the else branch, like a missing
                    // match or a default serving.
                    if (servingIsMatching != null && servingLeadingNumber != null && servingLeadingNumber != 1.0 && !servingIsMatching.validateIfItIsServingsDefault()) {
                        var cantidadNum = servingLeadingNumber
                        // A fraction is divided by itself, so it becomes 1.0. For example, a
                        // leading number of 0.5 gives 0.5 / 0.5 = 1.0, and the input shows the
                        // formatted 1.
                        if (cantidadNum < 1.0) {
                            cantidadNum = cantidadNum / servingLeadingNumber
                        }
                        cantidad = UnitConverter.formatNumber(cantidadNum, 1).toString()
                        binding.quantityInput.setText(cantidad)
                        cantidad = binding.quantityInput.text.toString()
                    } else {
                        // With no matching serving, the quantity defaults to "1".
                        val num = servingIsMatching?.let { food.fetchServingQuantityToChange(it) } ?: "1"
                        binding.quantityInput.setText(num)
                        cantidad = binding.quantityInput.text.toString()
                        if (cantidad.isEmpty()) {
                            cantidad = "1"
                        }
                    }
                    food.selectedNumberOfServingsRaw = cantidad

                    // Selección segura del serving que coincide
                    val servingName = binding.servingSpinner.selectedItem.toString()
                    // Checks run in order, and the first one that fires decides. Servings named by
                    // a portion label are rejected, as are numeric quantities above 1, slash
                    // quantities below 1 (an unparsable one counts as 1.0) and default servings
                    // larger than 1. Only after those does the name comparison run.
                    val selectedServing: Serving = food.servingsCustom.firstOrNull { serving ->
                        val isMatchingServing = run {
                            val quantityNum = serving.quantityWithoutName
                            val portionList = MeasureUnit.getAllPortionLabels()
                            if(portionList.isNotEmpty() && portionList.contains(serving.name)){
                                return@run false
                            }
                            if(UnitConverter.isNumeric(quantityNum) && quantityNum.toDouble() > 1.0){
                                return@run false
                            }
                            if(quantityNum.containsSlash() && (quantityNum.parseRatioOrDouble() ?: 1.0) < 1.0){
                                return@run false
                            }
                            if(serving.validateIfItIsServingsDefault() && serving.size > 1.0){
                                return@run false
                            }
                            // a numeric quantity on a unit name takes the serving size as the number of servings
                            if (UnitConverter.isNumeric(quantityNum) && serving.size > 1.0 && serving.name in MeasureUnit.values().map { it.displayName }) {
                                food.selectedNumberOfServingsRaw = serving.size.toString()
                                return@run true
                            }

                            val servingNamesWithoutQuantity = serving.servingNamesWithoutQuantity
                            val servingSpinnerToCompareWithoutQuantity = cleanServingText(servingName)
                            servingNamesWithoutQuantity == servingSpinnerToCompareWithoutQuantity
                        }
                        isMatchingServing
                    } ?: run {
                        // If no serving passes the predicate, the first custom serving is used,
                        // and first() throws NoSuchElementException when the list is empty.
                        val string = "error servingsCustom in compare food ${food.name}"
                        println(string)
                        food.servingsCustom.first()
                    }
                    // Unlike the Recipe branch, this branch always marks a serving, because the
                    // fallback never yields null.
                    selectedServing.isSelected = true
                    for (serving in food.servingsCustom) {
                        if (serving != selectedServing) {
                            serving.isSelected = false
                        }
                    }
                    println("------ compare serving selected ------")

                    val adapterPosition = holder.bindingAdapterPosition
                    holder.itemListener.onCompareFoodUpdated(compareFood, "serving", adapterPosition)
                }
                // Same as the Recipe branch: after this, every later spinner selection runs the
                // full update.
                firstTime.element = false
            }
        }
    }
}
