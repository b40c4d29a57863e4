package app.indicator

import androidx.compose.material3.pulltorefresh.PullToRefreshState

/**
 * The pull-to-refresh state rememberIndicatorState restores through its Saver (rememberSaveable with
 * IndicatorState.Saver): Material 3's [PullToRefreshState].
 */
typealias IndicatorState = PullToRefreshState
