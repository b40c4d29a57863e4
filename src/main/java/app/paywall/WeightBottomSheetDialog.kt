package app.paywall

/**
 * The weight/height/age pickers' dialog (HeightDialogFragment, AgePickerDialog: (fragment, context,
 * theme[, sheet id])) is the app's expanded bottom-sheet dialog, as the other sheets build it.
 */
typealias WeightBottomSheetDialog = ExpandedBottomSheetDialog
