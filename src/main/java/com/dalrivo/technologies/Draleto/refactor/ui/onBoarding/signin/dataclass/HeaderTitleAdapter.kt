package com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.dataclass

/**
 * A section header of the planner-foods list: [id] is the section's index (0 proteins ... 6
 * special seasonings), [isRequired] marks the sections with a minimum to reach, and [showAlert]
 * colours the header while that minimum is not reached.
 */
data class HeaderTitleAdapter(
    val id: Int,
    val title: String,
    val isRequired: Boolean,
    var showAlert: Boolean
) {
    /** True while the section's "select all" would check every food; each click flips it. */
    var haveToSelectAll: Boolean = true
}
