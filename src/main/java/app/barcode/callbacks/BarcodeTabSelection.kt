package app.barcode.callbacks

import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.cameraBarcode.BarcodeAndDraletoBelderiaFragment

/**
 * Switches the camera sheet to its barcode tab, as a tap on the left controls does (setupListeners):
 * the names stay crossed there, barcode mode uses setBelderiaModeUi, which saves true.
 */
fun BarcodeAndDraletoBelderiaFragment.selectBarcodeTab() {
    resetModeTints()
    isBarcodeSelected = true
    constrainBarcodeControls()
    setBelderiaModeUi()
    barcodeViewModel.updateBarcodeMode(isBarcodeSelected)
}

/** Switches to the Belderia tab, as a tap on the right controls does (setBarcodeModeUi saves false). */
fun BarcodeAndDraletoBelderiaFragment.selectBelderiaTab() {
    resetModeTints()
    isBarcodeSelected = false
    constrainDraletoControls()
    setBarcodeModeUi()
    barcodeViewModel.updateBarcodeMode(isBarcodeSelected)
}
