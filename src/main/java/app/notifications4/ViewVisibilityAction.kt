/*
 * A no-argument action that calls setVisibleOrGone on one view, passing false for kind 0 and true
 * for any other kind.
 */
package app.notifications4

import android.view.View

class ViewVisibilityAction(private val view: View, private val visibilityKind: Int) : () -> Unit {

    override fun invoke() {
        when (visibilityKind) {
            0 -> setVisibleOrGone(view, false)
            else -> setVisibleOrGone(view, true)
        }
    }
}
