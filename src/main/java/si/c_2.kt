package si

/**
 * A nutrient's range status under its compiled name (AbstractBarcodeEncoder's toRangeStatus maps a
 * three-step level to IN_RANGE, HIGH and TOO_HIGH): the app's [app.widgets.RangeStatus].
 */
typealias c_2 = app.widgets.RangeStatus
