/*
 * Uploads nutrition-label image bytes through the repository's meal services and returns the
 * resulting URL, also storing it in the shared urlRef. On error it returns an empty string and
 * leaves urlRef untouched.
 */
package app.sync3

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlin.jvm.internal.Ref

private class UploadLabelLambda constructor(
    private val repository: MealRepository,
    private val imageBytes: ByteArray,
    private val fileName: String,
    private val urlRef: Ref.ObjectRef<String>
) {
    suspend fun invoke(): String {
        val response = repository.mealsServices.uploadScannedFoodNutritionalLabel(imageBytes, fileName)
        return when (response) {
            is Response.Success -> {
                val labelURL = response.data
                println("labelURL -> $labelURL")
                urlRef.element = labelURL
                labelURL
            }
            is Response.Error -> ""
        }
    }
}
