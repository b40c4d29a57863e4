/*
 * Packages one call to c_2.j as a Function2<Composer, Int, Unit> and captures everything that call
 * takes. That covers the modifier, user, timestamp, pager state, weight, day and fasting state,
 * three flags, a long list of callbacks and the current page. Invoking it with a Composer replays
 * all of them into c_2.j unchanged, so the wrapper can be stored and run later as composable
 * content. The changed constructor argument is not kept, and the file-level Suppress covers
 * references to otherwise invisible members.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.meal.ui2

import app.planner.DailyRecordEntry
import app.state.FastingState
import com.bumptech.glide.c_2
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.foundation.pager.PagerState

/**
 * Five parameters share the type Y1.I_2 and many share () -> Unit, so the compiler cannot catch
 * two of them being swapped; only their position tells them apart.
 */
class UserDailyLambda(private val modifier: Modifier,
                      private val user: User,
                      private val timestamp: Long,
                      private val pagerState: PagerState,
                      private val weight: Double?,
                      private val dayState: DailyRecordEntry?,
                      private val fastingState: FastingState?,
                      private val isScrolling: Boolean,
                      private val isInBathingMode: Boolean,
                      private val showDialogState: Boolean,
                      private val paywallEndOfDayClick: (DailyRecord?) -> Unit,
                      private val onRetry: Y1.I_2,
                      private val onArrowClick: Y1.I_2,
                      private val onArrowUpClick: Y1.I_2,
                      private val onTokenExpired: Y1.I_2,
                      private val onScrollStateChanged: Y1.I_2,
                      private val menuItems: AxisLabelFunction,
                      private val onPaywallClick: () -> Unit,
                      private val paywallClick1: () -> Unit,
                      private val paywallClick2: () -> Unit,
                      private val onScrollStateChanged2: (Boolean) -> Unit,
                      private val onFabClick: () -> Unit,
                      private val onHeaderClick: () -> Unit,
                      private val onDismiss: () -> Unit,
                      private val onConfirm: () -> Unit,
                      private val onCancel: () -> Unit,
                      private val onExpand: () -> Unit,
                      private val onCollapse: () -> Unit,
                      private val bottomSheetStateChanged: (Any?) -> Unit,
                      private val onRefresh: () -> Unit,
                      private val onStartFastingClick: () -> Unit,
                      private val onStopFastingClick: () -> Unit,
                      private val showSettingsDialog: () -> Unit,
                      private val onOpenFast: (DailyRecord?) -> Unit,
                      private val currentPage: Int,
                      changed: Int) : Function2<Composer, Int, Unit> {
   // changedFlags is never read; every run passes the fixed flag value updateChangedFlags(1), so this call
   // does not depend on what the caller reports as changed.
   override fun invoke(composer: Composer, changedFlags: Int) {
       // Arguments follow constructor order exactly, followed by composer and flags. Adding or
       // reordering a parameter of c_2.j means editing the constructor and this call together.
       c_2.j(modifier, user, timestamp, pagerState, weight, dayState, fastingState, isScrolling, isInBathingMode, showDialogState, paywallEndOfDayClick, onRetry, onArrowClick, onArrowUpClick, onTokenExpired, onScrollStateChanged, menuItems, onPaywallClick, paywallClick1, paywallClick2, onScrollStateChanged2, onFabClick, onHeaderClick, onDismiss, onConfirm, onCancel, onExpand, onCollapse, bottomSheetStateChanged, onRefresh, onStartFastingClick, onStopFastingClick, showSettingsDialog, onOpenFast, currentPage, composer, updateChangedFlags(1))
   }
}
