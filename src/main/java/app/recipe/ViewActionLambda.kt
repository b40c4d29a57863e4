package app.recipe

import android.view.View

/**
 * Runs a menu action on the sheet for the given view: case 0 shows the more menu, and every other
 * index shows the options menu.
 */
class ViewActionLambda(
    val fragment: RecipeDescriptionBottomSheet,
    val view: View,
    val caseIndex: Int
) : () -> Unit {
    override fun invoke() {
        when (caseIndex) {
            0 -> {
                fragment.showMoreMenu(view)
            }
            1 -> {
                fragment.showOptionsMenu(view)
            }
            else -> {
                fragment.showOptionsMenu(view)
            }
        }
    }
}
