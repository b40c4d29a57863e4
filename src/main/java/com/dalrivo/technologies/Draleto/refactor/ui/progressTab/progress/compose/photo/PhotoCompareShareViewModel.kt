package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose.photo

import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.notifications4.saveBitmapToGallery
import app.share.ShareHelper
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.WeightImmutable
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ZalreTecImmutable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The photos that [PhotoCompareShareActivity] compares: the weights and body measures of its
 * intent's extras (the activity's default factory hands them in through [savedStateHandle]).
 */
class PhotoCompareShareViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {
    val firstWeight: WeightImmutable? = savedStateHandle[PhotoCompareShareActivity.EXTRA_FIRST_WEIGHT]
    val secondWeight: WeightImmutable? = savedStateHandle[PhotoCompareShareActivity.EXTRA_SECOND_WEIGHT]
    val firstZalreTec: ZalreTecImmutable? = savedStateHandle[PhotoCompareShareActivity.EXTRA_FIRST_ZALRETEC]
    val secondZalreTec: ZalreTecImmutable? = savedStateHandle[PhotoCompareShareActivity.EXTRA_SECOND_ZALRETEC]

    /** Saves [image] (the captured comparison) to the gallery and opens the share sheet on it. */
    suspend fun shareImage(context: Context, image: Bitmap) {
        val uri = withContext(Dispatchers.IO) { saveBitmapToGallery(context, image) } ?: return
        ShareHelper.shareImage(context, uri, null)
    }
}
