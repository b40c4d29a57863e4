package nutrition.nutrients

/**
 * Nutrient lists per category, and the category/subcategory pair of each nutrient
 * via [toCategoryPair].
 */
object NutrientCategories {

    // ============================================
    // LISTAS DE NUTRIENTES POR CATEGORÍA
    // ============================================

    // 🎯 CATEGORÍA: main nutrients
    val mainNutrients = listOf(
        NutrientType.CALORIES,
        NutrientType.PROTEINS,
        NutrientType.CARBS,
        NutrientType.FATS,
        NutrientType.FIBER
    )

    // 🎯 CATEGORÍA: nutrients to limit
    val limitedNutrients = listOf(
        NutrientType.SATURATED_FAT,
        NutrientType.TRANS_FAT,
        NutrientType.ADDED_SUGAR,
        NutrientType.SODIUM,
        NutrientType.SALT
    )

    // 🎯 CATEGORÍA: micronutrients - VITAMINS (subcategoría vitamins)
    val micronutrientVitamins = listOf(
        NutrientType.VITAMIN_A,
        NutrientType.VITAMIN_C,
        NutrientType.VITAMIN_D,
        NutrientType.VITAMIN_E,
        NutrientType.VITAMIN_K,
        NutrientType.VITAMIN_B1,
        NutrientType.VITAMIN_B2,
        NutrientType.VITAMIN_B3,
        NutrientType.VITAMIN_B5,
        NutrientType.VITAMIN_B6,
        NutrientType.VITAMIN_B12,
        NutrientType.FOLATE,
        NutrientType.VITAMINS
    )

    // 🎯 CATEGORÍA: micronutrients - MINERALS (subcategoría minerals)
    val micronutrientMinerals = listOf(
        NutrientType.MINERALS,
        NutrientType.CALCIUM,
        NutrientType.IRON,
        NutrientType.MAGNESIUM,
        NutrientType.PHOSPHORUS,
        NutrientType.POTASSIUM,
        NutrientType.ZINC,
        NutrientType.SELENIUM,
        NutrientType.COPPER,
        NutrientType.MANGANESE
    )

    // 🎯 CATEGORÍA: others
    val otherNutrients = listOf(
        NutrientType.FOOD_QUALITY,
        NutrientType.ALCOHOL
    )

    // Keyed by the declaration order of NutrientType
    @JvmStatic
    fun NutrientType.toCategoryPair(): Pair<String, String> = when (ordinal) {
        // Each mapping depends on the declaration position of a NutrientType constant. Reordering,
        // inserting or removing constants changes every pair that follows, so this table must be
        // updated with the enum. Any ordinal above 40 throws NoWhenBranchMatchedException.
        0 -> Pair("main nutrients", "calories")
        1 -> Pair("main nutrients", "protein")
        2 -> Pair("main nutrients", "carbohydrates")
        3 -> Pair("main nutrients", "fat")
        4 -> Pair("main nutrients", "fiber")
        5 -> Pair("nutrients to limit", "saturatedFat")
        6 -> Pair("nutrients to limit", "transFat")
        7 -> Pair("nutrients to limit", "addedSugar")
        // Ordinals 8 and 9 share the "sodium" subcategory.
        8, 9 -> Pair("nutrients to limit", "sodium")
        in 10..21 -> Pair("micronutrients", "vitamins")
        in 22..29 -> Pair("", "")
        // Ordinals 22 to 29 return an empty category and subcategory pair.
        30 -> Pair("others", "foodQuality")
        31 -> Pair("others", "alcohol")
        in 32..40 -> Pair("micronutrients", "minerals")
        else -> throw NoWhenBranchMatchedException()
    }

    /**
     * [toCategoryPair] called with the nutrient as an argument, as the daily insights' nutrient tap (DispatchLambda
     * case 11) calls it on the object.
     */
    @JvmName("categoryPairOf")
    fun toCategoryPair(nutrient: NutrientType): Pair<String, String> = nutrient.toCategoryPair()
}
