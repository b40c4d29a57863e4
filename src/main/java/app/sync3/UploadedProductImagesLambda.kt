/*
 * Uploads a product's nutrition-label and package pictures concurrently in the given scope,
 * skipping any picture whose URL is null or empty.
 */
package app.sync3

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.UploadedProduct
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

suspend fun uploadedProductImages(scope: CoroutineScope,
                                  product: UploadedProduct,
                                  uploader: MealRepository) {
    val calls = mutableListOf<Deferred<*>>()
    if (!product.nutritionLabelPictureURL.isNullOrEmpty()) {
        calls.add(scope.async { uploader.uploadNutritionLabel(product) })
    }
    if (!product.packagePictureURL.isNullOrEmpty()) {
        calls.add(scope.async { uploader.uploadPackagePicture(product) })
    }
    // Waits for both uploads and rethrows the first failure; with no URLs it returns at once.
    calls.awaitAll()
    println(calls.toString())
}
