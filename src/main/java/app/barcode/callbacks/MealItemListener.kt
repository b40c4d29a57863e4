package app.barcode.callbacks

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The list of foods that one scanned barcode matched, from which the user picks one (BarcodeFragment,
 * DatabaseResultHandler: "MEALITEM_DATA" the matches, "ARGS_IS_FROM_LOG_ITEM", "ARGS_BARCODE_SCANNED",
 * "IS_FROM_FAVORITES"); MultiViewAdapter's mode 3 rows are made with it. Guess: a bottom sheet (the
 * callers name it mealItemDialog); what a picked row does is described nowhere in the tree.
 */
class MealItemListener : BottomSheetDialogFragment()
