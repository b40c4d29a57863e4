package usecase

import android.net.Uri
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.core.bases.ScanFoodFailure
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.ScanFoodFrontPackageWithImage
import app.sync3.MealRepository
import javax.inject.Inject

class ScanFrontPackageUseCase @Inject constructor(
    private val repository: MealRepository
) {

    /**
     * Analisa la parte frontal del paquete de un alimento escaneado
     * Este caso de uso encapsula la logica:
     * - Subir la imagen
     * - Enviar la imagen al servidor para analisis
     * - Devolver el analisis o null si falla
     */

    suspend operator  fun invoke(imageUri: Uri):  Response<ScanFoodFrontPackageWithImage>{
        return try {
            // A failed upload makes url null and ends in ImageUrlIsNull, so no scan is sent
            // without an image URL.
            val responseUrl = repository.uploadFrontPackageImage(imageUri)
            val url = when(responseUrl){
                is Response.Success -> responseUrl.data
                is Response.Error -> null
            }

            if (url != null){
                // 2. Enviar al backend para analisis
                val result = repository.submitFrontPackageScan(imageUri)

                // A scan error does not fail the call: the model carries a null scanModel
                // alongside the uploaded URL.
                val model = ScanFoodFrontPackageWithImage(
                    scanModel = when (result) {
                        is Response.Success -> result.data
                        is Response.Error -> null
                    },
                    urlImage = url
                )

                Response.Success(model)
            } else {
                throw ScanFoodFailure.ImageUrlIsNull
            }

        } catch (e: Exception) {
            // If ScanFoodFailure.ImageUrlIsNull is an Exception it is caught here; the Failure
            // clause below only handles non-Exception failures.
            Response.Error(e)
        }catch (failure: Failure){
            Response.Error(failure)
        }

    }
}
