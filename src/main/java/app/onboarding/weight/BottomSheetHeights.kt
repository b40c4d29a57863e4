package app.onboarding.weight

import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Stretches a shown bottom sheet's design_bottom_sheet view to the window's full height and opens
 * it fully, as HeightDialogFragment asks once its dialog is shown.
 */
fun setupFullHeight(bottomSheet: View) {
    val params = bottomSheet.layoutParams
    params.height = ViewGroup.LayoutParams.MATCH_PARENT
    bottomSheet.layoutParams = params
    BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
}
