package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile.dataclass

import android.view.View

/**
 * The profile settings screens' state: the coach chat they were opened from (if any), what the
 * save button does, and whether the goal settings are shown.
 */
data class ProfileUIState(
    val openDraletoCoachData: OpenDraletoCoachData? = null,
    val saveButtonCallBack: View.OnClickListener? = null,
    val isGoalSettings: Boolean = false
) {
    val openFromDraletoCoach: Boolean get() = openDraletoCoachData != null

    companion object {
        fun defaultState(): ProfileUIState = ProfileUIState()
    }
}
