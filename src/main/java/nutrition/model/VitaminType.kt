package nutrition.model

import app.meal.Gender
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.generalSearch.NutrientUnit

/**
 * The vitamins that the app tracks, with their unit and daily reference intake per sex.
 *
 * The declaration order is part of the data: the nutrient lookups keyed by [ordinal]
 * (label and progress values) follow it.
 */
enum class VitaminType(
    val title: String,
    private val nutrientUnit: NutrientUnit,
    private val targetMale: Double,
    private val targetFemale: Double,
) {
    VITAMIN_A("Vitamin A", NutrientUnit.MCG, 900.0, 700.0),
    VITAMIN_C("Vitamin C", NutrientUnit.MG, 90.0, 75.0),
    VITAMIN_D("Vitamin D", NutrientUnit.MCG, 15.0, 15.0),
    VITAMIN_E("Vitamin E", NutrientUnit.MG, 15.0, 15.0),
    VITAMIN_K("Vitamin K", NutrientUnit.MCG, 120.0, 90.0),
    VITAMIN_B1("Vitamin B1", NutrientUnit.MG, 1.2, 1.1),
    VITAMIN_B2("Vitamin B2", NutrientUnit.MG, 1.3, 1.1),
    VITAMIN_B3("Vitamin B3", NutrientUnit.MG, 16.0, 14.0),
    VITAMIN_B5("Vitamin B5", NutrientUnit.MG, 5.0, 5.0),
    VITAMIN_B6("Vitamin B6", NutrientUnit.MG, 1.3, 1.3),
    VITAMIN_B12("Vitamin B12", NutrientUnit.MCG, 2.4, 2.4),
    FOLATE("Folate", NutrientUnit.MCG, 400.0, 400.0);

    /** The unit as shown next to an amount ("mg", "µg"). */
    val label: String get() = nutrientUnit.displayLabel()

    /** Same as [label]. */
    val unit: String get() = label

    /** The vitamin's short name as the nutrient rows label it ("Vit a" ... "Folate"). */
    val titleRes: Int
        get() = when (this) {
            VITAMIN_A -> R.string.vit_a
            VITAMIN_C -> R.string.vit_c
            VITAMIN_D -> R.string.vit_d
            VITAMIN_E -> R.string.vit_e
            VITAMIN_K -> R.string.vit_k
            VITAMIN_B1 -> R.string.vit_b1
            VITAMIN_B2 -> R.string.vit_b2
            VITAMIN_B3 -> R.string.vit_b3
            VITAMIN_B5 -> R.string.vit_b5
            VITAMIN_B6 -> R.string.vit_b6
            VITAMIN_B12 -> R.string.vit_b12
            FOLATE -> R.string.folate
        }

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

/** The unit as the nutrient screens show it: micrograms as "µg". */
internal fun NutrientUnit.displayLabel(): String = if (this == NutrientUnit.MCG) "µg" else id
