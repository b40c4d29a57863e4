package photopicker

/**
 * The state of the ranking share sheet's content (PlanScreenContentLambda mode 1 hands it to
 * PhotoPickerComponents): the same state PhotoPickerComponents.UiStateScreen builds that content from.
 */
typealias PhotoPickerState = app.photo.PhotoUiState
