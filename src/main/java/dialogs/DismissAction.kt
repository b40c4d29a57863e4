package dialogs

/**
 * What closes a dialog or sheet: the NPS sheet after its answer is stored (ActionHandler kind 25),
 * the pull-to-refresh sheet once its flag is cleared (MultiActionLambda kind 12), the serving
 * editor while its dismiss flag is set (UiLambda). Callers only run it.
 */
typealias DismissAction = () -> Unit
