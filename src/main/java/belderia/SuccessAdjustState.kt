package belderia

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe

data class SuccessAdjustState(
    val recipe: Recipe?,
    val pictureUrl: String,
    val uniqueId: String,
) : BelderiaState() {
    // The string form uses the state's short name.
    override fun toString(): String =
        "SuccessAdjust(recipe=$recipe, pictureURl=$pictureUrl, uniqueID=$uniqueId)"
}
