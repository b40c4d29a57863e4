package nutrition.nutrients

/**
 * A nutrient that the nutrition score, the nutrient widgets and the breakdown screens show.
 *
 * The declaration order is part of the data: [NutrientCategories.toCategoryPair] and the
 * nutrient definitions of the score screen are keyed by [ordinal] (0-9 main and limited
 * nutrients, 10-21 vitamins, 22-29 totals and extras, 30 food quality, 31 alcohol, 32-40
 * minerals). [id] is what the user's saved nutrient order (`User.nutrientsOrder`) stores.
 */
enum class NutrientType(val id: String) {
    CALORIES("calories"),
    PROTEINS("protein"),
    CARBS("carbs"),
    FATS("fat"),
    FIBER("fiber"),
    SATURATED_FAT("satFat"),
    TRANS_FAT("transFat"),
    ADDED_SUGAR("addedSugars"),
    SODIUM("sodium"),
    SALT("salt"),
    VITAMIN_A("vitaminA"),
    VITAMIN_C("vitaminC"),
    VITAMIN_D("vitaminD"),
    VITAMIN_E("vitaminE"),
    VITAMIN_K("vitaminK"),
    VITAMIN_B1("vitaminB1"),
    VITAMIN_B2("vitaminB2"),
    VITAMIN_B3("vitaminB3"),
    VITAMIN_B5("vitaminB5"),
    VITAMIN_B6("vitaminB6"),
    VITAMIN_B12("vitaminB12"),
    FOLATE("folate"),
    VITAMINS("vitamins"),
    MINERALS("minerals"),
    CAFFEINE("caffeine"),
    WATER("water"),
    CHOLESTEROL("cholesterol"),
    SUGAR("sugars"),
    OMEGA_3("omega3"),
    OMEGA_6("omega6"),
    FOOD_QUALITY("foodQuality"),
    ALCOHOL("alcohol"),
    CALCIUM("calcium"),
    IRON("iron"),
    MAGNESIUM("magnesium"),
    PHOSPHORUS("phosphorus"),
    POTASSIUM("potassium"),
    ZINC("zinc"),
    SELENIUM("selenium"),
    COPPER("copper"),
    MANGANESE("manganese"),

    // Score groups without a nutrient value of their own (no category pair).
    KCAL_ONLY("kcalOnly"),
    ENTEROCYTE("enterocyte"),
    COLON("colon"),
    ANTIOXIDANTS("antioxidants");

    companion object {
        // Other names that the callers use for the same nutrients.
        @JvmField val ENERGY = CALORIES
        @JvmField val PROTEIN = PROTEINS
        @JvmField val CARB = CARBS
        @JvmField val FAT = FATS
        @JvmField val SATFATS = SATURATED_FAT
        @JvmField val TRANSFATS = TRANS_FAT
        @JvmField val ADDED_SUGARS = ADDED_SUGAR
        @JvmField val ADDEDSUGARS = ADDED_SUGAR
        @JvmField val VITAMIN_B9 = FOLATE
        @JvmField val QUALITY = FOOD_QUALITY

        /** The nutrients shown when the user has saved no order: the main nutrients. */
        fun defaultList(): List<NutrientType> = NutrientCategories.mainNutrients
    }
}
