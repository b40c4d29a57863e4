package app.material

import androidx.compose.material3.pulltorefresh.PullToRefreshState

/**
 * The initial-value factory that AppComposablesKt's rememberIndicatorState hands rememberSaveable (kind 27):
 * a new pull-to-refresh state, as Material 3's rememberPullToRefreshState builds it.
 */
class StateFactory(val kind: Int) : () -> PullToRefreshState {
    override fun invoke(): PullToRefreshState = PullToRefreshState()
}
