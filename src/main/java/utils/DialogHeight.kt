package utils

import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Sizes a sheet shown as a dialog to [percentage] of the screen height (0.95f: 95%): the
 * fragment's root view gets that height, and a bottom-sheet dialog opens expanded to it. Does
 * nothing before the view exists.
 */
fun DialogFragment.setDialogHeightPercentage(percentage: Float) {
    val root = view ?: return
    val height = (resources.displayMetrics.heightPixels * percentage).toInt()
    root.layoutParams = (root.layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height))
        .apply { this.height = height }
    (dialog as? BottomSheetDialog)?.behavior?.let { behavior ->
        behavior.peekHeight = height
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
