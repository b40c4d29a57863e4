package animation

/**
 * One toggle of the progress photo's badge menu (showUnitDropdown): [id] "1" is the weight badge
 * and "2" the body-composition badge; a badge is drawn while its item [isSelected].
 */
data class DropdownItem(val id: String, val title: String, val isSelected: Boolean)
