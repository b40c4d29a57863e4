package app.subcategoryparser

import foodcategory.FoodSubcategory

/**
 * Reads a stored `foodSubcategory` column back into its entry, for the DAOs that read food rows
 * (DailyRecordDaoImpl, MealItemDao). The adapters write the constant name, so an unknown value
 * throws IllegalArgumentException, as a Room enum column does.
 */
object FoodSubcategoryParser {
    @JvmStatic
    fun parse(value: String): FoodSubcategory = FoodSubcategory.valueOf(value)
}
