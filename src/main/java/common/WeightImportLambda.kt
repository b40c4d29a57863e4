package common

/**
 * The import screen's weights "import" action (ScreenLambda: ui state, the unit sheet's flag, the
 * import view model, kind 15): [app.ui.lambdas.ValueCallback2] kind 15 is that action, with the same
 * (owner, payload, extra, kind) shape and those types (MutableState of ImportDataUiState,
 * MutableState<Boolean>, ImportDataViewModel): it opens the unit sheet when no weight unit is
 * chosen, else imports.
 */
typealias WeightImportLambda = app.ui.lambdas.ValueCallback2
