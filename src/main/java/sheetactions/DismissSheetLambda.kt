package sheetactions

import dismiss.SheetDismissLambda

/**
 * The close of the nutrition score share sheet (NutritionScoreComposables, kind 17): hides the sheet
 * in its scope, then calls onClose, as [SheetDismissLambda] closes the app's other sheets.
 */
typealias DismissSheetLambda = SheetDismissLambda
