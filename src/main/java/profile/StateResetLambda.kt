package profile

/** The state-holder callback the what's-new image detail closes with (kind 7 clears the selected image): [app.lambdas.StateResetLambda]. */
typealias StateResetLambda = app.lambdas.StateResetLambda
