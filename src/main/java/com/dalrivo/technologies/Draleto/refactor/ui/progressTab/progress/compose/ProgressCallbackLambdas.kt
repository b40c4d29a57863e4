package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose

/**
 * The remembered callbacks of FragmentCollector's progress rows and message dialog (kind 26: a settings row's
 * click, kind 16: the dialog's dismiss): each runs the caller's [action], as compiled
 * `remember(action) { { action() } }` does.
 */
class ProgressCallbackLambdas(val kind: Int, val action: () -> Unit) : () -> Unit {
    override fun invoke() = action()
}
