/*
 * Defines fixed groups of MacroType widget entries and looks entries up by their widgetId string.
 * The group functions build a new list on each call and keep the order written here.
 * getAllWidgets() builds on getNutrientWidgets(). findWidgetById() and getWidgetTitle() both scan
 * every MacroType value for a matching widgetId.
 */
package app.widgets

/**
 * Returns a new mutable ArrayList on each call, so a caller can add or remove entries without
 * touching later results. It holds the 35 nutrient entries followed by STEPS, SLEEP and
 * FOOD_QUALITY, 38 in all. Measure entries, PHOTOS and ADDMORE are not included.
 */
fun getAllWidgets(): ArrayList<MacroType> {
    val widgets= ArrayList<MacroType>()
    widgets.addAll(getNutrientWidgets())
    widgets.add(MacroType.STEPS)
    widgets.add(MacroType.SLEEP)
    widgets.add(MacroType.FOOD_QUALITY)
    return widgets
}

/**
 * The 35 nutrient entries, with WATER and ALCOHOL among them. getAllWidgets() copies them first,
 * in this order.
 */
fun getNutrientWidgets(): List<MacroType> {
    return listOf(
        MacroType.CALORIES,
        MacroType.CARBS,
        MacroType.PROTEINS,
        MacroType.TOTAL_FAT,
        MacroType.SATURATED_FAT,
        MacroType.TRANS_FAT,
        MacroType.SUGARS,
        MacroType.ADDED_SUGARS,
        MacroType.SALT,
        MacroType.SODIUM,
        MacroType.FIBER,
        MacroType.NET_CARBS,
        MacroType.WATER,
        MacroType.VITAMIN_A,
        MacroType.VITAMIN_B1,
        MacroType.VITAMIN_B2,
        MacroType.VITAMIN_B3,
        MacroType.VITAMIN_B5,
        MacroType.VITAMIN_B6,
        MacroType.VITAMIN_B12,
        MacroType.VITAMIN_C,
        MacroType.VITAMIN_D,
        MacroType.VITAMIN_E,
        MacroType.VITAMIN_K,
        MacroType.FOLATE,
        MacroType.CALCIUM,
        MacroType.IRON,
        MacroType.MAGNESIUM,
        MacroType.PHOSPHORUS,
        MacroType.POTASSIUM,
        MacroType.ZINC,
        MacroType.SELENIUM,
        MacroType.COPPER,
        MacroType.MANGANESE,
        MacroType.ALCOHOL,
    )
}

/**
 * Holds the same ten entries, in the same order, as getMeasureWidgets() after its first two,
 * TRUE_WEIGHT and WEIGHT.
 */
fun getZalreTecWidgets(): List<MacroType> {
    return listOf(
        MacroType.FAT_PERCENTAGE,
        MacroType.MEASURE_LEAN_BODY_MASS,
        MacroType.MEASURE_WAIST,
        MacroType.MEASURE_NECK,
        MacroType.MEASURE_HIP,
        MacroType.MEASURE_ARM,
        MacroType.MEASURE_THIGH,
        MacroType.MEASURE_CHEST,
        MacroType.MEASURE_FOREARM,
        MacroType.MEASURE_CALF
    )
}
/**
 * FAT_PERCENTAGE and the MEASURE_* entries also appear in getZalreTecWidgets(), so a widget can
 * belong to both groups.
 */
fun getMeasureWidgets(): List<MacroType> {
    return listOf(
        MacroType.TRUE_WEIGHT,
        MacroType.WEIGHT,
        MacroType.FAT_PERCENTAGE,
        MacroType.MEASURE_LEAN_BODY_MASS,
        MacroType.MEASURE_WAIST,
        MacroType.MEASURE_NECK,
        MacroType.MEASURE_HIP,
        MacroType.MEASURE_ARM,
        MacroType.MEASURE_THIGH,
        MacroType.MEASURE_CHEST,
        MacroType.MEASURE_FOREARM,
        MacroType.MEASURE_CALF
    )
}

// Same as getNutrientWidgets() without ADDED_SUGARS and WATER.
fun getNutrientWidgetsExcludingWaterAndAddedSugars(): List<MacroType> {
    // Keeps the order of getNutrientWidgets() with those two removed, leaving 33 entries. A new
    // entry there is not added here on its own.
    return listOf(
        MacroType.CALORIES,
        MacroType.CARBS,
        MacroType.PROTEINS,
        MacroType.TOTAL_FAT,
        MacroType.SATURATED_FAT,
        MacroType.TRANS_FAT,
        MacroType.SUGARS,
        MacroType.SALT,
        MacroType.SODIUM,
        MacroType.FIBER,
        MacroType.NET_CARBS,
        MacroType.VITAMIN_A,
        MacroType.VITAMIN_B1,
        MacroType.VITAMIN_B2,
        MacroType.VITAMIN_B3,
        MacroType.VITAMIN_B5,
        MacroType.VITAMIN_B6,
        MacroType.VITAMIN_B12,
        MacroType.VITAMIN_C,
        MacroType.VITAMIN_D,
        MacroType.VITAMIN_E,
        MacroType.VITAMIN_K,
        MacroType.FOLATE,
        MacroType.CALCIUM,
        MacroType.IRON,
        MacroType.MAGNESIUM,
        MacroType.PHOSPHORUS,
        MacroType.POTASSIUM,
        MacroType.ZINC,
        MacroType.SELENIUM,
        MacroType.COPPER,
        MacroType.MANGANESE,
        MacroType.ALCOHOL
    )
}

