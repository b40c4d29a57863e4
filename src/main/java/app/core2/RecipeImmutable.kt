/*
 * Holds a recipe entry of a meal as a MealItemImmutable value, with its nutrition label, an
 * optional picture URL and the list of Food items it contains. equals and hashCode are
 * hand-written over the same thirteen properties in the same order.
 */
package app.core2

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.NutritionLabel
import java.util.ArrayList
import java.util.Date
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food

/**
 * Immutable Recipe entry of a meal.
 */
data class RecipeImmutable(
    override val uid: Int,
    override val uniqueID: String,
    override val mealUID: String,
    override val name: String,
    override val registrationDate: Date,
    override val isEaten: Boolean,
    override val order: Int,
    override val requireInsertAnimation: Boolean = false,
    val nutritionLabel: NutritionLabel,
    val pictureUrl: String?,
    val foods: ArrayList<Food>,
    val isGeneratedByAI: Boolean,
    val descriptionPlanner: String,
) : MealItemImmutable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Null and other meal-item types never match.
        if (other !is RecipeImmutable) return false
        // foods equals another list only when both have the same size and pairwise-equal Food
        // elements in the same order, as decided by Food's own equals.
        return uid == other.uid &&
                uniqueID == other.uniqueID &&
                mealUID == other.mealUID &&
                name == other.name &&
                registrationDate == other.registrationDate &&
                isEaten == other.isEaten &&
                order == other.order &&
                requireInsertAnimation == other.requireInsertAnimation &&
                nutritionLabel == other.nutritionLabel &&
                pictureUrl == other.pictureUrl &&
                foods == other.foods &&
                isGeneratedByAI == other.isGeneratedByAI &&
                descriptionPlanner == other.descriptionPlanner
    }

    override fun hashCode(): Int {
        var result = uid.hashCode()
        result = 31 * result + uniqueID.hashCode()
        result = 31 * result + mealUID.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + registrationDate.hashCode()
        result = 31 * result + isEaten.hashCode()
        result = 31 * result + order.hashCode()
        result = 31 * result + requireInsertAnimation.hashCode()
        result = 31 * result + nutritionLabel.hashCode()
        // A null pictureUrl adds 0.
        result = 31 * result + (pictureUrl?.hashCode() ?: 0)
        // foods is a mutable ArrayList, so this hash follows the list's current contents. The list
        // must stay unchanged while the item is stored in a hash-based set or used as a map key,
        // or lookups will miss it.
        result = 31 * result + foods.hashCode()
        result = 31 * result + isGeneratedByAI.hashCode()
        result = 31 * result + descriptionPlanner.hashCode()
        return result
    }

}
