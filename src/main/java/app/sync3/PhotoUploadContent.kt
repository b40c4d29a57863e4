package app.sync3

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * One photo's upload, started by PhotoUploadLambda with the photo's compressed bytes: the bytes go
 * to the scanned images under [fileName] (as MealRepository.uploadPhotoToStorage sends them), and
 * the download URL is published through [urlRef] as well as returned; a failed upload leaves
 * [urlRef] as it was and returns null. [completion] is the compiled form's continuation (the
 * caller passes null) and is not used.
 */
class PhotoUploadContent(
    private val repository: MealRepository,
    private val imageBytes: ByteArray,
    private val fileName: String,
    private val urlRef: Ref.ObjectRef<String?>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> String? {

    override suspend fun invoke(scope: CoroutineScope): String? =
        when (val response = repository.mealsServices.uploadScannedFoodNutritionalLabel(imageBytes, fileName)) {
            is Response.Success -> response.data.also { urlRef.element = it }
            is Response.Error -> null
        }
}
