package app.ui.observers

import android.os.CountDownTimer
import app.notifications4.isFragmentUsable
import app.screen.RecipeFilterSheet

/**
 * The debounce of the recipe filter sheet's tag chips: onRecipeTagsChanged cancels and restarts it
 * on every change, so only the last change within the window asks again for the number of recipes
 * the filter leaves (enqueueInitialWork, the same request the sheet sends when it opens). Like the
 * plan filter's PlanCountdownTimer it fires once, two seconds after start.
 */
class RecipeTagsTimer(private val sheet: RecipeFilterSheet) : CountDownTimer(2000L, 1000L) {
    override fun onTick(millisUntilFinished: Long) {
    }

    override fun onFinish() {
        // The request needs the sheet's context; a sheet closed meanwhile asks nothing.
        if (!isFragmentUsable(sheet, sheet)) return
        sheet.enqueueInitialWork()
    }
}
