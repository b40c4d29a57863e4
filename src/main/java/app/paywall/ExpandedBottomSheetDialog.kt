package app.paywall

import android.content.Context
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * The dialog of the app's bottom-sheet fragments: a [BottomSheetDialog] in the fragment's [theme]
 * that opens fully expanded and closes without stopping half way. [sheetId] tells the sheet that
 * created it ([owner]) apart.
 */
class ExpandedBottomSheetDialog(
    val owner: Fragment,
    context: Context,
    theme: Int,
    val sheetId: Int = 0,
) : BottomSheetDialog(context, theme) {

    override fun onStart() {
        super.onStart()
        behavior.skipCollapsed = true
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
