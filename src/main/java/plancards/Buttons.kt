package plancards

/** The app's buttons in the compiled call form (ScreenLambda's trial offer: primaryButton, 18 arguments): [buttons.Buttons]. */
typealias Buttons = buttons.Buttons
