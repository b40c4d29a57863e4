package Od

/**
 * The list sheet BarcodeAndDraletoBelderiaFragment opens when a barcode matches more than one food
 * (arguments "MEALITEM_DATA", "ARGS_IS_FROM_LOG_ITEM", "ARGS_BARCODE_SCANNED", "IS_FROM_FAVORITES"):
 * the sheet BarcodeFragment opens with the same arguments, [app.barcode.callbacks.MealItemListener].
 */
typealias BarcodeFoodListDialog = app.barcode.callbacks.MealItemListener
