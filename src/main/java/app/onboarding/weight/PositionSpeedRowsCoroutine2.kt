/*
 * Runs VelocityFragment.toggleBodyLayout on the three speed rows in turn. Each call gets the row's
 * view, its stored height and a DialogDismissAction built with its own number. The slow and
 * accelerated rows go first unflagged, and the recommended row goes last with isFirstRowSelected
 * set.
 */
package app.onboarding.weight

import app.follow.ui.DialogDismissAction

class PositionSpeedRowsCoroutine2(
    private val dialog: app.onboarding.weight.VelocityFragment,
) {

    suspend fun run() {
        val binding = dialog.binding!!
        val heightMap = dialog.heightMap
        // Index 2 pairs with the slow row, 0 with accelerated and 1 with recommended, as in the
        // other two row classes. A missing entry makes the !! throw.
        app.onboarding.weight.VelocityFragment.toggleBodyLayout(
            dialog,
            binding.slowLayout,
            heightMap[2]!!,
            isFirstRowSelected = false,
            DialogDismissAction(7)
        )

        app.onboarding.weight.VelocityFragment.toggleBodyLayout(
            dialog,
            binding.acceleratedLayout,
            heightMap[0]!!,
            isFirstRowSelected = false,
            DialogDismissAction(8)
        )

        app.onboarding.weight.VelocityFragment.toggleBodyLayout(
            dialog,
            binding.recommendedLayout,
            heightMap[1]!!,
            isFirstRowSelected = true,
            DialogDismissAction(9)
        )
    }
}
