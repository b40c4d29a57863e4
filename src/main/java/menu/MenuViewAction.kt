package menu

/**
 * A view action sent to the menu's shared view model (`sendViewAction(MenuViewAction.OPEN, winbackId)`
 * in ui2.MultiActionLambda kind 28, from PlanFragment's win-back offer).
 * Guess: OPEN (open the menu) is the only case any caller names.
 */
enum class MenuViewAction {
    OPEN
}
