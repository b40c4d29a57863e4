/*
 * Defers one of several small UI, tracking, storage and camera actions as a Runnable. A
 * constructor fixes an integer kind, a target object and an index. run picks a branch by kind,
 * casts target to the type that branch expects, and applies index to it. The target must match the
 * kind's type, or the cast throws ClassCastException. Kinds 0 to 9 have their own branches, and
 * any other kind treats target as a set of surface sessions.
 */
package app.ui2

import app.actions.EventAction
import app.base.Checks
import app.base.LibraryInfo
import app.base.LooperThread
import app.camera.CameraEvents
import app.capture.SurfaceSession
import app.check.AssertUtil
import app.compose.PlanAdapter
import app.priveria.PlanAdapter as PriveRiaAdapter
import app.notifications4.isFragmentAttached
import app.meal2.BarHost
import app.meal2.BarMath
import app.meal2.BarMathEntry
import app.meal2.ViewHolderTask
import app.servings.ContextRunnable
import app.store.TargetRegistry
import app.text.span.SpanHolder
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.tiktok.appevents.TTAppEventLogger
import com.google.android.material.sidesheet.SideSheetBehavior
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.plannerTutorial.LogItemBottomSheet

class ViewTask : Runnable {
    /**
     * Selects the branch of run, and with it the type target must have and what index means there.
     */
    val kind: Int
    val target: Any
    /**
     * Its meaning depends on kind: for instance an adapter position for kinds 1 and 3, a badge
     * choice for kind 4 and a registry id for kind 6.
     */
    val index: Int

    constructor(target: Any, index: Int, kind: Int) {
        this.kind = kind
        this.target = target
        this.index = index
    }

    /**
     * Always selects kind 7, the BarMath branch of run.
     */
    constructor(target: BarMath, index: Int, flag: Boolean) {
        this.kind = 7
        this.target = target
        this.index = index
    }


