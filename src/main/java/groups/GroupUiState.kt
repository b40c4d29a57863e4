package groups

/**
 * The name the compiled ManageGroupScreen lambda (app.calendar.pager2.ComposeActionLambda) casts its third
 * argument to: a function it is handed, the group back-stack action that [managegroup.ManageGroupScreen] takes there.
 */
typealias GroupUiState = app.functions.GroupBackStackAction
