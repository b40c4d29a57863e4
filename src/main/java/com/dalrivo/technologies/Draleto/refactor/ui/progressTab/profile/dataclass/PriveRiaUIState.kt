package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile.dataclass

import com.dalrivo.technologies.Draleto.refactor.data.local.models.family.PriveRia

/**
 * What the family plan settings show: the plan ([priveRia], null while none is known), whether the
 * host is editing the member list (members can then be removed), whether it is loading, and
 * whether an error message is shown.
 */
data class PriveRiaUIState(
    val priveRia: PriveRia? = null,
    val isEditing: Boolean = false,
    val isLoading: Boolean = false,
    val showError: Boolean = false,
)
