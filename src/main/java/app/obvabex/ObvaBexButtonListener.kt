package app.obvabex

import android.view.View

/**
 * Click listener of ObvaBexNoticeFragment's button (kind 0) and clickable text (kind 1).
 * Guess: like the sibling ObvaBexConfirmFragment/ObvaBexRetryFragment buttons, both close the dialog.
 */
class ObvaBexButtonListener(
    private val fragment: ObvaBexNoticeFragment,
    @Suppress("unused") private val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.dismiss()
    }
}
