/*
 * Holds a quick meal entry as a MealItemImmutable value that carries raw calorie and optional
 * macro numbers instead of a nutrition label. equals and hashCode cover the same twelve properties
 * in the same order.
 */
package app.core2

import java.util.Date

/**
 * calories is required, while proteins, carbs and fats may be null.
 */
data class QuickItemImmutable(
    override val uid: Int,
    override val uniqueID: String,
    override val mealUID: String,
    override val name: String,
    override val registrationDate: Date,
    override val isEaten: Boolean,
    override val order: Int,
    override val requireInsertAnimation: Boolean = false,
    val calories: Double,
    val proteins: Double?,
    val carbs: Double?,
    val fats: Double?
) : MealItemImmutable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QuickItemImmutable) return false

        return uid == other.uid &&
                uniqueID == other.uniqueID &&
                mealUID == other.mealUID &&
                name == other.name &&
                registrationDate == other.registrationDate &&
                isEaten == other.isEaten &&
                order == other.order &&
                requireInsertAnimation == other.requireInsertAnimation &&
                calories.compareTo(other.calories) == 0 &&
                proteins == other.proteins &&
                carbs == other.carbs &&
                fats == other.fats
    }

    override fun hashCode(): Int {
        // Uses the same 31-multiplier fold as the other meal items; null macros add 0.
        var result = uid.hashCode()
        result = 31 * result + uniqueID.hashCode()
        result = 31 * result + mealUID.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + registrationDate.hashCode()
        result = 31 * result + isEaten.hashCode()
        result = 31 * result + order.hashCode()
        result = 31 * result + requireInsertAnimation.hashCode()
        result = 31 * result + calories.hashCode()
        result = 31 * result + (proteins?.hashCode() ?: 0)
        result = 31 * result + (carbs?.hashCode() ?: 0)
        result = 31 * result + (fats?.hashCode() ?: 0)
        return result
    }

    companion object {
        /**
         * Built once on first companion access, with registrationDate fixed at that moment and
         * requireInsertAnimation left at false.
         */
        val SAMPLE_QUICK_ITEM = QuickItemImmutable(
            uid = 12345,
            uniqueID = "quick_item_dummy_id_001",
            mealUID = "meal_breakfast_id",
            name = "Manzana con Mantequilla de Man\u00ed",
            registrationDate = Date(),
            isEaten = false,
            order = 1,
            calories = 180.5,
            proteins = 4.0,
            carbs = 22.0,
            fats = 16.0
        )
    }
}
