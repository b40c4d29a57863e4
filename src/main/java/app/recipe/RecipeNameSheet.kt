package app.recipe

import android.widget.FrameLayout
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
}
