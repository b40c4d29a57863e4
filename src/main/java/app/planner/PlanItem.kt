package app.planner

import kotlin.jvm.internal.Ref

/**
 * An entry of the plan screen's banner area: a banner on a row of its own, or a run of
 * neighbouring horizontal banners shown together.
 */
sealed interface PlanItem

/** One banner on its own row. */
data class BannerSlot(val banner: Banner) : PlanItem

/** A run of horizontal banners, in list order. */
data class ListHolder(val items: List<Banner>) : PlanItem

/** Groups the banner list into the plan's items (ProgressListSupplier walks it). */
object BannerGrouping {
    /**
     * Adds the run of horizontal banners collected in [pending] to [out] as one ListHolder, then
     * empties [pending] and resets [pendingStart] (the run's first index) to -1. An empty run adds
     * nothing.
     */
    fun flushPending(pending: MutableList<Banner>, out: MutableList<Any>, pendingStart: Ref.IntRef) {
        if (pending.isEmpty()) return
        out.add(ListHolder(ArrayList(pending)))
        pending.clear()
        pendingStart.element = -1
    }
}
