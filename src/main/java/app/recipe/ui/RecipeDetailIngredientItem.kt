package app.recipe.ui

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food

/**
 * Representa un ingrediente individual en la vista de edición.
 *
 * @property food El objeto Food con todos los datos del ingrediente.
 */
public class RecipeDetailIngredientItem(
    val food: Food
) {
    /**
     * itemId is the same for every ingredient, so the food alone tells items apart.
     */
    val itemId: String = "IngredientItem"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RecipeDetailIngredientItem) return false
        if (itemId != other.itemId) return false
        if (food != other.food) return false
        return true
    }
    override fun hashCode(): Int {
        var result = itemId.hashCode()
        result = 31 * result + food.hashCode()
        return result
    }
    override fun toString(): String {
        return "RecipeDetailIngredientItem(id=$itemId, food=$food)"
    }
}
