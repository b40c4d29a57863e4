/*
 * Passes a scanned front-package result and a scanned nutrition-label result together to the meal
 * repository's saveScanResults. It returns the repository's Response unchanged and turns any
 * thrown Exception into Response.Error.
 */
package usecase

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.BelraVoMobileNutrientsResponse
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.BelraVoMobileDetailsResponse
import app.sync3.MealRepository
import javax.inject.Inject

class ScanFoodCombineUseCase @Inject constructor(
    private val repository: MealRepository
) {

    /**
     * Combina los datos de FrontPackage y NutritionLabel
     */

    suspend operator fun invoke(
        frontPackage: BelraVoMobileDetailsResponse,
        nutritionLabel: BelraVoMobileNutrientsResponse,
    ): Response<Any?>{
        return try {
            repository.saveScanResults(frontPackage, nutritionLabel)
        } catch (e: Exception) {
            // Only Exception subtypes are caught here; any other throwable reaches the caller.
            Response.Error(e)
        }
    }
}
