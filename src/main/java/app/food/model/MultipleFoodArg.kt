/*
 * Serializable value that pairs a food with an optional validated barcode and a clone-barcode
 * flag, stamped with an id.
 */
package app.food.model

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import java.io.Serializable

data class MultipleFoodArg private constructor(
    val id: Long,
    val food: Food,
    val barcodeValidated: String?,
    val canApplyFoodCloneBarcode: Boolean
) : Serializable {
    /**
     * The id comes from the wall clock in milliseconds, so data-class equality tells apart
     * otherwise identical args made in different milliseconds.
     */
    constructor(
        food: Food,
        barcodeValidated: String?,
        canApplyFoodCloneBarcode: Boolean
    ) : this(System.currentTimeMillis(), food, barcodeValidated, canApplyFoodCloneBarcode)
}
