package app.support

/**
 * The visible state of an animated menu under its compiled name (ComposeContentLambda3 case 11 passes it as the
 * first argument of the compiled AnimatedVisibility; DropDownMenus.DropdownMenuContent takes it as expandedState):
 * animation core's [androidx.compose.animation.core.MutableTransitionState] of a Boolean.
 */
typealias P_2 = androidx.compose.animation.core.MutableTransitionState<Boolean>
