/*
 * Suspends until the given sheet state has finished showing its sheet.
 */
package app.lambdas

import androidx.compose.material3.SheetState

internal suspend fun runSuspendAction(owner: SheetState) {
    owner.show()
}
