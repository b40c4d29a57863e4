package app.barcode.callbacks

/**
 * How often the barcode scanner has seen one product code (BarcodeActionListener kind 2, kept in
 * BarcodeAndDraletoBelderiaFragment.resultsCache by raw value): [count] is the number of frames
 * that held the code, compared with the fragment's maxCaptures before the lookup starts, and
 * [wrong] the number of frames that held some other, non-product code instead.
 */
data class ScanCounter(
    var count: Int = 0,
    var wrong: Int = 0,
)
