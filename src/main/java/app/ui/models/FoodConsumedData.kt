/*
 * Holds one food's consumption summary: its name, how many times it was eaten, the total grams and
 * a category.
 */
package app.ui.models

data class FoodConsumedData(
    val name: String,
    val times: Int,
    val totalGrams: Double,
    val category: String,
) {
    companion object {
    /**
     * A fixed list of eight entries, each with an empty category string, built once when the
     * companion object is first used.
     */
    val sampleFoods = listOf(
        FoodConsumedData("Grilled Chicken Breast", 2, 350.0, ""),
        FoodConsumedData("White Rice", 1, 150.0, ""),
        FoodConsumedData("Avocado", 3, 120.5, ""),
        FoodConsumedData("Whey Protein Shake", 1, 35.0, ""),
        FoodConsumedData("Oatmeal", 1, 60.0, ""),
        FoodConsumedData("Banana", 2, 240.0, ""),
        FoodConsumedData("Greek Yogurt", 1, 125.0, ""),
        FoodConsumedData("Almonds", 4, 40.0, "")
    )
    }
}
