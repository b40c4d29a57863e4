/*
 * Runs one of many small deferred actions chosen by an integer type code, casting the single
 * payload to the class that code expects. Codes 0 to 19 each map to one receiver class, and any
 * other value falls to the final branch. Several branches serialize work on the payload's own lock
 * or queue. The first branch compares the previous and current semantics node sets, queues
 * disappear and appear events, and only then stores the current set as the new baseline.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.tasks3

import viewmodel.ParentViewModelGetter
import nutrients.VitaminB2Property
import android.content.SharedPreferences
import android.hardware.camera2.CameraDevice
import android.os.Trace
import android.util.Log
import android.view.View
import android.widget.ImageButton
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DialogFragment
import app.popup.DialogAction
import app.shared.helpers.TextFieldCompose
import com.google.android.material.carousel.CarouselLayoutManager
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.AlertDialobOject
import com.dalrivo.technologies.Draleto.refactor.ui.activities.OnBoardingActivity
import com.dalrivo.technologies.Draleto.refactor.ui.activities.TextToFoodActivity
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.account.AppearanceFragment
import java.util.ArrayDeque
import java.util.LinkedHashSet
import app.notifications4.dismissDialogFragment
import app.notifications4.showCustomDialog
import sync.GoalSyncService
import androidx.compose.ui.node.ComposeUiNode
import recipe.ui.RecipeDialogFragment
import messaging.CalorieCyclingResult
import camera.CameraController
import camera.CameraStateHolder
import camera.CaptureSession2
import camera.ComposeSheet
import camera.PlanUpdateContinuation
import camera.StringFormatter
import codec.CountdownLatch
import storage.DataStore
import composer.BackAction
import composer.ComposerScope
import app.tasks3.letters.composeView
import app.tasks3.letters.currentSemanticsNodes
import app.tasks3.letters.event
import app.tasks3.letters.rootNode

/**
 * Pairs a payload with a type code so a single Runnable class can be posted for many unrelated
 * jobs; the code alone decides how the payload is cast.
 */
