package app.menu

/**
 * What the menu's sheet should do next: PlanFragmentAction sets
 * `menuSharedViewModel.menuSheetState.value = MenuSheetState(MenuSheetAction.OPEN)` when an offer
 * shown in the menu opens the menu sheet instead of the paywall.
 */
data class MenuSheetState(val action: MenuSheetAction)

/**
 * The sheet request carried by [MenuSheetState].
 * Guess: OPEN is the only case any caller names.
 */
enum class MenuSheetAction {
    OPEN
}
