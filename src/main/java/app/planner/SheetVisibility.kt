package app.planner

/**
 * Whether a plan bottom sheet is to be shown; FlagDispatchSuspend shows its SheetState when
 * [isVisible] and hides it otherwise.
 */
data class SheetVisibility(val isVisible: Boolean)
