package app.widgets

import com.dalrivo.technologies.Draleto.R

/**
 * The progress tracker's widgets: nutrients, body measures, weight, steps, sleep, food quality and
 * photos. [id] is the key stored in the user's progressCardsOrder and the key the charts and
 * daily-record fields use ([key] and [widgetId] are the same string). [category] groups the
 * nutrient picker's sections ("nutrition", "nutrients_to_limit", "vitamins", "minerals").
 * Label resources are null where the app has no string for the widget; callers then fall back to
 * the enum name or an empty label.
 */
enum class MacroType(
    val id: String,
    val category: String,
    val labelRes: Int? = null,
    val iconRes: Int? = null,
    val detailDescriptionRes: Int? = null,
    val drawableRes: Int? = null,
    val isNewItem: Boolean = false,
    val showBubble: Boolean = false,
) {
    CALORIES("calories", "nutrition", R.string.calories),
    CARBS("carbs", "nutrition", R.string.carbs),
    PROTEINS("proteins", "nutrition", R.string.proteins),
    TOTAL_FAT("fats", "nutrition", R.string.fats),
    SATURATED_FAT("saturatedFat", "nutrients_to_limit", R.string.saturated_fats),
    TRANS_FAT("transFat", "nutrients_to_limit", R.string.trans_fats),
    SUGARS("sugars", "nutrients_to_limit", R.string.sugar),
    ADDED_SUGARS("addedSugars", "nutrients_to_limit", R.string.added_sugar),
    SALT("salt", "nutrients_to_limit", R.string.salt),
    SODIUM("sodium", "nutrients_to_limit", R.string.sodium),
    FIBER("fiber", "nutrition", R.string.fiber),
    NET_CARBS("netCarbs", "nutrition", R.string.net_carbs),
    WATER("water", "nutrition"),
    VITAMIN_A("vitaminA", "vitamins"),
    VITAMIN_B1("vitaminB1", "vitamins"),
    VITAMIN_B2("vitaminB2", "vitamins"),
    VITAMIN_B3("vitaminB3", "vitamins"),
    VITAMIN_B5("vitaminB5", "vitamins"),
    VITAMIN_B6("vitaminB6", "vitamins"),
    VITAMIN_B12("vitaminB12", "vitamins"),
    VITAMIN_C("vitaminC", "vitamins"),
    VITAMIN_D("vitaminD", "vitamins"),
    VITAMIN_E("vitaminE", "vitamins"),
    VITAMIN_K("vitaminK", "vitamins"),
    FOLATE("folate", "vitamins", R.string.folate),
    CALCIUM("calcium", "minerals", R.string.calcium),
    IRON("iron", "minerals", R.string.iron),
    MAGNESIUM("magnesium", "minerals", R.string.magnesium),
    PHOSPHORUS("phosphorus", "minerals", R.string.phosphorus),
    POTASSIUM("potassium", "minerals", R.string.potassium),
    ZINC("zinc", "minerals", R.string.zinc),
    SELENIUM("selenium", "minerals", R.string.selenium),
    COPPER("copper", "minerals", R.string.copper),
    MANGANESE("manganese", "minerals", R.string.manganese),
    ALCOHOL("alcohol", "nutrients_to_limit", R.string.alcohol),
    TRUE_WEIGHT("trueWeight", "weight", isNewItem = true, showBubble = true),
    WEIGHT("weight", "weight"),
    FAT_PERCENTAGE("fatPercentage", "measures"),
    MEASURE_LEAN_BODY_MASS("leanBodyMass", "measures"),
    MEASURE_WAIST("waist", "measures", R.string.waist),
    MEASURE_NECK("neck", "measures", R.string.neck),
    MEASURE_HIP("hip", "measures", R.string.hip),
    MEASURE_ARM("arm", "measures", R.string.arm),
    MEASURE_THIGH("thigh", "measures", R.string.thigh),
    MEASURE_CHEST("chest", "measures", R.string.chest),
    MEASURE_FOREARM("forearm", "measures"),
    MEASURE_CALF("calf", "measures"),
    PHOTOS("photos", "photos"),
    STEPS("steps", "activity"),
    SLEEP("sleep", "activity"),
    FOOD_QUALITY("foodQuality", "quality"),
    ADD_MORE("addMore", "other"),
    // Nutrients the circular widget can label (units g and mg) but no widget list offers.
    SOLUBLE_FIBER("solubleFiber", "nutrition"),
    INSOLUBLE_FIBER("insolubleFiber", "nutrition"),
    MONOUNSATURATED_FAT("monounsaturatedFat", "nutrition"),
    POLYUNSATURATED_FAT("polyunsaturatedFat", "nutrition"),
    OMEGA_3("omega3", "nutrition"),
    OMEGA_6("omega6", "nutrition"),
    CHOLESTEROL("cholesterol", "nutrients_to_limit");

    /** The key the charts and the daily record's nutrient fields use. */
    val key: String get() = id

    /** The id stored in the user's progressCardsOrder. */
    val widgetId: String get() = id

    fun widgetId(): String = id

    val displayNameRes: Int? get() = labelRes

    val primaryLabelRes: Int? get() = labelRes

    /** Label used when a widget has no own label: the nutrient group's section title. */
    val fallbackLabelRes: Int?
        get() = when (category) {
            "vitamins" -> R.string.section_vitamins
            "minerals" -> R.string.section_minerals
            else -> null
        }

    companion object {
        /**
         * The body measures whose entries the progress history writes with the length unit: the
         * ZalreTec measures (getZalreTecWidgets); fat percentage and lean body mass are matched by
         * the history's own earlier branches.
         */
        fun lengthMetrics(): List<MacroType> = getZalreTecWidgets()

        /** Stored progressCardsOrder key of the fat-percentage widget. */
        const val FAT_PERCENTAGE_KEY = "fatPercentage"

        // The names some screens use for the same widgets.
        val ADDMORE get() = ADD_MORE
        val HIP get() = MEASURE_HIP
        val CARBOHYDRATES get() = CARBS
        val FATS get() = TOTAL_FAT
        val FAT get() = TOTAL_FAT
        val PROTEIN get() = PROTEINS
        val CARBS_NET get() = NET_CARBS
        val CARBS_FIBER get() = FIBER
        val CARBS_SUGAR_ADDED get() = ADDED_SUGARS
        val FAT_TOTAL_SATURATED get() = SATURATED_FAT
        val CARBS_TOTAL_FIBER_SOLUBLE get() = SOLUBLE_FIBER
        val CARBS_TOTAL_FIBER_INSOLUBLE get() = INSOLUBLE_FIBER
        val FAT_TOTAL_MONOUNSATURATED get() = MONOUNSATURATED_FAT
        val FAT_TOTAL_POLYUNSATURATED get() = POLYUNSATURATED_FAT
        val FAT_TOTAL_OMEGA_3 get() = OMEGA_3
        val FAT_TOTAL_OMEGA_6 get() = OMEGA_6
        val FAT_TOTAL_CHOLESTEROL get() = CHOLESTEROL
        val MINERAL_FOLATE_FOLATE get() = FOLATE
        val MINERAL_CALCIUM get() = CALCIUM
        val MINERAL_IRON get() = IRON
        val MINERAL_MAGNESIUM get() = MAGNESIUM
        val MINERAL_PHOSPHORUS get() = PHOSPHORUS
        val MINERAL_POTASSIUM get() = POTASSIUM
        val MINERAL_ZINC get() = ZINC
        val MINERAL_SELENIUM get() = SELENIUM
        val MINERAL_COPPER get() = COPPER
        val MINERAL_MANGANESE get() = MANGANESE

        /** Every widget a user can add to the tracker (nutrients, steps, sleep, food quality). */
        val allWidgets: List<MacroType> get() = getAllWidgets()

        /** The nutrient widgets, in the picker's order. */
        val macroTypes: List<MacroType> get() = getNutrientWidgets()

        fun getZalreTecWidgets(): List<MacroType> = app.widgets.getZalreTecWidgets()

        fun getCoreNutrientWidgets(): List<MacroType> = getNutrientWidgets()
    }
}
