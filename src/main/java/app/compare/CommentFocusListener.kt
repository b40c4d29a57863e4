package app.compare

import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import recipe.ui.RecipeDialogFragment

/**
 * The focus listener of the recipe rating sheet's comment field (RecipeDialogFragment): when the
 * field gains focus the sheet is expanded again, as the sheet does once it is shown, so the comment
 * field and the submit button stay in view above the keyboard. Losing focus changes nothing.
 * Guess: the behaviour follows the sheet's own expand-on-show comment.
 */
class CommentFocusListener(private val fragment: RecipeDialogFragment) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (!hasFocus) return
        val bottomSheet = fragment.dialog
            ?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            ?: return
        BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
    }
}
