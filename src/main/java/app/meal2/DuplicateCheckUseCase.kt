package app.meal2

import app.sync3.SearchRepository
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

class DuplicateCheckUseCase(
    private val repository: SearchRepository
) {

    suspend fun checkDuplicate(
        foodName: String,
        currentBarcode: String,
        newBarcode: String
    ): Response<Boolean> {
        return try {
            // Equal barcodes mean there is nothing to clone, so the result is false without
            // calling the repository.
            if (currentBarcode == newBarcode) {
                Response.Success(false)
            } else {
                // A true result means the clone call returned without throwing; any exception
                // becomes Response.Error.
                repository.cloneFoodByBarcode(foodName, currentBarcode, newBarcode)
                Response.Success(true)
            }
        } catch (e: Exception) {
            Response.Error(e)
        }
    }

    /**
     * Copies the food found for [barcode] in [sourceCountry]'s food database into [targetCountry]'s
     * (the food-clone-barcode call of the search services), for DatabaseViewModel.translateBarcode.
     */
    suspend fun cloneFoodToCountry(barcode: String, sourceCountry: String, targetCountry: String): Response<Boolean> =
        repository.algoliaServices.foodCloneBarcode(barcode, sourceCountry, targetCountry)
}
