/*
 * Handles a tap on a check-in row. With kind 0 it only casts the holder's listener to
 * ShowRecordsFragment and returns. With any other kind it gives that fragment this row's
 * CheckInData as its initial check-in and switches it to full-screen mode.
 */
package app.progress.checkin

import android.view.View
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.CheckInData
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dialog.ShowRecordsFragment

class CheckInClickListener(
    val owner: CheckInViewHolder,
    val item: CheckInData,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        var kind = this.kind
        var owner = this.owner
        when (kind) {
            0 -> {
                owner.listenerItem as ShowRecordsFragment
                return
            }
            else -> {
                val checkIn = item
                val fragment = owner.listenerItem as ShowRecordsFragment
                // The check-in is set before showFullScreenMode is called, so that call can
                // already read it; the cast above throws ClassCastException if listenerItem is not
                // a ShowRecordsFragment.
                fragment.initialCheckIn = checkIn
                fragment.showFullScreenMode()
                return
            }
        }
    }
}
