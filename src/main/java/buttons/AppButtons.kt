package buttons

/** ProgressSheetContentLambda's name for the app's compiled-form buttons ([Buttons], its primaryButton). */
typealias AppButtons = Buttons
