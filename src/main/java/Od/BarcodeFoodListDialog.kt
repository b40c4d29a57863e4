package Od

import app.barcode.callbacks.MealItemListener

/** The barcode's food list under the name BarcodeAndDraletoBelderiaFragment imports: it fills the same arguments. */
typealias BarcodeFoodListDialog = MealItemListener
