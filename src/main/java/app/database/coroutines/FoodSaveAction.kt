/*
 * Holds every argument for saving one food and, when save() is called, hands them to the view
 * model's food repository along with a fixed "compacted" string.
 */
package app.database.coroutines

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food

class FoodSaveAction(
    private val viewModel: DatabaseViewModel,
    private val food: Food,
    private val servings: Int,
    private val isCustom: Boolean,
    private val isDefault: Boolean,
    private val isFavorite: Boolean,
    private val brand: String?,
    private val unit: String?,
    private val barcode: String?,
    private val portion: Int?,
    private val comment: String?
) {
    suspend fun save() {
        // The second argument is always the literal "compacted"; all other values go through in
        // constructor order, so nullable fields reach the repository unchanged.
        viewModel.foodRepository.saveFood(
            food,
            "compacted",
            servings,
            isCustom,
            isDefault,
            isFavorite,
            brand,
            unit,
            barcode,
            portion,
            comment
        )
    }
}
