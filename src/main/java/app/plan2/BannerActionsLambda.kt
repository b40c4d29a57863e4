/*
 * Holds one of nine banner actions as a no-argument callback, chosen by the kind fixed at
 * construction. Each call does two things in a fixed order: it updates the shared banner list
 * through CollectionUtils2 with that kind's action code, then calls the matching presenter
 * handler.
 */
package app.plan2

import app.functions.ActionFunction
import app.meal.ui2.ChartEventHandler
import app.collections.CollectionUtils2
import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * Banner actions: each kind updates [lazyBanners] with its own action
 * and then forwards the event to [presenter].
 */
class BannerActionsLambda(
    val lazyBanners: SnapshotStateList<*>,
    val presenter: ChartEventHandler,
    val kind: Int,
) : Function0<Unit> {

    override fun invoke() {
        // Kind is never range-checked, so any value outside 0 to 7, negatives included, falls
        // through to the ninth handler.
        when (kind) {
            // Action codes do not follow kind order, so a new kind needs its code checked against
            // this table.
            0 -> { CollectionUtils2.update(lazyBanners, ActionFunction(11)); presenter.onFirstAction() }
            1 -> { CollectionUtils2.update(lazyBanners, ActionFunction(13)); presenter.onSecondAction() }
            2 -> { CollectionUtils2.update(lazyBanners, ActionFunction(15)); presenter.onThirdAction() }
            3 -> { CollectionUtils2.update(lazyBanners, ActionFunction(14)); presenter.onFourthAction() }
            4 -> { CollectionUtils2.update(lazyBanners, ActionFunction(12)); presenter.onFifthAction() }
            5 -> { CollectionUtils2.update(lazyBanners, ActionFunction(16)); presenter.onSixthAction() }
            6 -> { CollectionUtils2.update(lazyBanners, ActionFunction(10)); presenter.onSeventhAction() }
            7 -> { CollectionUtils2.update(lazyBanners, ActionFunction(9));  presenter.onEighthAction() }
            else -> { CollectionUtils2.update(lazyBanners, ActionFunction(17)); presenter.onNinthAction() }
        }
    }
}
