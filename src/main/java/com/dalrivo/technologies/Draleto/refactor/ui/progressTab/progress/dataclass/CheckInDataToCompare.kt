package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass

/**
 * Wraps a check-in with a mutable selection flag; the same CheckInData can be shared by several
 * wrappers.
 */
class CheckInDataToCompare(val checkInData: CheckInData, var checked: Boolean) {

    /** The list adapter's and click handler's name for checked. */
    var isChecked: Boolean
        get() = checked
        set(value) { checked = value }
}
