package app.plan.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/** Compiled-form (composer, changed) entries to this package's progress composables. */
object ProgressComposables {

    /**
     * One progress photo of the weights list at [index] with its [date] as the label:
     * [showGalleryImage] (ComposeItemLambda kind 4). An entry without a photo ([imagePath] null)
     * gets an empty image address, so the image shows nothing. Composed afresh (change word 0).
     */
    @Suppress("UNUSED_PARAMETER")
    fun ProgressPhotoItem(index: Int, imagePath: String?, date: String, composer: Composer, changed: Int) {
        (@Composable { showGalleryImage(index, imagePath ?: "", date) } as (Composer, Int) -> Unit)(composer, 0)
    }
}
