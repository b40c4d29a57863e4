/*
 * Holds one survey answer: its shown text, English label, selection and sub-option visibility
 * state, and an optional icon.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.activities.dataclass

data class ReportedAtributionOption(
    val option:String,
    var isSelected:Boolean,
    val englishName :String,
    var areVisibleSubOptions:Boolean = false,
    val icon : Int?
    ) {


}
