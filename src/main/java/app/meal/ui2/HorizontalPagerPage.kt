/*
 * Renders one page of a horizontal pager, choosing its content by page index and shrinking it by
 * its distance from the current page. Each run computes two factors in the range 0 to 1 from the
 * pager's current page and offset fraction. It passes them as the padding arguments of c_2.c on
 * page 0, c_2.e on page 1 and c_2.d on page 2, and any other index renders nothing. menuItems and
 * the two rectangle states are shared with the BoundsCallback and ActionRunner built for page 0.
 */
package app.meal.ui2

import app.ui4.ActionRunner
import app.planner.DailyRecordEntry
import app.state.FastingState
import createfood.BoundsCallback
import com.bumptech.glide.c_2
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.ui.unit.IntRect
import androidx.compose.foundation.pager.PagerState

class HorizontalPagerPage(private val pagerState: PagerState,
                          private val user: User,
                          private val dayState: DailyRecordEntry?,
                          private val isScrolling: Boolean,
                          private val scrollDownClick: Function1<DailyRecord?, Unit>,
                          private val onNoNutritionPlanFound: Function0<Unit>,
                          private val weight: Double?,
                          private val fastingState: FastingState?,
                          private val isFasting: Boolean,
                          private val isEnabled: Boolean,
                          private val timestamp: Long,
                          private val startFastingDialog: Function0<Unit>,
                          private val onSaveCheck1: Function0<Unit>,
                          private val onCheck1Click: Function0<Unit>,
                          private val onSaveCheck2: Function1<Int, Unit>,
                          private val menuItems: Array<IntRect>,
                          private val startRectState: MutableState<*>,
                          private val endRectState: MutableState<*>) : Function4<PagerScope, Int, Composer, Int, Unit> {
   override fun invoke(scope: PagerScope, page: Int, composer: Composer, flags: Int) {
       val state: PagerState = pagerState
       // Distancia de esta pagina a la actual, incluida la fraccion de desplazamiento
       val pageOffset = (state.currentPage - page).toFloat()
       // Example: with current page 1 scrolled 0.25, page 0 gives 1 + 0.25 = 1.25 and page 2 gives
       // -1 + 0.25 = -0.75. Only the absolute value is used below.
       val pageOffsetFraction = state.currentPageOffsetFraction + pageOffset
       // For 1.25 this gives 1 - 0.25 = 0.75, and the next line gives 1 - 0.375 = 0.625. The
       // current page at rest gets 1 for both, and the coercion keeps both at or above 0 for far
       // pages.
       val startPadding = 1.0f - (Math.abs(pageOffsetFraction) * 0.2f).coerceIn(0.0f, 1.0f)
       val endPadding = 1.0f - (Math.abs(pageOffsetFraction) * 0.3f).coerceIn(0.0f, 1.0f)

       // Every branch, the empty one included, opens and closes its own replace group with a
       // distinct key, so the branches never share slots and the group structure stays balanced.
       when (page) {
           0 -> {
               composer.startReplaceGroup(-1286661880)
               val record = dayState?.dailyRecord
               // Pages 0 and 1 render nothing when there is no daily record, while page 2 is
               // called even with a null dayState.
               if (record != null) {
                   val boundsCallback = BoundsCallback(menuItems, startRectState, endRectState, 19)
                   // ActionRunner receives the two rectangle states in the opposite order from
                   // BoundsCallback. Both objects are created afresh on every composition rather
                   // than remembered.
                   val actionRunner = ActionRunner(menuItems, endRectState, startRectState, 27)
                   // This passes 0 as the changed flags, and isScrolling fills the slot that
                   // DayEndLambda fills with isEnabled.
                   c_2.c(user, record, isScrolling, startPadding, endPadding, scrollDownClick, boundsCallback, actionRunner, composer, 0)
               }
               composer.endReplaceGroup()
           }
           1 -> {
               composer.startReplaceGroup(-1285744497)
               val currentDailyRecord = dayState?.dailyRecord
               if (currentDailyRecord != null) {
                   c_2.e(user, currentDailyRecord, startPadding, endPadding, onNoNutritionPlanFound, composer, 0)
               }
               composer.endReplaceGroup()
           }
           2 -> {
               composer.startReplaceGroup(-1285342737)
               c_2.d(user, dayState, weight, fastingState, isFasting, isEnabled, timestamp, startPadding, endPadding, startFastingDialog, onSaveCheck1, onCheck1Click, onSaveCheck2, composer, 0)
               composer.endReplaceGroup()
           }
           else -> {
               composer.startReplaceGroup(-1284544673)
               composer.endReplaceGroup()
           }
       }
   }
}
