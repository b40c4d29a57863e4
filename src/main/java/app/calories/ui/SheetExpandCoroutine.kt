/*
 * Suspends while the given sheet state animates to expanded.
 */
package app.calories.ui

import androidx.compose.material3.SheetState

class SheetExpandCoroutine(private val refinePadding: SheetState) {
    suspend fun run() { refinePadding.expand() }
}
