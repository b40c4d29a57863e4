package mealsheet

/**
 * What the info and confirmation bottom sheets (RecipeSectionContent kinds 5 and 6) report to the
 * screen that shows them: the sheet's action was confirmed, or the sheet was dismissed.
 */
interface SheetViewModel {
    /** The info sheet's button was tapped. */
    fun onSheetConfirmed()

    /** The confirmation sheet's action ran (focus is cleared first) and the sheet goes away. */
    fun onSheetDismissed()
}
