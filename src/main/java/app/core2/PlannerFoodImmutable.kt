/*
 * Holds one planner food entry of a meal as a MealItemImmutable value. It has the shared meal-item
 * fields plus a smaller food-specific set than FoodImmutable, and an Int? icon field. equals and
 * hashCode are written by hand over all 17 constructor properties in the same order, so they agree
 * with each other. Two samples in the companion are built once on first access, each with a fresh
 * random uniqueID.
 */
package app.core2

import java.util.UUID
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.NutritionLabel
import java.util.Date

/**
 * Immutable PlannerFood entry of a meal.
 */
data class PlannerFoodImmutable(
    override val uid: Int,
    override val uniqueID: String,
    override val mealUID: String,
    override val name: String,
    override val registrationDate: Date,
    override val isEaten: Boolean,
    override val order: Int,
    override val requireInsertAnimation: Boolean = false,
    val category: String,
    val nutritionLabel: NutritionLabel,
    val brand: String,
    val cookingState: String?,
    val selectedCokkingState: String,
    val descriptionPlanner: String,
    val isGeneric: Boolean,
    val fetchBrandToShow: String,
    val fetchIcon: Int?,
) : MealItemImmutable {
    /**
     * Adding a property means adding it here and in hashCode, keeping both lists the same.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only another PlannerFoodImmutable can match; null and other meal-item types return
        // false.
        if (other !is PlannerFoodImmutable) return false
        // Compares every field with ==. The nullable cookingState and fetchIcon match when both
        // are null or both hold equal values, and registrationDate must agree to the millisecond.
        return uid == other.uid &&
                uniqueID == other.uniqueID &&
                mealUID == other.mealUID &&
                name == other.name &&
                registrationDate == other.registrationDate &&
                isEaten == other.isEaten &&
                order == other.order &&
                requireInsertAnimation == other.requireInsertAnimation &&
                category == other.category &&
                nutritionLabel == other.nutritionLabel &&
                brand == other.brand &&
                cookingState == other.cookingState &&
                selectedCokkingState == other.selectedCokkingState &&
                descriptionPlanner == other.descriptionPlanner &&
                isGeneric == other.isGeneric &&
                fetchBrandToShow == other.fetchBrandToShow &&
                fetchIcon == other.fetchIcon
    }

    override fun hashCode(): Int {
        // Folds the fields as 31 * result + hash in wrapping Int arithmetic, starting from uid.
        // For uid 1 the next step is 31 + uniqueID.hashCode().
        var result = uid.hashCode()
        result = 31 * result + uniqueID.hashCode()
        result = 31 * result + mealUID.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + registrationDate.hashCode()
        result = 31 * result + isEaten.hashCode()
        result = 31 * result + order.hashCode()
        result = 31 * result + requireInsertAnimation.hashCode()
        result = 31 * result + category.hashCode()
        result = 31 * result + nutritionLabel.hashCode()
        result = 31 * result + brand.hashCode()
        result = 31 * result + (cookingState?.hashCode() ?: 0)
        result = 31 * result + selectedCokkingState.hashCode()
        result = 31 * result + descriptionPlanner.hashCode()
        result = 31 * result + isGeneric.hashCode()
        result = 31 * result + fetchBrandToShow.hashCode()
        // fetchIcon is Int?: a non-null Int hashes to its own value and null hashes to 0. So
        // fetchIcon 0, as in both samples, adds the same as null, while equals still tells them
        // apart.
        result = 31 * result + fetchIcon.hashCode()
        return result
    }

    companion object {
        /**
         * uniqueID is a random UUID and registrationDate is the time of first access, so these
         * samples differ between runs. A separately built instance with the same names and numbers
         * will not equal them.
         */
        val SAMPLE_BANANA = PlannerFoodImmutable(
            uid = 1,
            uniqueID = UUID.randomUUID().toString(),
            mealUID = "meal_breakfast_user123_20231027",
            name = "Banana",
            registrationDate = Date(),
            isEaten = true,
            order = 0,
            category = "Frutas",
            nutritionLabel = NutritionLabel(
                calories = 105.0,
                proteins = 1.3,
                fats = 0.3,
                carbs = 27.0
            ),
            brand = "Generic",
            cookingState = null,
            selectedCokkingState = "Crudo",
            descriptionPlanner = "1 unidad mediana (118g)",
            isGeneric = true,
            fetchBrandToShow = "Sin marca",
            fetchIcon = 0
        )

        /**
         * Differs from SAMPLE_BANANA in uid, name and its own random uniqueID; both samples share
         * order 0 and the same mealUID.
         */
        val SAMPLE_APPLE = PlannerFoodImmutable(
            uid = 2,
            uniqueID = UUID.randomUUID().toString(),
            mealUID = "meal_breakfast_user123_20231027",
            name = "Apple",
            registrationDate = Date(),
            isEaten = true,
            order = 0,
            category = "Frutas",
            nutritionLabel = NutritionLabel(
                calories = 105.0,
                proteins = 1.3,
                fats = 0.3,
                carbs = 27.0
            ),
            brand = "Generic",
            cookingState = null,
            selectedCokkingState = "Crudo",
            descriptionPlanner = "1 unidad mediana (118g)",
            isGeneric = true,
            fetchBrandToShow = "Sin marca",
            fetchIcon = 0
        )
    }
}
