/*
 * Packs many small callbacks into one class: the integer tag picks a branch of invoke, and target
 * and source are stored untyped and cast inside that branch, so a tag paired with the wrong
 * objects fails with ClassCastException only when invoked. Most branches turn the argument into an
 * index, read that element from a source list and hand it to a target lambda. Other branches
 * handle key events for focus and selection, remove a pending continuation or request when given a
 * Throwable, or drive a ViewPager2 scroll. The OkHttp callback methods resume the continuation
 * held in source.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
package app.ui.lambdas

import registry.ListenerRegistry
import app.ui.lambdas.latchletters.listeners
import app.ui.lambdas.latchletters.lock
import input.KeyEventUtils
import input.KeyEventWrapper
import app.ui.lambdas.keyletters.event
import navigation.ScreenRouter
import callbacks.IndexedCallback
import android.content.Context
import android.util.Log
import android.view.KeyEvent
import android.view.animation.DecelerateInterpolator
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.compose.runtime.MutableState
import app.ui.layout.ReadyCheck
import app.meal.ui.ItemAction
import app.meal.ui.SaverFunction
import app.plan.SlowSmoothScroller
import app.progress.chart.NutrientLambda
import app.progress.chart.NutrientMapper
import app.search.location.DisplayLambda
import app.ui.DispatchLambda
import com.dalrivo.technologies.Draleto.refactor.data.local.models.family.PriveRiaMember
import kotlinx.coroutines.CancellableContinuation
import app.compose3.StringFormatter
import kotlin.jvm.functions.Function1
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.NonReportingOverrideStrategy
import okhttp3.Call
import app.ui.lambdas.callletters.h
import app.ui.lambdas.selectletters.clearSelection
import app.ui.lambdas.overrideletters.c
import okhttp3.Callback
import okhttp3.Response
import click.ClickListener
import androidx.compose.ui.focus.FocusManager
import focus.FocusManager2
import app.ui.lambdas.focusletters.moveFocus
import social.onboarding.IndexedConsumer
import ui2.PendingRequest
import ui2.SnackbarHost
import java.io.IOException
import androidx.compose.foundation.text.LegacyTextFieldState as ProgressViewModel
import androidx.compose.foundation.text.HandleState as SelectionMode

// Shared lambda whose behaviour is chosen by [tag]; also an OkHttp callback that resumes a continuation.
class MultiActionCallback(
    val tag: Int,
    val target: Any?,
    val source: Any?,
) : Function1<Any?, Any?>, Callback {

    /**
     * Fixes tag 1, so an instance built this way always runs the D-pad focus branch of invoke.
     */
    constructor(source: FocusManager, target: ProgressViewModel) : this(1, target, source)

    /**
     * Resumes the suspended caller with the raw Response as a successful result.
     */
    override fun onResponse(call: Call, response: Response) {
        (source as CancellableContinuation<Any?>).resumeWith(Result.success(response))
    }

    override fun onFailure(call: Call, e: IOException) {
        // The IOException is delivered only when call.h() returns false; otherwise this path
        // leaves the continuation unresumed.
        if (!call.h()) {
            (source as CancellableContinuation<Any?>).resumeWith(Result.failure(e))
        }
    }

    /**
     * Each branch casts value to the type it expects, so a value of the wrong type throws instead
     * of being ignored.
     */
    override fun invoke(value: Any?): Any? {
        return when (this.tag) {
            19 -> {
                value as KeyEventWrapper
                // Flips the source flag to false only when the target reports it is not ready; it
                // never sets it back to true.
                if (!(target as ReadyCheck).isReady()) {
                    (source as MutableState<Boolean>).value = false
                }
                // Returns false in every case, so the key event is never reported as handled here.
                return false
            }
            22 -> {
                value as Throwable
                val registry = target as ListenerRegistry
                // The removal runs while holding the registry's lock, so it is serialized with any
                // other code that synchronizes on that same lock.
                synchronized(registry.lock) {
                    (registry.listeners as ArrayList<Any?>).remove(source as CancellableContinuation<*>)
                }
                Unit
            }
            // Forwards the captured descriptor and the incoming descriptor, in that order, to c on
            // the strategy.
            12 -> {
                val overridden = this.target as NonReportingOverrideStrategy
                val source = this.source as CallableMemberDescriptor
                overridden.c(source, value as CallableMemberDescriptor)
                Unit
            }
            // On a Throwable, drops the captured request from the snackbar queue so it is not
            // shown later.
            10 -> {
                value as Throwable
                (this.target as SnackbarHost).state.queue.remove(this.source as PendingRequest)
                Unit
            }
            // Returns true only if a focus move succeeded or the center key triggered the click
            // action; every filtered-out event returns false.
            1 -> {
                var handled = false
                val event = (value as KeyEventWrapper).event
                val device = event.device
                // 513 is the D-pad input source
                if (device != null && device.supportsSource(513)) {
                    // A virtual device passes only when the event's source is exactly 33554433.
                    if (!device.isVirtual || event.source == 33554433) {
                        // Keyboard-sourced events, source 257, are excluded even when they have
                        // the right event type.
                        if (KeyEventUtils.type(event) == 2 && event.source != 257) {
                            val focusManager = this.source as FocusManager
                            // Example: a non-virtual D-pad event of type 2 that matches key 19
                            // calls moveFocus(5, true) and returns whatever that call returns.
                            if (KeyCodes.matches(19, event)) {
                                handled = (focusManager as FocusManager2).moveFocus(5, true)
                            } else if (KeyCodes.matches(20, event)) {
                                handled = (focusManager as FocusManager2).moveFocus(6, true)
                            } else if (KeyCodes.matches(21, event)) {
                                handled = (focusManager as FocusManager2).moveFocus(3, true)
                            } else if (KeyCodes.matches(22, event)) {
                                handled = (focusManager as FocusManager2).moveFocus(4, true)
                            } else if (KeyCodes.matches(KeyEvent.KEYCODE_DPAD_CENTER, event)) {
                                (this.target as ProgressViewModel).clickAction?.let { (it as ClickListener).perform() }
                                // Counts as handled even when clickAction is null and nothing is
                                // performed.
                                handled = true
                            }
                        }
                    }
                }
                handled
            }
            0 -> {
                var handled = false
                val event = (value as KeyEventWrapper).event
                // Handles the event only if all three checks hold: selection mode, key code 4 and
                // event type 1; anything else returns false.
                if ((this.target as ProgressViewModel).mode() == SelectionMode.Selection && event.keyCode == 4 && KeyEventUtils.type(event) == 1) {
                    (this.source as ScreenRouter).clearSelection(null)
                    handled = true
                }
                handled
            }
            // Example: value 2 passes index 2 and source[2]; an index outside the list throws
            // IndexOutOfBoundsException.
            16 -> ((this.target as IndexedConsumer)).invoke((value as Number).toInt(), (this.source as List<*>)[(value as Number).toInt()])
            28 -> (this.target as IndexedCallback)((value as Number).toInt(), (this.source as List<*>)[(value as Number).toInt()])
            11 -> ((this.target as ScreenRecomposer)).invoke((value as Number).toInt(), (this.source as List<*>)[(value as Number).toInt()])
            // Passes only the element, not its index, to the target.
            27 -> ((this.target as ItemAction)).invoke((this.source as List<*>)[(value as Number).toInt()])
            23 -> ((this.target as NutrientLambda)).invoke((value as Number).toInt(), (this.source as List<*>)[(value as Number).toInt()])
            24 -> ((this.target as NutrientLambda)).invoke((value as Number).toInt(), (this.source as List<*>)[(value as Number).toInt()])
            18 -> ((this.target as IndexedConsumer)).invoke((value as Number).toInt(), (this.source as List<*>)[(value as Number).toInt()])
            6 -> {
                value as Throwable
                // Any exception from cancel is swallowed, so cleanup after a failure cannot throw
                // a second error.
                try { (this.target as Call).cancel() } catch (_: Throwable) {}
                Unit
            }
            // The target's own result is discarded and the fixed string is returned in its place.
            9 -> {
                ((this.target as DisplayLambda)).invoke((this.source as List<*>)[(value as Number).toInt()])
                "ChatItem"
            }
            2 -> (this.target as DispatchLambda)((this.source as List<*>)[(value as Number).toInt()])
            14 -> ((this.target as IndexedConsumer)).invoke((value as Number).toInt(), (this.source as List<*>)[(value as Number).toInt()])
            17 -> ((this.target as IndexedConsumer)).invoke((value as Number).toInt(), (this.source as List<*>)[(value as Number).toInt()])
            // Needs source to be an ArrayList specifically; any other List fails the cast.
            15 -> ((this.target as IndexedConsumer)).invoke((value as Number).toInt(), (this.source as ArrayList<*>)[(value as Number).toInt()])
            8 -> ((this.target as DisplayLambda)).invoke((this.source as List<*>)[(value as Number).toInt()])
            7 -> ((this.target as ScreenRecomposer)).invoke((value as Number).toInt(), (this.source as List<*>)[(value as Number).toInt()])
            5 -> ((this.target as ScreenRecomposer)).invoke((value as Number).toInt(), (this.source as List<*>)[(value as Number).toInt()])
            13 -> ((this.target as IndexedConsumer)).invoke((value as Number).toInt(), (this.source as List<*>)[(value as Number).toInt()])
            3 -> ((this.target as ScreenRecomposer)).invoke((value as Number).toInt(), (this.source as List<*>)[(value as Number).toInt()])
            // The argument is only type-checked; the state gets the captured target member, not
            // the value passed in.
            4 -> {
                value as PriveRiaMember
                (this.source as MutableState<PriveRiaMember>).value = this.target as PriveRiaMember
                Unit
            }
            25 -> ((this.target as SaverFunction)).invoke((value as Number).toInt(), (this.source as List<*>)[(value as Number).toInt()])
            21 -> ((this.target as NutrientMapper)).invoke((this.source as List<*>)[(value as Number).toInt()])
            20 -> ((this.target as NutrientMapper)).invoke((this.source as List<*>)[(value as Number).toInt()])
            // Consumes a pending page request from target: when it is null, or already equals
            // currentItem, nothing changes and the branch returns Unit.
            26 -> {
                val pager = value as ViewPager2
                val state = this.target as MutableState<Int?>
                val targetPage = state.value
                val currentItem = pager.currentItem
                Log.d("ViewPagerNumber", "AndroidView Update called. targetPage=$targetPage, currentItem=$currentItem")
                state.value?.let { targetPageNum ->
                    if (pager.currentItem != targetPageNum) {
                        StringFormatter.logValue(targetPageNum, "Initiating scroll to ", "ViewPagerNumber")
                        val context = this.source as Context
                        val interpolator = DecelerateInterpolator(1.1f)
                        // The scroller is set to the requested page and started directly on the
                        // pager's RecyclerView layout manager rather than through the pager.
                        val smoothScroller = SlowSmoothScroller(0.35f, context)
                        smoothScroller.targetPosition = targetPageNum
                        try {
                            // ViewPager2 keeps its RecyclerView in a private field
                            val field = ViewPager2::class.java.getDeclaredField("y")
                            // Required because getDeclaredField does not grant access to a private
                            // field by itself.
                            field.isAccessible = true
                            val layoutManager = (field.get(pager) as RecyclerView).layoutManager
                            Log.d("SmoothScroll", "Attempting to start smooth scroll to position: $targetPageNum")
                            // If the RecyclerView has no layout manager, the safe call skips the
                            // scroll without raising an error.
                            layoutManager?.startSmoothScroll(smoothScroller)
                            Log.d("SmoothScroll", "startSmoothScroll called successfully.")
                        } catch (e: Exception) {
                            Log.e("SmoothScroll", "Error starting smooth scroll", e)
                            Log.d("ViewPagerNumber", "Smooth scroll finished callback triggered.")
                        }
                        // The request is cleared whether or not the scroll started, so a failed
                        // attempt is not retried on the next update. Example: targetPage 3 and
                        // currentItem 1 start a scroll to 3 and reset the state to null, so the
                        // next call does nothing.
                        state.value = null
                        Log.d("ViewPagerNumber", "targetPage reset to null")
                        Unit
                    }
                }
                Unit
            }
            else -> (this.target as IndexedCallback)((value as Number).toInt(), (this.source as List<*>)[(value as Number).toInt()])
        }
    }
}
