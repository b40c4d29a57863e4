/*
 * Packs the arguments for a TextChip, ManageGroupScreen or RankingScreen call into one object that
 * Compose can run later as a (Composer, Int) content lambda. The kind field picks the target: 0 is
 * TextChip, 1 is ManageGroupScreen, and any other value is RankingScreen. invoke casts the stored
 * fields back to the types its target expects, so each instance's kind must match the values it
 * was built with.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.calendar.pager2

import androidx.compose.runtime.Composer
import app.feed.PopBackstackAction
import paywall.BackstackActionLambda
import groups.GroupUiState
import groups.ManageGroupViewModel
import managegroup.ManageGroupScreen
import app.feed4.NavigationHandler
import ranking.RankingScreen
import androidx.compose.ui.Modifier
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.foundation.shape.RoundedCornerShape

class ComposeActionLambda: Function2<Composer?, Int?, Unit> {
    val kind: Int
    val longValue: Long
    val firstArg: Any?
    val secondArg: Any?
    val callback: Any?
    constructor(longValue: Long, firstArg: Any?, secondArg: Function<*>?, callback: Function0<*>?, unused: Int, kind: Int) {
        this.kind = kind; this.longValue = longValue; this.firstArg = firstArg; this.secondArg = secondArg; this.callback = callback
    }
    /**
     * Always builds a kind-0 instance, keeping the color in longValue and the shape in callback so
     * invoke can pass them to TextChip.
     */
    constructor(modifier: Modifier, text: String, color: Long, shape: RoundedCornerShape, unused: Int) {
        this.kind = 0; this.firstArg = modifier; this.secondArg = text; this.longValue = color; this.callback = shape
    }
    override fun invoke(p1: Composer?, p2: Int?) {
        // A null composer fails this cast. p2 is ignored, and each branch passes its own fixed
        // flags instead.
        val `$composer` = p1 as Composer
        when (kind) {
            0 -> TextChip((firstArg as Modifier), (secondArg as String), longValue, (callback as RoundedCornerShape), `$composer`, updateChangedFlags(1))
            1 -> ManageGroupScreen(longValue, (firstArg as ManageGroupViewModel), (secondArg as GroupUiState), (callback as BackstackActionLambda), `$composer`, updateChangedFlags(65))
            else -> RankingScreen(longValue, (firstArg as PopBackstackAction), (secondArg as NavigationHandler), (callback as BackstackActionLambda), `$composer`, updateChangedFlags(1))
        }
    }
}
