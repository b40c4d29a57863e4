package app.actions

/**
 * The capture-free () -> Unit callback under the name the fasting dialog's delete confirmation
 * (FastingClickListener2, kind 22 on its positive button) imports it by; the deletion itself is
 * the other button's action, which captures the dialog and the fast.
 */
typealias SimpleAction = app.shared.SimpleAction
