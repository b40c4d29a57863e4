package app.food

import app.paywall.ExpandedBottomSheetDialog

/**
 * The dialog FoodDetailDialog builds in onCreateDialog (with itself, its context, its theme and
 * sheet id 0). Guess: the app's bottom-sheet dialog that opens fully expanded.
 */
typealias FoodDialog = ExpandedBottomSheetDialog
