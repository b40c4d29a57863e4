package app.rechange

import android.app.Dialog
import android.content.DialogInterface
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import app.taldaria.ShareBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import ui.shoppinglist.BottomSheetHolder

/**
 * The show listener of the app's bottom-sheet dialogs: once [fragment]'s dialog is shown, its
 * `design_bottom_sheet` container exists, and its [BottomSheetBehavior] opens the sheet fully
 * expanded and lets it close without stopping half way.
 *
 * kind 13 (ShareBottomSheetFragment) and kind 14 (BottomSheetHolder) also keep the behavior in the
 * fragment's `bottomSheetBehavior`, the field those sheets declare for it. The other kinds of the
 * callers (2, 3, 4, 8, 10, 11, 15, 16, 18) show no purpose beyond their sheet's: inferred as the plain
 * expansion.
 */
class DialogShowListener(
    private val fragment: Fragment,
    private val kind: Int,
) : DialogInterface.OnShowListener {

    override fun onShow(dialog: DialogInterface) {
        val sheet = (dialog as? Dialog)
            ?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet) ?: return
        val behavior = BottomSheetBehavior.from(sheet)
        when (kind) {
            13 -> (fragment as ShareBottomSheetFragment).bottomSheetBehavior = behavior
            14 -> (fragment as BottomSheetHolder).bottomSheetBehavior = behavior
        }
        behavior.skipCollapsed = true
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
