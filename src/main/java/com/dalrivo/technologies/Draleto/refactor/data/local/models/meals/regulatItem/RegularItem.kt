package com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem

import app.meal.MeasureUnit
import app.util.UnitConverter
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.Serving
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.NutritionLabel
import java.io.Serializable
import java.util.Calendar
import java.util.Date

/**
 * A meal item with a nutrition label and servings: [Food], [Recipe] and the planner foods. The
 * label holds the values of one [totalServingSize]; the selected amount is
 * [selectedNumberOfServingsRaw] of the serving named [selectedNumberOfServingType].
 */
abstract class RegularItem(
    override var uid: Int = 0,
    override var uniqueID: String = "",
    override var mealUID: String = "",
    override var name: String = "",
    override var registrationDate: Date = Date(),
    override var isEaten: Boolean = false,
    override var order: Int = -1,
    open var category: String = "",
    open var country: String = "",
    open var firestoreId: String? = null,
    open val isCreatedByUser: Boolean = false,
    open var isFavorite: Boolean = false,
    open var objectId: String = "",
    open var selectedNumberOfServingsRaw: String = "1",
    open var selectedNumberOfServingType: String = "",
    open var servingUnit: String = "",
    open val totalServingName: String = "",
    open val totalServingSize: Double = 0.0,
    open var nutritionLabel: NutritionLabel = NutritionLabel(),
    open var servingsCustom: List<Serving> = emptyList(),
    open var servings: List<Serving> = emptyList(),
    open var language: String = "",
    open var isObvaBexShare: Boolean = false,
    open var repetitiveRegularItemUID: String? = null,
    open val nutritionalScore: Int? = null
) : MealItem(uid, uniqueID, mealUID, name, registrationDate, isEaten, order), Serializable {

    /**
     * The selected number of servings; a fraction such as "1/2" reads as 0.5 and an unreadable
     * value as 1.
     */
    val selectedNumberOfServing: Double
        get() = parseNumberOfServings(selectedNumberOfServingsRaw)

    /**
     * The number of servings shown once the serving is validated (the nutrition label update shows it).
     * Guess: [selectedNumberOfServing], the amount counted in the selected serving.
     */
    val selectedNumberOfServingValidatedByServing: Double
        get() = selectedNumberOfServing

    /** The item is logged with no amount (zero servings selected). */
    val servingSelectedZero: Boolean
        get() = selectedNumberOfServing == 0.0

    /** [isFavorite] under the name the food screens set it by. */
    var favorite: Boolean
        @JvmName("readFavorite") get() = isFavorite
        @JvmName("writeFavorite") set(value) { isFavorite = value }

    /** [isObvaBexShare] under the name the plan sync sets it by (items of other members). */
    var obvaBexShare: Boolean
        @JvmName("readObvaBexShare") get() = isObvaBexShare
        @JvmName("writeObvaBexShare") set(value) { isObvaBexShare = value }

    /** The day of the meal this item is in, read from [mealUID] as [obtenerFechaManual] does. */
    fun getMealRealRegistrationDate(): Date = obtenerFechaManual(mealUID)

    /**
     * The serving the amount is counted in, looked up by name among the custom servings first;
     * without a match, the item's total serving.
     */
    val selectedServing: Serving
        get() = (servingsCustom + servings).firstOrNull { it.name == selectedNumberOfServingType }
            ?: Serving(totalServingName, totalServingSize, servingUnit)

    /**
     * Grams (or millilitres) of the selected amount.
     */
    fun fetchSelectedSizeInUnits(): Double =
        selectedNumberOfServing * selectedServing.size

    /**
     * The label scaled from [totalServingSize] to the selected amount.
     */
    open fun fetchNutritionLabelCalculated(): NutritionLabel {
        val factor = if (totalServingSize > 0.0) fetchSelectedSizeInUnits() / totalServingSize else selectedNumberOfServing
        return nutritionLabel.scaled(factor)
    }

    /** [fetchNutritionLabelCalculated] as a property: the label of the selected amount. */
    val nutritionLabelCalculated: NutritionLabel
        get() = fetchNutritionLabelCalculated()

    /**
     * The label of one gram (or millilitre): the selected amount's label over its size; the
     * selected amount's label when the size is 0.
     */
    fun fetchNutritionLabelPerGram(): NutritionLabel {
        val size = fetchSelectedSizeInUnits()
        val label = fetchNutritionLabelCalculated()
        return if (size > 0.0) label.scaled(1.0 / size) else label
    }

    /**
     * Adds the unit servings every serving list offers when they are missing, as the ingredient
     * serving lists are built: "100 g", "g" and "oz" for an item counted in grams, "100 ml", "ml"
     * and "fl oz" for one counted in millilitres. Names are compared as they are; the custom
     * servings already there are kept.
     */
    fun addBasicServings() {
        val basics = if (servingUnit == MeasureUnit.MILLILITER.unitKey()) {
            listOf(Serving("100 ml", 100.0, "ml"), Serving("ml", 1.0, "ml"), Serving("fl oz", 1.0, "fl_oz"))
        } else {
            listOf(Serving("100 g", 100.0), Serving("g", 1.0), Serving("oz", 1.0, "oz"))
        }
        val missing = basics.filter { basic -> servingsCustom.none { it.name == basic.name } }
        if (missing.isNotEmpty()) servingsCustom = servingsCustom + missing
    }

    /**
     * Adds the user's custom servings [customServings] to [servingsCustom] without repeating one
     * that is already there (compared by name, as [addBasicServings] does), as the food detail
     * screens add them before a serving is picked (FoodDetailDialog.prepareFoodItem,
     * BottomPaddingInsetsListener).
     */
    fun validateNoAddingRepetitiveCustomServings(customServings: List<Serving>) {
        val missing = customServings.filter { custom -> servingsCustom.none { it.name == custom.name } }
            .distinctBy { it.name }
        if (missing.isNotEmpty()) servingsCustom = servingsCustom + missing
    }

    /**
     * Marks the selected serving in [servingsCustom] ("validamos serving seleccionado", as the food
     * detail dialog calls it before adding servings, FoodDetailDialog.prepareFoodItem): the one named
     * [selectedNumberOfServingType] becomes the only selected one; when none has that name and none
     * is selected, the first is, as Food.fetchListServingFromGeneralSearchForIngridient keeps exactly
     * one serving selected. Guess: the name match, as [selectedServing] looks the serving up.
     */
    fun validateSelectedServing() {
        val byType = servingsCustom.firstOrNull { it.name == selectedNumberOfServingType }
        if (byType != null) servingsCustom.forEach { it.isSelected = it === byType }
        else if (servingsCustom.none { it.isSelected }) servingsCustom.firstOrNull()?.isSelected = true
    }

    /**
     * Counts a "100 g" / "100 ml" / "100 oz" / "100 fl oz" selection in its single-unit sibling
     * ("g", "ml", "oz", "fl oz"), as [Serving.updateServingSelected100mlOr100g] moves the mark:
     * the amount is multiplied by the ratio of the two sizes so the weight stays the same. Only
     * an amount counted in that serving (named by [selectedNumberOfServingType]) is re-expressed;
     * a recipe's portion count ("number") keeps its value. Nothing when there are no servings.
     */
    fun updatingSelectedNumberOfServingWithDefaultServing() {
        if (servingsCustom.isEmpty()) return
        val previous = servingsCustom.firstOrNull { it.isSelected }
            ?: servingsCustom.firstOrNull { it.name == selectedNumberOfServingType }
            ?: return
        val unitServing = Serving.updateServingSelected100mlOr100g(servingsCustom)
        if (unitServing === previous || previous.name != selectedNumberOfServingType || unitServing.size <= 0.0) return
        selectedNumberOfServingsRaw = (selectedNumberOfServing * previous.size / unitServing.size).toString()
        selectedNumberOfServingType = unitServing.name
    }

    /**
     * Checks the selected serving after the serving lists were rebuilt (solver, search and recipe
     * screens): a unit serving of 100 is counted in its single unit
     * ([updatingSelectedNumberOfServingWithDefaultServing]); with none selected, the one named
     * [selectedNumberOfServingType] (else the first) is marked ([validateSelectedServing]).
     * Guess: the two flags of the search and solver calls change nothing more here.
     */
    @Suppress("UNUSED_PARAMETER")
    fun validateIfHasUnitServingSelected(
        checkIfIsServingToClone: Boolean = false,
        checkToRecalculateRatioFromGeneralSearch: Boolean = false
    ) {
        if (servingsCustom.isEmpty()) return
        if (servingsCustom.none { it.isSelected }) validateSelectedServing()
        updatingSelectedNumberOfServingWithDefaultServing()
    }

    /**
     * Drops repeated servings from [servingsCustom] ([Serving.fetchServingNoRepetitives]: one
     * entry per serving name without its quantity, the selected one kept).
     */
    fun validateServingNames() {
        if (servingsCustom.isNotEmpty()) servingsCustom = Serving.fetchServingNoRepetitives(servingsCustom)
    }

    /**
     * Removes the unit servings ("100 g", "g", "oz", "ml" ...) from [servingsCustom] so that
     * [addBasicServings] adds them again under their usual names; the selected serving and the
     * one the amount is counted in stay.
     */
    fun clearUnitServingNames() {
        servingsCustom = servingsCustom.filter {
            !it.validateIfItIsServingsDefault() || it.isSelected || it.name == selectedNumberOfServingType
        }
    }

    /**
     * Counts the selected amount in the basic serving, so that amounts logged in different
     * servings add up (DailyRecordMerger): "g" or "ml" ([isImperial]: "oz" or "fl oz", at
     * 28.3495 g the ounce) of [servingsCustom], which becomes the selected serving. Nothing when
     * the list has no such serving.
     */
    fun fetchNumberOfServingsWithBasicServing(isImperial: Boolean) {
        val isVolume = servingUnit == MeasureUnit.MILLILITER.unitKey()
        val basicName = when {
            isImperial && isVolume -> Serving.SERVING_FL_OZ
            isImperial -> Serving.SERVING_OZ
            isVolume -> Serving.SERVING_ML
            else -> Serving.SERVING_G
        }
        val basic = servingsCustom.firstOrNull { it.name == basicName } ?: return
        val size = fetchSelectedSizeInUnits()
        val amount = if (isImperial) size / GRAMS_PER_OUNCE else if (basic.size > 0.0) size / basic.size else return
        selectedNumberOfServingsRaw = amount.toString()
        selectedNumberOfServingType = basic.name
        servingsCustom.forEach { it.isSelected = it === basic }
    }

    /**
     * The amount to show when the user switches to [serving]: the selected weight counted in that
     * serving, to one decimal; the stored amount when there is no serving or it has no size.
     */
    fun fetchServingQuantityToChange(serving: Serving?): String {
        if (serving == null || serving.size <= 0.0) return selectedNumberOfServingsRaw
        return UnitConverter.formatNumber(fetchSelectedSizeInUnits() / serving.size, 1)
    }

    /**
     * [servings] in the user's measuring system: an imperial user gets no gram or millilitre
     * servings, a metric user no oz or fl oz ones. When that would leave nothing, all of them.
     */
    fun servingsInImperialMetric(isImperial: Boolean, servings: List<Serving>): List<Serving> {
        val inSystem = servings.filter { if (isImperial) !it.isInGramsOrMililiters() else !it.isImperialServing() }
        return inSystem.ifEmpty { servings }
    }

    /**
     * The amount as shown under the item name, e.g. "1 1/2 taza (240 g)".
     */
    open fun generateNumberForMainPortion(isImperial: Boolean, isFavorite: Boolean = false): String {
        val amount = formatAmount(selectedNumberOfServing)
        val serving = selectedServing
        if (serving.name == serving.unit || serving.size == 1.0) return "$amount ${serving.name}"
        val size = fetchSelectedSizeInUnits()
        val shownSize = if (isImperial) size / GRAMS_PER_OUNCE else size
        val unit = if (isImperial) "oz" else serving.unit
        return "$amount ${serving.name} (${formatAmount(shownSize)} $unit)"
    }

    /**
     * The object id without the country suffix that user foods carry ("123-PE" gives "123").
     */
    fun fetchRealObjectID(): String = objectId.substringBefore("-")

    /**
     * The day of a meal read from its id ([mealUID] is the daily record id, the user's last four
     * characters and dd_MM_yyyy, then "_" and the meal type): that day at the current time;
     * [registrationDate] when the id holds no date.
     */
    fun obtenerFechaManual(mealUID: String): Date = try {
        val (day, month, year) = mealUID.substring(4).split("_").map { it.toInt() }
        Calendar.getInstance().apply { set(year, month - 1, day) }.time
    } catch (e: RuntimeException) {
        registrationDate
    }

    companion object {
        private const val GRAMS_PER_OUNCE = 28.3495

        /** Guess: [serving] is one of the unit servings [addBasicServings] gives [item] (by name). */
        fun isTallariaBasicServing(item: RegularItem, serving: Serving): Boolean =
            serving.name in if (item.servingUnit == MeasureUnit.MILLILITER.unitKey()) {
                listOf("100 ml", "ml", "fl oz")
            } else {
                listOf("100 g", "g", "oz")
            }

        /** Guess: [serving] is the item's selected serving, named by [selectedNumberOfServingType]. */
        fun matchesServing(item: RegularItem, serving: Serving): Boolean =
            serving.name == item.selectedNumberOfServingType

        fun parseNumberOfServings(raw: String): Double {
            val text = raw.trim().replace(",", ".")
            val parts = text.split(" ").filter { it.isNotEmpty() }
            if (parts.isEmpty()) return 1.0
            return parts.sumOf { part ->
                if (part.contains("/")) {
                    val numerator = part.substringBefore("/").toDoubleOrNull()
                    val denominator = part.substringAfter("/").toDoubleOrNull()
                    if (numerator == null || denominator == null || denominator == 0.0) return 1.0
                    numerator / denominator
                } else {
                    part.toDoubleOrNull() ?: return 1.0
                }
            }
        }

        private fun formatAmount(value: Double): String =
            if (value % 1.0 == 0.0) value.toLong().toString() else "%.1f".format(value)

        private fun NutritionLabel.scaled(factor: Double): NutritionLabel = NutritionLabel(
            calories = calories * factor,
            proteins = proteins * factor,
            fats = fats * factor,
            satFats = satFats?.times(factor),
            transFats = transFats?.times(factor),
            carbs = carbs * factor,
            sugars = sugars?.times(factor),
            fiber = fiber?.times(factor),
            sodium = sodium?.times(factor),
            salt = salt?.times(factor),
            nutrients = nutrients
        )
    }

    /**
     * Leaves one serving selected in [servingsCustom] when several are ([canValidate]: the preference
     * "canValidateIfServingSelectedAreMoreThanOne", MealItemsLoader): the one named
     * [selectedNumberOfServingType], else the first selected. Guess: as [validateSelectedServing] picks it.
     */
    fun validateIfHasTwoServingsSelected(canValidate: Boolean) {
        if (!canValidate) return
        val selected = servingsCustom.filter { it.isSelected }
        if (selected.size <= 1) return
        val kept = selected.firstOrNull { it.name == selectedNumberOfServingType } ?: selected.first()
        servingsCustom.forEach { it.isSelected = it === kept }
    }

    /**
     * Corrects the selected serving to the one the amount is counted in ([canCorrect]: the preference
     * "canRemoveCorrectServing", MealItemsLoader). Guess: [validateSelectedServing] does the marking.
     */
    fun correctServingSelected(canCorrect: Boolean) {
        if (canCorrect) validateSelectedServing()
    }

    /**
     * [addBasicServings] as the text-to-food converters call it (FoodElasticV2, RecipeElasticV2,
     * MealItemTextToFoodResponse), with the flag that they build a text-to-food item. Guess: the
     * flag changes nothing in which basic servings are added.
     */
    @Suppress("UNUSED_PARAMETER")
    fun addBasicServings(checkIfFromTextToFood: Boolean) = addBasicServings()
    /**
     * The basic servings a text-to-food (Tallaria) item offers, as FoodElasticV2 and
     * MealItemTextToFoodResponse add them after its servings are fetched. Guess: the unit servings
     * of [addBasicServings].
     */
    fun addingBasicServingForTallariaItems() = addBasicServings()
}
