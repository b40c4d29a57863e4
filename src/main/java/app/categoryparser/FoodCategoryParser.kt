package app.categoryparser

import foodcategory.FoodCategory

/**
 * Reads a stored `foodCategory` column back into its entry, for the DAOs that read food rows
 * (DailyRecordDaoImpl, MealItemDao). The adapters write the constant name (foodCategory?.name),
 * so an unknown value throws IllegalArgumentException, as a Room enum column does.
 */
object FoodCategoryParser {
    @JvmStatic
    fun parse(value: String): FoodCategory = FoodCategory.valueOf(value)
}
