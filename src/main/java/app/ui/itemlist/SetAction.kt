package app.ui.itemlist

/**
 * What the What's New screen asks its view model to do ([WhatsNewViewModel.onAction]).
 * [SetRequest] carries the feature-request text the user typed.
 */
sealed interface SetAction

/** Loads the first page of releases again, replacing the list. */
data object CaloriesStateAction : SetAction

/** The list was scrolled to its end: loads the next page from the stored cursor. */
data object StateReachedAction : SetAction

/** Sends the typed feature request. */
data object ActionCallbackAction : SetAction

/** Opens the feature-request sheet. */
data object OpenFeatureRequestAction : SetAction

/** Closes the feature-request sheet. */
data object BackAction : SetAction
