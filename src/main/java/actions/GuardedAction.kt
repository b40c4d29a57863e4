package actions

/**
 * A remembered click on a swiped row's action content (SwipeActionContent: kind 7 the delete icon,
 * kind 8 the swap label) that calls [action] only while [enabled] holds, as the row's own
 * DeleteSwipeAction and SwapSwipeAction run only while their flag holds.
 * Guess: both kinds guard the callback the same way; nothing shows them doing more.
 */
class GuardedAction(val enabled: Boolean, val action: () -> Unit, val kind: Int) : () -> Unit {

    override fun invoke() {
        if (enabled) action()
    }
}
