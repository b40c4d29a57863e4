/*
 * Runs VelocityFragment.toggleBodyLayout on the three speed rows in turn. Each call gets the row's
 * view, its stored height and a DialogDismissAction built with its own number. The recommended and
 * accelerated rows go first unflagged, and the slow row goes last with isFirstRowSelected set.
 */
package app.onboarding.weight

import app.follow.ui.DialogDismissAction

class PositionSpeedRowsCoroutine(
    private val dialog: app.onboarding.weight.VelocityFragment,
) {

    suspend fun run() {
        val binding = dialog.binding!!
        val heightMap = dialog.heightMap
        // Index 1 pairs with the recommended row, 0 with accelerated and 2 with slow, as in the
        // other two row classes. A missing entry makes the !! throw.
        app.onboarding.weight.VelocityFragment.toggleBodyLayout(
            dialog,
            binding.recommendedLayout,
            heightMap[1]!!,
            isFirstRowSelected = false,
            DialogDismissAction(4)
        )

        app.onboarding.weight.VelocityFragment.toggleBodyLayout(
            dialog,
            binding.acceleratedLayout,
            heightMap[0]!!,
            isFirstRowSelected = false,
            DialogDismissAction(5)
        )

        app.onboarding.weight.VelocityFragment.toggleBodyLayout(
            dialog,
            binding.slowLayout,
            heightMap[2]!!,
            isFirstRowSelected = true,
            DialogDismissAction(6)
        )
    }
}
