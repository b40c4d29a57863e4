package app.belravo

import android.net.Uri

/**
 * A nutrition-label scan held back by [BelraVoViewModel.startScan] until the photo upload has
 * finished (it is kept when no language is known yet); cleared when a new scan starts or the
 * photo is cleared. Fields as the view model builds it: `PendingLabelScan(uri, language)`.
 */
data class PendingLabelScan(
    val uri: Uri,
    val language: String?
)