class FragmentDismissRunnable(
    @JvmField val payload: Any,
    @JvmField val type: Int
) : Runnable {

    override fun run() {
        // A payload whose class does not match its type code throws ClassCastException here,
        // before the branch does any work.
        when (type) {
            0 -> (payload as CaloriesState).apply {
                // The whole change check runs only when event() returns true; otherwise this run
                // does nothing.
                if (event()) {
                    Trace.beginSection("ContentCapture:changeChecker")

                    try {
                        val view = composeView
                        // Layout is forced first so the semantics read below reflect the current
                        // frame.
                        view.measureAndLayout(true)

                        val localMms = previousNodeIds
                        val ms = localMms.elements
                        val us = localMms.metadata
                        // Trace: with four metadata words, lastIndex is 2, so the loop visits
                        // words 0, 1 and 2.
                        val lastIndex = us.size - 2
                        var index = 0
                        if (lastIndex >= 0) {
                            while (true) {
                                var unsignedChar = us[index]
                                // Words that fail this mask test are skipped whole, without
                                // reading any element.
                                if (unsignedChar.inv() shl 7 and unsignedChar and -9187201950435737472L != -9187201950435737472L) {
                                    // For every word before lastIndex this gives 8 bytes to scan;
                                    // when index equals lastIndex, (0).inv() ushr 31 is 1, so only
                                    // 7 are scanned.
                                    val i2 = 8 - (index - lastIndex).inv().ushr(31)
                                    for (i3 in 0 until i2) {
                                        // Only bytes whose low 8 bits are below 128 lead to an
                                        // element read.
                                        if (unsignedChar and 255L < 128L) {
                                            // Each metadata word covers eight elements, so word 2,
                                            // byte 5 reads element 21.
                                            val hash = ms[(index shl 3) + i3]
                                            // Each previous node id missing from the current set
                                            // gets a VIEW_DISAPPEAR event stamped with eventTime,
                                            // and the channel is signalled without suspending.
                                            if (!currentSemanticsNodes().contains(hash)) {
                                                val mutable = pendingEvents
                                                val l = hash
                                                val offset = eventTime
                                                mutable.add(ContentCaptureEvent(l, offset, ActionCallback.VIEW_DISAPPEAR, null))
                                                eventChannel.trySend(Unit)
                                            }
                                        }
                                        // Shifts the next byte into the low 8 bits for the
                                        // following test.
                                        unsignedChar = unsignedChar shr 8
                                    }
                                    // Only the shortened last word yields fewer than 8, so this
                                    // stops the scan after it.
                                    if (i2 != 8) break
                                }
                                if (index == lastIndex) {
                                    break
                                }
                                index++
                            }
                        }

                        // Nested trace section; the finally block closes it even if
                        // sendAppearEvents throws.
                        Trace.beginSection("ContentCapture:sendAppearEvents")
                        try {
                            val arg1 = view.semanticsOwner.rootNode()
                            val stable0 = previousSemanticsRoot

                            sendAppearEvents(arg1, stable0)
                            Unit
                        } finally {
                            Trace.endSection()
                        }

                        // Runs after both event passes, so this run's disappear and appear events
                        // are measured against the old baseline before it is replaced.
                        syncCurrentNodes(currentSemanticsNodes())
                        updateSemanticsSnapshot()

                        // Inside the try rather than the finally, so the flag is cleared only when
                        // the whole pass completes.
                        checkingForChanges = false
                        Unit
                    } finally {
                        Trace.endSection()
                    }
                }
            }

            1 -> (payload as GoalSyncService).apply {
                // 5 * 60 * 1000 is 300000 ms; once that much has elapsed, the node is marked for
                // refresh and the counter restarts from zero.
                if (elapsedMs >= 5 * 60 * 1000L) {
                    (holder.value as ComposeUiNode).refreshPending = true
                    elapsedMs = 0L
                }
            }

            2 -> (payload as DialogFragment).apply {
                dismissDialogFragment(this)
            }

            3 -> (payload as ImageButton).apply {
                // Redraws the button and then drops its pressed state.
                invalidate()
                isPressed = false
                Unit
            }

            4 -> (payload as OnBoardingActivity).apply {
                if (isSafeForFragmentTransaction()) {
                    if (!isSafeForFragmentTransaction()) {
                        Log.w("OnBoardingActivity", "fetchDraletoLinks: Activity not in safe state, skipping")
                        return
                    }
                    println("fetchDraletoLinks")
                    // Only a key equal to "RedeemCupon" opens the dialog; other keys are only
                    // logged, and a missing extras bundle skips the loop.
                    intent.extras?.keySet()?.forEach { key ->
                        Log.d("key",key.toString())
                        if (key.equals("RedeemCupon")){
                            val ds = getString(R.string.redeem_scan_qr_dialogalert)
                            val ds2 = getString(R.string.redeem_subscription)
                            showCustomDialog(
                                this,
                                AlertDialobOject(
                                    " ",
                                    ds, rightTittle = ds2 , onRightBtnClick = DialogAction.openRedeemCode,
                                    overlayClick =  true),
                                false)
                        }
                    }
                }
            }
            5 -> (payload as TextToFoodActivity).apply {
                // Reading the property fails if the manager was never initialized
                smartLookManager
                println("------------ PARANDO SMARTLOOK -------------- ")
            }
            6 -> (payload as RecipeDialogFragment).apply {
                (binding!!.scrollContainer as NestedScrollView).fullScroll(View.FOCUS_DOWN)
            }
            7 -> (payload as CountdownLatch).apply {
                // The decrement and the checks that follow run under lock, and nothing changes
                // once isShutDown is set.
                synchronized(lock) {
                    if (!isShutDown) {
                        val remaining = pendingCount - 1
                        pendingCount = remaining
                        // Trace: pendingCount 1 becomes 0 and flushInternal runs; pendingCount 0
                        // becomes -1 and an IllegalStateException is stored instead.
                        if (remaining <= 0) {
                            if (remaining < 0L) {
                                val e = IllegalStateException()
                                synchronized(lock) {
                                    internalException = e
                                }
                            } else {
                                flushInternal()
                            }
                        }
                    }
                }
            }

            8 -> (payload as CarouselLayoutManager).requestLayout()
            9 -> (payload as AppearanceFragment).apply {
                setupListeners()
            }
            10 -> (payload as DataStore).apply {
                // Holding the queue's monitor keeps its contents fixed while they are joined and
                // written.
                synchronized(queue as ArrayDeque<*>) {
                    val editor = (preferences as SharedPreferences).edit()
                    val key = queueKey as String
                    val builder = StringBuilder()
                    // Every entry, the last one included, is followed by the separator; ["a", "b"]
                    // with "," is stored as "a,b,".
                    for (s in queue as ArrayDeque<String>) {
                        builder.append(s)
                        builder.append(separator as String)
                    }
                    // commit writes synchronously, so the preferences hold the new string before
                    // the lock is released.
                    editor.putString(key, builder.toString()).commit()
                }
            }
            11 -> (payload as CalorieCyclingResult).apply {
                Log.w(
                    "FirebaseMessaging",
                    "Service took too long to process intent: " + intent.action + " finishing."
                )
                resultSource.trySetResult(null)
            }

            12 -> (payload as PlanUpdateContinuation).apply {
                // Both close flags are cleared before the state is examined, so every branch below
                // sees them as false.
                configAndCloseRequired = false
                configuringForClose = false
                debugLog(
                    "OpenCameraConfigAndClose is done, state: " + StringFormatter.nameOf(state),
                    null
                )
                when (StringFormatter.ordinalOf(state)) {
                    1, 4 -> {
                        // Asserts that no releases are pending before finishClose runs.
                        TextFieldCompose.checkState(null, pendingReleases.isEmpty())
                        finishClose()
                        Unit
                    }
                    // In state ordinal 6, a nonzero errorCode hands recovery to reopenScheduler; a
                    // zero code opens the device directly with false.
                    6 -> if (errorCode != 0) {
                        debugLog(
                            "OpenCameraConfigAndClose in error: " +
                                    PlanUpdateContinuation.errorName(errorCode), null
                        )
                        reopenScheduler.schedule()
                    } else {
                        openCameraDevice(false)
                        Unit
                    }
                    else -> {
                        debugLog(
                            "OpenCameraConfigAndClose finished while in state: " + StringFormatter.nameOf(
                                state
                            ), null
                        )
                        Unit
                    }
                }
            }

            13 -> (payload as CameraDevice).apply {
                close()
            }
            14 -> (payload as VitaminB2Property).apply {
                // A cancelled request does nothing; otherwise the camera state must be 6 or 7
                // before either open call.
                if (!cancelled) {
                    val holder = target as CameraStateHolder
                    TextFieldCompose.checkState(
                        null, holder.camera.state == 7 || holder.camera.state == 6
                    )
                    // isForceOpen chooses between the forced and the normal open path, and both
                    // are passed true.
                    if (holder.isForceOpen()) {
                        holder.camera.forceOpenCameraDevice(true)
                    } else {
                        holder.camera.openCameraDevice(true)
                    }
                    Unit
                }
            }

            15 -> (payload as CameraController).apply {
                stateNotifier.update()
            }
            16 -> {
                (payload as ParentViewModelGetter).apply {
                    clear()
                }
            }
            17 -> (payload as CaptureSession2).apply {
                synchronized(lock) {
                    if (!pendingRequests.isEmpty()) {
                        try {
                            // The finally block empties pendingRequests even when submitRequests
                            // throws, so the same batch is never submitted twice.
                            submitRequests(pendingRequests)
                        } finally {
                            pendingRequests.clear()
                        }
                    }
                }
            }
            18 -> {
                // The payload is cast without checking element types; each sheet is passed itself
                // as the refresh argument.
                val sheets = payload as LinkedHashSet<ComposeSheet>
                for (sheet in sheets) {
                    sheet.refresh(sheet)
                }
            }
            19 -> (payload as BackAction).apply {
                controller.invalidate()
            }
            else -> (payload as ComposerScope).apply {
                // Reached by every type code outside 0 to 19, negative values included, and lowers
                // nestingDepth by one.
                nestingDepth -= 1
            }
        }
    }
}
