package barcode

import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.dataclass.SearchProductByBarcodeResponse

/** A one-shot message of the scanner's favorites lookup (ScanRepository.favoriteEvents). */
sealed class ToastMsgEvent {
    abstract val message: String

    /** The barcode was found among the favorites: the message is shown and the result returned. */
    data class Success(override val message: String, val result: SearchProductByBarcodeResponse) : ToastMsgEvent()

    /** Nothing was found, or the lookup failed: only the message is shown. */
    data class EmptyOrError(override val message: String) : ToastMsgEvent()
}
