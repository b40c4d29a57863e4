package barcode

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import java.io.Serializable

/**
 * The barcode search a food sheet was opened from (its ARGS_BARCODE_RESULT argument): the scanned
 * [barcode], whether the [food] found for it may be copied into the user's country's database
 * ([canClone]), and that food.
 */
data class BarcodeResult(
    val barcode: String?,
    val canClone: Boolean,
    val food: Food,
) : Serializable
