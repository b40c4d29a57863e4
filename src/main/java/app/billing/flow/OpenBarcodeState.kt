package app.billing.flow

/**
 * The barcode the database screen recorded as open before looking it up; DatabaseActionLambda
 * passes it to DatabaseViewModel.setOpenBarcode.
 */
data class OpenBarcodeState(val barcode: String)
