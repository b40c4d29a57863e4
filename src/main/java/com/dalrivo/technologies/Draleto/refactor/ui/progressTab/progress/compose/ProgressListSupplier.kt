/*
 * Supplier lambda over a snapshot list of widgets that switches on kind. Its grouping branch walks
 * the list once, buffers each run of horizontal banners, and hands the run to
 * BannerGrouping.flushPending before every non-horizontal banner and once more at the end.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose

import app.planner.Banner
import app.planner.BannerGrouping
import app.planner.BannerOrientation
import app.planner.BannerSlot
import kotlin.jvm.internal.Ref
import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * Kind 0 clears the list, kind 2 groups consecutive horizontal banners, any other kind returns
 * the list's size.
 */
class ProgressListSupplier(
    private val preferredWidgets: SnapshotStateList<*>,
    private val kind: Int,
) : () -> Any {
  override fun invoke(): Any {
    when (kind) {
      // clear() returns Unit, so this branch's result is Unit rather than a size or list.
      0 -> return preferredWidgets.clear()
      1 -> return preferredWidgets.size
      2 -> {
        if (preferredWidgets.isEmpty()) return emptyList<Any>()
        val out = ArrayList<Any>()
        val pending = ArrayList<Banner>()
        val pendingStart = Ref.IntRef()
        // -1 means no run is open; the index of a run's first horizontal banner is recorded only
        // while pending is empty.
        pendingStart.element = -1
        for ((idx, b) in preferredWidgets.withIndex()) {
          val banner = b as Banner
          when (banner.orientation()) {
            BannerOrientation.HORIZONTAL -> {
              if (pending.isEmpty()) pendingStart.element = idx
              pending.add(banner)
            }
            else -> {
              BannerGrouping.flushPending(pending, out, pendingStart)
              out.add(BannerSlot(banner))
            }
          }
        }
        BannerGrouping.flushPending(pending, out, pendingStart)
        return out
      }
    }
    return preferredWidgets.size
  }
}
