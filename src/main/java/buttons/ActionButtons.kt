package buttons

/** CardContentLambda's name for the app's compiled-form buttons ([Buttons], its PrimaryButton). */
typealias ActionButtons = Buttons
