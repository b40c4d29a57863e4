package groups

/**
 * The create-group form's view model (its state is the CreateGroupUiState that the summary step
 * shows): the one that holds that form, app.search.location.LocationSearchViewModel.
 */
typealias CreateGroupViewModel = app.search.location.LocationSearchViewModel