/**
 * Walks MacroType.values() in declaration order and returns the first entry whose widgetId equals
 * id. It returns null when no entry matches, including for an empty id.
 */
fun findWidgetById(id: String): MacroType? {
    return MacroType.values().find { it.widgetId == id }
}

/**
 * These are plain widgetId strings, not MacroType entries. An id that no entry's widgetId matches
 * gives null from findWidgetById() and "Unknown" from getWidgetTitle().
 */
fun getDefaultWidgetIds(): List<String> {
    return listOf(
        "calories",
        "weight",
        "photos"
    )
}

fun getWidgetTitle(widgetId: String): String {
    // Uses the same first-match lookup as findWidgetById(), so both resolve an id to the same
    // entry.
    val widget = MacroType.values().firstOrNull { it.widgetId == widgetId }
    // The titles are fixed English text. An id with no match leaves widget null, and like any
    // entry without its own branch it falls to else, so getWidgetTitle("missing") returns
    // "Unknown".
    return when (widget) {

        MacroType.CALORIES -> "Calories"
        MacroType.CARBS -> "Carbohydrates"
        MacroType.PROTEINS -> "Protein"
        MacroType.TOTAL_FAT -> "Total Fats"
        MacroType.FIBER -> "Fiber"
        MacroType.NET_CARBS -> "NetCarbs"
        MacroType.SATURATED_FAT -> "Saturated Fat"
        MacroType.TRANS_FAT -> "Trans Fats"
        MacroType.SUGARS -> "Sugars"
        MacroType.ADDED_SUGARS -> "Added Sugars"
        MacroType.SALT -> "Salt"
        MacroType.SODIUM -> "Sodium"

        MacroType.TRUE_WEIGHT -> "True Weight"
        MacroType.WEIGHT -> "Weight"
        MacroType.FAT_PERCENTAGE -> "Fat%"
        MacroType.MEASURE_LEAN_BODY_MASS -> "Lean Body Mass"

        MacroType.MEASURE_WAIST -> "Waist"
        MacroType.MEASURE_NECK -> "Neck"
        MacroType.MEASURE_HIP -> "Hip"
        MacroType.MEASURE_ARM -> "Arm"
        MacroType.MEASURE_THIGH -> "Thigh"
        MacroType.MEASURE_CHEST -> "Chest"
        MacroType.MEASURE_FOREARM -> "Forearm"
        MacroType.MEASURE_CALF -> "Calf"
        MacroType.VITAMIN_A -> "Vitamin A"
        MacroType.VITAMIN_B1 -> "Vitamin B1"
        MacroType.VITAMIN_B2 -> "Vitamin B2"
        MacroType.VITAMIN_B3 -> "Vitamin B3"
        MacroType.VITAMIN_B5 -> "Vitamin B5"
        MacroType.VITAMIN_B6 -> "Vitamin B6"
        MacroType.VITAMIN_B12 -> "Vitamin B12"
        MacroType.VITAMIN_C -> "Vitamin C"
        MacroType.VITAMIN_D -> "Vitamin D"
        MacroType.VITAMIN_E -> "Vitamin E"
        MacroType.VITAMIN_K -> "Vitamin K"
        MacroType.FOLATE -> "Folate"
        MacroType.CALCIUM -> "Calcium"
        MacroType.IRON -> "Iron"
        MacroType.MAGNESIUM -> "Magnesium"
        MacroType.PHOSPHORUS -> "Phosphorus"
        MacroType.POTASSIUM -> "Potassium"
        MacroType.ZINC -> "Zinc"
        MacroType.SELENIUM -> "Selenium"
        MacroType.COPPER -> "Copper"
        MacroType.MANGANESE -> "Manganese"

        MacroType.PHOTOS -> "Photos"
        MacroType.WATER -> "Water"
        MacroType.FOOD_QUALITY -> "Food Quality"
        MacroType.ALCOHOL -> "Alcohol"
        MacroType.STEPS -> "Steps"
        MacroType.SLEEP -> "Sleep"
        MacroType.ADDMORE -> "AddMore"
        else -> "Unknown"
    }
}