    override fun run() {
        when (this.kind) {
            0 -> {
                val bannerHelper = target as BannerHelper
                bannerHelper.update(index)
            }
            // Asks the adapter to rebind only the row at index.
            1 -> (target as PlanAdapter).notifyItemChanged(index)
            2 -> {
                (target as SideSheetBehavior<View>).let { bottomSheet ->
                    bottomSheet.r0.get()?.let { view ->
                        bottomSheet.z(view, index, false)
                    }
                }
            }
            3  -> (target as PriveRiaAdapter).notifyItemChanged(index)
            4    -> {
                val sheet = target as LogItemBottomSheet
                // When the sheet is not attached, run does nothing for kind 4.
                if (sheet.isFragmentAttached(sheet)) {
                    try {
                        // Index 0 positions the scan badge and 1 the voice badge; any other index
                        // leaves both untouched.
                        when (index) {
                            0 -> {
                                val badge = sheet.binding!!.cvNewScan
                                val anchor = sheet.binding!!.scanAnchor
                                // A zero width means a view has not been measured yet, so no
                                // margin can be derived and the badge is hidden instead.
                                if (anchor.width > 0 && badge.width > 0 && sheet.binding!!.clSelector.width > 0) {
                                    val selectorWidth = sheet.binding!!.clSelector.width
                                    val anchorLeft = anchor.left
                                    val anchorWidth = anchor.width
                                    val badgeWidth = badge.width
                                    // End margin that puts the badge's centre over the anchor's centre
                                    val anchorCenter = anchorLeft + anchorWidth / 2
                                    // Example: selector width 400, anchor left 100 and anchor
                                    // width 80 give centre 140, and badge width 60 gives 400 - 30
                                    // - 140 = 230. Integer division drops half a pixel for odd
                                    // widths.
                                    val marginEnd = selectorWidth - badgeWidth / 2 - anchorCenter
                                    val params = badge.layoutParams as ConstraintLayout.LayoutParams
                                    params.marginEnd = marginEnd
                                    // Reassigning layoutParams makes the view request a new layout
                                    // with the changed margin.
                                    badge.layoutParams = params
                                    // Fades the badge in over 200 ms; visibility is set right
                                    // after, so it is shown while the alpha animates.
                                    badge.animate().alpha(1.0f).setDuration(200L).start()
                                    badge.visibility = View.VISIBLE
                                    Log.d(
                                        "BadgePosition",
                                        "cvNewScan: clSelectorW=$selectorWidth, anchorL=$anchorLeft, anchorW=$anchorWidth, cardW=$badgeWidth, marginEnd=$marginEnd"
                                    )
                                } else {
                                    badge.visibility = View.GONE
                                    Log.w("BadgePosition", "cvNewScan: Cannot calculate margin, dimensions are zero.")
                                }
                            }
                            1 -> {
                                val badge = sheet.binding!!.cvNewVoice
                                val anchor = sheet.binding!!.voiceAnchor
                                // Same checks and arithmetic as the scan badge, using the voice
                                // views.
                                if (anchor.width > 0 && badge.width > 0 && sheet.binding!!.clSelector.width > 0) {
                                    val selectorWidth = sheet.binding!!.clSelector.width
                                    val anchorLeft = anchor.left
                                    val anchorWidth = anchor.width
                                    val badgeWidth = badge.width
                                    val anchorCenter = anchorWidth / 2 + anchorLeft
                                    val marginEnd = selectorWidth - badgeWidth / 2 - anchorCenter
                                    val params = badge.layoutParams as ConstraintLayout.LayoutParams
                                    params.marginEnd = marginEnd
                                    badge.layoutParams = params
                                    badge.animate().alpha(1.0f).setDuration(200L).start()
                                    badge.visibility = View.VISIBLE
                                    Log.d(
                                        "BadgePosition",
                                        "cvNewVoice: clSelectorW=$selectorWidth, anchorL=$anchorLeft, anchorW=$anchorWidth, cardW=$badgeWidth, marginEnd=$marginEnd"
                                    )
                                } else {
                                    badge.visibility = View.GONE
                                    Log.w("BadgePosition", "cvNewVoice: Cannot calculate margin, dimensions are zero.")
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // Positioning errors are logged and the badge for this index is hidden, so
                        // it is not left showing at a stale margin.
                        Log.e("BadgePosition", "Error updating badge layout params", e)
                        if (index == 0) {
                            sheet.binding!!.cvNewScan.visibility = View.GONE
                        }
                        if (index == 1) {
                            sheet.binding!!.cvNewVoice.visibility = View.GONE
                        }
                    }
                }
            }
            5   -> TTAppEventLogger.d(target as TTAppEventLogger, index)
            6  -> {
                // Releases the target registered under id index: the id must exist, its references
                // leave storage before the target itself does, and then both lookup maps forget
                // it.
                val holder = target as TargetRegistry
                val spanCallbacks = holder.targetsById
                val entry = spanCallbacks.get(index)
                // Reports an id that was never registered or was already released.
                AssertUtil.check(entry != null, "Tried to release nonexistent target: %s", index)
                // Each reference returned for this id is removed from storage.
                for (state in holder.references.removeReferencesFor(index)) {
                    holder.storage.Q().removeReference(state)
                }
                holder.storage.Q().removeTarget(entry)
                // Clearing both directions keeps targetsById and targetIds consistent with each
                // other.
                spanCallbacks.remove(index)
                holder.targetIds.remove(entry.target)
            }
            7  -> {
                val useCase = target as BarMath
                val data = (useCase.slots[index].entry as BarMathEntry).type
                // Sends one event through the use case's dispatcher, stamped with the dispatcher's
                // own event time.
                val dispatcher = useCase.eventDispatcher
                dispatcher.sendEvent(dispatcher.createEventTime(), 1033, EventAction(12))
                return
            }
            8 -> {
                val job = target as SpanHolder
                val tag = LibraryInfo.TAG
                val callback = (job.owner as BarHost).controller.queue
                val task = ViewHolderTask(index)
                // Fails unless run is on the looper of the queue's thread, so the pending counter
                // and the queue are only changed from that thread.
                Checks.checkState(Looper.myLooper() == (callback.thread as LooperThread).handler.looper)
                // pending is raised before the task is queued, so it already counts the task when
                // enqueue runs.
                callback.pending++
                callback.enqueue(
                    ContextRunnable(
                        23,
                        callback,
                        task
                    )
                )
                val lastValue = callback.current as Int?
                callback.select(index)
            }
            9 -> {
                // Forwards index to the camera events holder.
                val holder = target as CameraEvents
                holder.dispatch(index)
            }
            else -> {
                // Any other kind: target is a set of sessions, and only index 5 does work, closing
                // every surface of each active session.
                val iterator = (target as LinkedHashSet<*>).iterator()
                while (iterator.hasNext()) {
                    val deferred = iterator.next() as SurfaceSession
                    if (index == 5) {
                        // Holding the session's lock makes the active check and the closing of its
                        // surfaces one step against other code locking the same object.
                        synchronized(deferred.lock) {
                            if (deferred.isActive() && deferred.surfaces != null) {
                                deferred.log("Close DeferrableSurfaces for CameraDevice error.")
                                val iterator2 = deferred.surfaces!!.iterator()
                                while (iterator2.hasNext()) {
                                    iterator2.next().close()
                                }
                            }
                        }
                    }
                }
                return
            }
        }
    }
}
