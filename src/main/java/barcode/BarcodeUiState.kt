package barcode

import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.dataclass.SearchProductByBarcodeResponse

/** The state of the scanner's barcode lookup (ScanRepository.uiSate). */
sealed class BarcodeUiState {
    /** No lookup has run yet, or the product is unknown. */
    object Empty : BarcodeUiState()

    object Loading : BarcodeUiState()

    /** The lookup found foods for the barcode. */
    data class Success(val result: SearchProductByBarcodeResponse) : BarcodeUiState()

    data class Error(val error: Throwable) : BarcodeUiState()
}
