/*
 * Click listener that closes the given PopupWindow; every dismissKind value reaches a dismiss
 * call, so the kind does not change the result.
 */
package app.notifications4

import android.view.View
import android.widget.PopupWindow

class PopupDismissListener(private val popupWindow: PopupWindow, private val dismissKind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (dismissKind) {
            0 -> popupWindow.dismiss()
            else -> popupWindow.dismiss()
        }
    }
}
