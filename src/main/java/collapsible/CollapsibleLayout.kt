package collapsible

import app.ui.CollapsibleState

/** Whether [state]'s area is at rest: no animation of its height is running ([CollapsibleState.isAnimating]). */
fun isIdle(state: CollapsibleState): Boolean = !state.isAnimating
