/*
 * Uploads a nutrition-label photo and, once the upload yields a URL, submits the same image with a
 * name and an optional front-package scan for analysis. The result pairs the analysis, or null if
 * it failed, with the uploaded URL.
 */
package usecase

import android.net.Uri
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.core.bases.ScanFoodFailure
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.ScanFoodNutritionLabelWithImage
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.ScanFoodFrontPackageWithImage
import app.sync3.MealRepository
import javax.inject.Inject

class ScanNutritionLabelUseCase @Inject constructor(
    private val repository: MealRepository
) {

    /**
     * Analiza la etiqueta nutricional de un alimento escaneado
     * Este caso de uso encapsula la lógica:
     *  - Subir la imagen
     *  - Enviar la imagen al servidor para análisis del label nutricional
     *  - Devolver el análisis o null si falla
     */

    suspend operator fun invoke(
        imageUri: Uri,
        name: String,
        frontPackage: ScanFoodFrontPackageWithImage? = null
    ): Response<ScanFoodNutritionLabelWithImage> {
        return try {
            val responseUrl = repository.uploadNutritionLabelImage(imageUri)
            val url = when (responseUrl) {
                is Response.Success -> responseUrl.data
                is Response.Error -> null
            }

            if (url != null) {
                // The local imageUri is submitted, not the uploaded url; the url only travels into
                // the returned model.
                val result = repository.submitNutritionLabelScan(imageUri, name, frontPackage)

                // A failed analysis still yields Success: scanModel is null while urlImage keeps
                // the upload URL, so callers must check scanModel.
                val model = ScanFoodNutritionLabelWithImage(
                    scanModel = when (result) {
                        is Response.Success -> result.data
                        is Response.Error -> null
                    },
                    urlImage = url
                )

                Response.Success(model)
            } else {
                // Reached when the upload returned Response.Error, so no analysis is submitted.
                throw ScanFoodFailure.ImageUrlIsNull
            }
        } catch (e: Exception) {
            Response.Error(e)
        } catch (failure: Failure){
            Response.Error(failure)
        }
    }
}
