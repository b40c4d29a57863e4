/*
 * Acts as a composable lambda object that runs one of two bodies with the same goal and
 * realDeficitState strings, chosen by which constructor built it. The suppression lets it call
 * Compose runtime members that are otherwise internal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.deficit

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import goals.GoalDivider

class DeficitGoalLambda : (Composer, Int) -> Unit {

    // 0: contenido de la vista previa, 1: recomposición de GoalDivider
    val variant: Int
    val goal: String
    val realDeficitState: String

    constructor(goal: String, realDeficitState: String) {
        this.variant = 0
        this.goal = goal
        this.realDeficitState = realDeficitState
    }

    constructor(goal: String, realDeficitState: String, marker: Int) {
        this.variant = 1
        this.goal = goal
        this.realDeficitState = realDeficitState
    }

    override fun invoke(composer: Composer, changed: Int) {
        when (variant) {
            0 -> {
                // Any low two-bit pattern other than 2 counts as changed parameters; with changed
                // = 2 the composer may skip, and then the group is passed over with
                // skipToGroupEnd.
                if (composer.shouldExecute(parametersChanged = (changed and 3) != 2, flags = changed and 1)) {
                    ComposablePreview.render(goal, realDeficitState, composer)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            else -> GoalDivider(goal, realDeficitState, composer, updateChangedFlags(1))
        }
    }
}
