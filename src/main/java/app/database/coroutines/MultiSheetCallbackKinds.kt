package app.database.coroutines

import android.view.View
import app.exercise.search.ExerciseSearchBottomSheet
import app.recipe.RecipeNameSheet
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.DatabaseFragment
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.plannerTutorial.LogItemBottomSheet
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * The sheets' drag callback chosen by [kind], handing on to the callbacks of MultiSheetCallback.kt
 * in their order there: 0 the database sheet, 1 the log item sheet, 2 the recipe name sheet (the
 * kind ConfiguredBottomSheetDialog passes for it), any other the exercise search sheet. Guess: the
 * kinds follow that order.
 */
internal class MultiSheetCallback(
    host: Any,
    dialog: BottomSheetDialog,
    kind: Int
) : BottomSheetBehavior.BottomSheetCallback() {

    private val callback: BottomSheetBehavior.BottomSheetCallback = when (kind) {
        0 -> DatabaseSheetCallback(host as DatabaseFragment)
        1 -> LogItemSheetCallback(host as LogItemBottomSheet, dialog)
        2 -> RecipeNameSheetCallback(host as RecipeNameSheet, dialog)
        else -> ExerciseSearchSheetCallback(host as ExerciseSearchBottomSheet, dialog)
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        callback.onStateChanged(bottomSheet, newState)
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        callback.onSlide(bottomSheet, slideOffset)
    }
}
