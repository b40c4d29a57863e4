package uiutils

import androidx.fragment.app.DialogFragment
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams

/**
 * Shows this dialog over [params]' fragment unless it is already showing or that fragment is no
 * longer attached (a screen left while its export ran shows nothing).
 */
fun DialogFragment.showSafely(params: ComposeParams) {
    val host = params.fragment ?: return
    if (isAdded || !host.isAdded) return
    showAllowingStateLoss(this, host.childFragmentManager, javaClass.simpleName)
}

/** Closes this dialog if it is showing; one that was never shown or is already gone is left alone. */
fun DialogFragment.dismissSafely() {
    if (isAdded) dismissAllowingStateLoss()
}
