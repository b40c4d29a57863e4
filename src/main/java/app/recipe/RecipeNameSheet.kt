package app.recipe

import android.content.res.ColorStateList
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The sheet where a new recipe is named. Its dialog (ConfiguredBottomSheetDialog) sets
 * [mBottomSheetBehavior] and adds RecipeNameSheetCallback, which asks before a drag cancels the
 * creation and keeps [isInitialized] set while that prompt shows.
 * Guess: only what those callers use is written here; nothing in the tree opens the sheet yet.
 */
class RecipeNameSheet : BottomSheetDialogFragment() {

    lateinit var mBottomSheetBehavior: BottomSheetBehavior<FrameLayout>

    /** Whether the cancel prompt is showing (RecipeNameSheetCallback). */
    var isInitialized = false

    /**
     * The views of the name field that its text watcher (TypedTextWatcher kind 8) restyles: the
     * field's [card] and its [title]. Guess: no layout of the sheet is in the tree, so they are held
     * as plain views, set by whoever builds the sheet's view.
     */
    class Views(val card: View, val title: View)

    /** The title's colours before typed text tinted it, kept for [resetInputStyle]. */
    private var titleColors: ColorStateList? = null

    /** The sheet's name-field views; null until the sheet's view is built. */
    var binding: Views? = null
        set(value) {
            field = value
            titleColors = (value?.title as? TextView)?.textColors
        }

    /**
     * The empty-name style (TypedTextWatcher kind 8, when the text is cleared): the card loses the
     * tint that typed text gives it and the title gets back the colours it had before.
     */
    fun resetInputStyle() {
        val views = binding ?: return
        views.card.backgroundTintList = null
        val colors = titleColors ?: return
        (views.title as? TextView)?.setTextColor(colors)
    }
}
