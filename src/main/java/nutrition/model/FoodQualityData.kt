/*
 * Holds one set of food quality figures: two quality values, then calories and weight for
 * unprocessed, processed and ultra processed food, and supplement calories and weight that may be
 * null. Equality, hashing and a readable string are written by hand over all ten fields, so two
 * instances with the same figures compare equal and can serve as keys in hashed collections. No
 * value is checked, so negative or NaN figures are stored as given.
 */
package nutrition.model

class FoodQualityData (
    val basedFoodQuality: Double,
    val foodQualityScore: Double,
    val processedCalories: Double,
    val processedWeight: Double,
    val ultraProcessedCalories: Double,
    val ultraProcessedWeight: Double,
    val unprocessedCalories: Double,
    val unprocessedWeight: Double,
    val supplementFoodCategoryCalories: Double?,
    val supplementFoodCategoryWeight: Double?
) {
    // equals
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FoodQualityData) return false
        // Double.compareTo is used instead of == for the non-null figures, so NaN matches NaN and
        // 0.0 does not match -0.0, which are the same distinctions Double.hashCode draws.
        if (basedFoodQuality.compareTo(other.basedFoodQuality) != 0) return false
        if (foodQualityScore.compareTo(other.foodQualityScore) != 0) return false
        if (processedCalories.compareTo(other.processedCalories) != 0) return false
        if (processedWeight.compareTo(other.processedWeight) != 0) return false
        if (ultraProcessedCalories.compareTo(other.ultraProcessedCalories) != 0) return false
        if (ultraProcessedWeight.compareTo(other.ultraProcessedWeight) != 0) return false
        if (unprocessedCalories.compareTo(other.unprocessedCalories) != 0) return false
        if (unprocessedWeight.compareTo(other.unprocessedWeight) != 0) return false
        if (supplementFoodCategoryCalories != other.supplementFoodCategoryCalories) return false
        if (supplementFoodCategoryWeight != other.supplementFoodCategoryWeight) return false
        return true
    }

    // hashCode
    override fun hashCode(): Int {
        // Each field's hash is folded in by multiplying the running result by 31 and adding, in
        // constructor order. A null supplement figure adds 0, which is also the hash of 0.0, so
        // null and 0.0 add the same amount.
        var result = basedFoodQuality.hashCode()
        result = 31 * result + foodQualityScore.hashCode()
        result = 31 * result + processedCalories.hashCode()
        result = 31 * result + processedWeight.hashCode()
        result = 31 * result + ultraProcessedCalories.hashCode()
        result = 31 * result + ultraProcessedWeight.hashCode()
        result = 31 * result + unprocessedCalories.hashCode()
        result = 31 * result + unprocessedWeight.hashCode()
        result = 31 * result + (supplementFoodCategoryCalories?.hashCode() ?: 0)
        result = 31 * result + (supplementFoodCategoryWeight?.hashCode() ?: 0)
        return result
    }

    // toString
    override fun toString(): String {
        // Fields are written by name in constructor order, and a null supplement figure appears as
        // the text null.
        return "FoodQualityData(basedFoodQuality=$basedFoodQuality, " +
                "foodQualityScore=$foodQualityScore, " +
                "processedCalories=$processedCalories, " +
                "processedWeight=$processedWeight, " +
                "ultraProcessedCalories=$ultraProcessedCalories, " +
                "ultraProcessedWeight=$ultraProcessedWeight, " +
                "unprocessedCalories=$unprocessedCalories, " +
                "unprocessedWeight=$unprocessedWeight, " +
                "supplementFoodCategoryCalories=$supplementFoodCategoryCalories, " +
                "supplementFoodCategoryWeight=$supplementFoodCategoryWeight)"
    }
}
