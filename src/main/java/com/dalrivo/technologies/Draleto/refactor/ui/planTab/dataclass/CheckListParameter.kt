/*
 * Holds six mutable boolean checklist flags that callers change in place.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass

import androidx.annotation.Keep

@Keep
data class CheckListParameter(
    var showNewTutorial: Boolean,
    var hasCaloriesCompletedCheckList: Boolean,
    var hasDoCheckInCheckList: Boolean,
    var hasJoinTeamCheckList: Boolean,
    var hasCompletedCheckList: Boolean,
    var hasAddFoodCheckList: Boolean
)
{
    /**
     * Overwrites this same instance rather than a copy, and returns it so the call can be chained.
     */
    fun setVariablesForTest(): CheckListParameter {
        // Result: tutorial on, every other flag false.
        showNewTutorial = true
        hasCaloriesCompletedCheckList = false
        hasDoCheckInCheckList = false
        hasJoinTeamCheckList = false
        hasCompletedCheckList = false
        hasAddFoodCheckList = false
        return this
    }
}
