/*
 * Builds a no-argument action whose behaviour is chosen by index: indexes 0 and 2 start a manual
 * refresh, and index 1 refreshes only when the user held in manualRefreshActive has a diet phase
 * start date. Any other index builds pager interval content from the values held in the two states
 * and the onRefresh result. The first two constructors fix the index at 3 and 1; the third takes
 * it from the caller.
 */
package app.feed3

import androidx.compose.foundation.pager.PagerLayoutIntervalContent
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.ui.UiConstants
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

class ProfileRefreshAction : () -> Any {
    /**
     * manualRefreshActive may be null only for index 1; the other branches read it with !!, so it
     * must be non-null there.
     */
    val index: Int
    val manualRefreshActive: MutableState<Any?>?
    val hasObservedManualRefreshLoading: MutableState<Any?>
    val onRefresh: () -> Any?

    constructor(
        manualRefreshActive: MutableState<Any?>?,
        hasObservedManualRefreshLoading: MutableState<Any?>,
        onRefresh: () -> Any?,
    ) {
        // Index 3 falls through to the pager branch of invoke.
        index = 3
        this.manualRefreshActive = manualRefreshActive
        this.hasObservedManualRefreshLoading = hasObservedManualRefreshLoading
        this.onRefresh = onRefresh
    }

    constructor(
        manualRefreshActive: MutableState<Any?>?,
        onRefresh: () -> Any?,
        hasObservedManualRefreshLoading: MutableState<Any?>,
    ) {
        index = 1
        this.manualRefreshActive = manualRefreshActive
        this.onRefresh = onRefresh
        this.hasObservedManualRefreshLoading = hasObservedManualRefreshLoading
    }

    constructor(
        onRefresh: () -> Any?,
        manualRefreshActive: MutableState<Any?>?,
        hasObservedManualRefreshLoading: MutableState<Any?>,
        index: Int,
    ) {
        this.index = index
        this.onRefresh = onRefresh
        this.manualRefreshActive = manualRefreshActive
        this.hasObservedManualRefreshLoading = hasObservedManualRefreshLoading
    }

    override fun invoke(): Any {
        val onRefresh = this.onRefresh
        val hasObserved = this.hasObservedManualRefreshLoading
        val manualActive = this.manualRefreshActive
        return when (index) {
            // Both flags are set before onRefresh runs, so they already read as active and not yet
            // observed while the refresh starts.
            0 -> {
                manualActive!!.value = true
                hasObserved.value = false
                onRefresh()
                Unit
            }

            1 -> {
                // A null state value, or a user with no diet or no phaseStartDateUTC, skips
                // onRefresh and sets hasObservedManualRefreshLoading to true instead.
                val currentUser = manualActive?.value as User?
                val diet = currentUser?.diet
                val phaseStartPreview = diet?.phaseStartDateUTC
                if (phaseStartPreview == null) {
                    UiConstants.defaultValue
                    hasObserved.value = true
                } else {
                    onRefresh()
                }
                Unit
            }

            2 -> {
                manualActive!!.value = true
                hasObserved.value = false
                onRefresh()
                Unit
            }

            // Builds the pager content from the latest content lambda, key lambda and page count.
            else -> PagerLayoutIntervalContent(
                manualActive!!.value as (@Composable PagerScope.(Int) -> Unit),
                hasObserved.value as ((Int) -> Any)?,
                (onRefresh() as Number).toInt(),
            )
        }
    }
}
