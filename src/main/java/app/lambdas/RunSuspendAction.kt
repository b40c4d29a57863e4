package app.lambdas

import app.flow.SheetController

/**
 * Shows the sheet and suspends for as long as show() does.
 */
internal suspend fun runSuspendAction(owner: SheetController) {
    owner.show()
}
