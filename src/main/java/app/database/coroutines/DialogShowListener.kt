package app.database.coroutines

import android.content.DialogInterface
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * The show listener of the database screen's sheet ([dialog], created by [fragment]): kind 0, its
 * only caller, opens the sheet fully expanded once its `design_bottom_sheet` container exists, so
 * that the search list has the whole height (inferred: the plain thing of a sheet's show listener,
 * as app.rechange.DialogShowListener does for the other sheets).
 */
class DialogShowListener(
    private val kind: Int,
    private val fragment: Fragment,
    private val dialog: BottomSheetDialog,
) : DialogInterface.OnShowListener {

    override fun onShow(shown: DialogInterface) {
        when (kind) {
            0 -> {
                if (!fragment.isAdded) return
                val sheet = dialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
                    ?: return
                val behavior = BottomSheetBehavior.from(sheet)
                behavior.skipCollapsed = true
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }
}
