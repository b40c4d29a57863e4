package app.ui

/**
 * The state that a list's header row is drawn with (WidgetListLambda kind 7 hands it to UiStateHeader).
 * Nothing in the tree builds one or reads its content, so it declares none yet.
 */
class ChatUiState
