/*
 * Wraps a single product upload for a LiveData builder: the repository, product and update flag
 * are fixed at construction, and invoking the object runs the upload and reports the outcome as a
 * Boolean.
 */
package app.productlist

import androidx.lifecycle.LiveDataScope
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.UploadedProduct

/**
 * Uploads the product and emits true on success, false on error.
 */
class ProductUploadStatusCoroutine(
    private val repository: ProductRepository,
    private val product: UploadedProduct,
    private val shouldUpdate: Boolean
) {
    suspend operator fun invoke(scope: LiveDataScope<Boolean>) {
        // Suspends until the upload returns, then emits false for a Response.Error and true for
        // any Response.Success, whatever its payload.
        when (repository.source.upload(product, shouldUpdate)) {
            is Response.Error -> scope.emit(false)
            is Response.Success<*> -> scope.emit(true)
        }
    }
}
