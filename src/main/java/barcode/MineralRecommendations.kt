package barcode

import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.cameraBarcode.BarcodeAndDraletoBelderiaFragment

/**
 * The barcode and Belderia camera under the name the database screen opens it by
 * (DatabaseFragment.showBarcodeOrBelderiaDialog, tag "BarcodeAndBelderiaDatabase"): [BarcodeAndDraletoBelderiaFragment].
 */
typealias MineralRecommendations = BarcodeAndDraletoBelderiaFragment
