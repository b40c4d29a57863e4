package app.actions

/**
 * The capture-free () -> Unit callback under the name the fasting dialog's delete confirmation
 * (FastingClickListener2, kind 22 on its keep button) imports it by; the deletion itself is
 * the delete button's action, which captures the dialog and the fast.
 */
typealias SimpleAction = app.shared.SimpleAction
