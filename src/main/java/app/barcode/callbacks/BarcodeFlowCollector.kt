package app.barcode.callbacks

import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.cameraBarcode.BarcodeFragment

/**
 * Collects the barcode results flow of the fragment's meal view model.
 */
suspend fun BarcodeFlowCollector(mFragment: BarcodeFragment) {
    // Suspends for as long as barcodeResults emits; it returns only when that flow completes or
    // the calling coroutine is cancelled.
    mFragment.mealViewModel.barcodeResults
        .collect(DailyRecordsSyncSource(mFragment,1))
}
