package nutrition.model

import app.meal.Gender
import com.dalrivo.technologies.Draleto.refactor.data.local.models.NutrientsProgress
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.generalSearch.NutrientUnit

/**
 * The minerals that the app tracks, with their unit and daily reference intake per sex.
 *
 * The declaration order is part of the data: the nutrient lookups keyed by [ordinal]
 * (label and progress values) follow it.
 */
enum class MineralType(
    val title: String,
    private val nutrientUnit: NutrientUnit,
    private val targetMale: Double,
    private val targetFemale: Double,
) {
    CALCIUM("Calcium", NutrientUnit.MG, 1000.0, 1000.0),
    IRON("Iron", NutrientUnit.MG, 8.0, 18.0),
    MAGNESIUM("Magnesium", NutrientUnit.MG, 420.0, 320.0),
    PHOSPHORUS("Phosphorus", NutrientUnit.MG, 700.0, 700.0),
    POTASSIUM("Potassium", NutrientUnit.MG, 3500.0, 3500.0),
    ZINC("Zinc", NutrientUnit.MG, 11.0, 8.0),
    SELENIUM("Selenium", NutrientUnit.MCG, 55.0, 55.0),
    COPPER("Copper", NutrientUnit.MCG, 900.0, 900.0),
    MANGANESE("Manganese", NutrientUnit.MG, 2.3, 1.8);

    /** The unit as shown next to an amount ("mg", "µg"). */
    val label: String get() = nutrientUnit.displayLabel()

    /** Same as [label]. */
    val unit: String get() = label

    /** The unit id that a nutrient item stores. */
    fun key(): String = nutrientUnit.id

    /** The daily reference intake for [gender]; without a gender the male value. */
    fun targetFor(gender: Gender?): Double = if (gender == Gender.FEMALE) targetFemale else targetMale

    fun forGender(gender: Gender?): Double = targetFor(gender)
    fun getTargetFor(gender: Gender?): Double = targetFor(gender)
    fun dailyTarget(gender: Gender?): Double = targetFor(gender)
    fun recommendedFor(gender: Gender?): Double = targetFor(gender)
    fun recommendedIntake(gender: Gender?): Double = targetFor(gender)
    fun recommendedValue(gender: Gender?): Double = targetFor(gender)
}

/** The amount of [mineral] in a day's [progress]; null without progress or without that mineral's amount. */
fun consumedMineral(mineral: MineralType, progress: NutrientsProgress?): Double? = when (mineral) {
    MineralType.CALCIUM -> progress?.calcium
    MineralType.IRON -> progress?.iron
    MineralType.MAGNESIUM -> progress?.magnesium
    MineralType.PHOSPHORUS -> progress?.phosphorus
    MineralType.POTASSIUM -> progress?.potassium
    MineralType.ZINC -> progress?.zinc
    MineralType.SELENIUM -> progress?.selenium
    MineralType.COPPER -> progress?.copper
    MineralType.MANGANESE -> progress?.manganese
}
