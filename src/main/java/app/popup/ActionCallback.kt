package app.popup

/**
 * The day menu's entry actions that capture nothing ([actions]: copy (1), paste (2) and the share
 * sub-menu header's back (0)): no day, fragment or view model, so they can reach nothing of the
 * screen. Like DialogDismissAction(29), the menu's clear entry beside them, they do nothing when
 * invoked; [kind] only tells the call sites apart.
 */
class ActionCallback(val kind: Int) : () -> Unit {
    override fun invoke() = Unit
}
