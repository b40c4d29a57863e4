package app.barcode.callbacks

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The Belderia info card that the barcode screen opens (BarcodeActionListener's info tap,
 * showBelderiaInfoLambda, showBelderiaDialogLambda) with an empty arguments Bundle. Guess: a bottom
 * sheet (the caller names it bottomSheetFragment); its content is described nowhere in the tree.
 */
class BelderiaInfoDialog : BottomSheetDialogFragment()
