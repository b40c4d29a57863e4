/*
 * Undoes one registration when a Compose disposable effect leaves composition. kind chooses how
 * owner and handle are cast and which teardown runs, so a kind that does not match the objects
 * passed fails with a ClassCastException. Most kinds remove an observer, listener or child from
 * its owner; a few also emit an end event, remove a fragment, notify navigators or release a
 * resource.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.lambdas

import android.content.ComponentCallbacks
import android.content.Context
import android.view.View
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import callbacks.CallbackRegistration
import dispatch.DispatchTarget
import insets.InsetsHolder
import app.ui.lambdas.insetsletters.accessors
import app.ui.lambdas.insetsletters.insetsListener
import interaction.ActiveInteraction
import interaction.EndedInteraction
import interaction.InteractionEmitter
import navcompose.ComposeNavigator
import navcompose.DialogNavigator
import navigation.BackStackEntry
import navigation.Navigator
import nodes.EntryTracker
import nodes.HostListener
import nodes.ListenerHost
import nodes.ScopeEntry
import nodes.ScopeNode
import resources.Resource
import resources.ResourceOwner
import tracking.StateTracker

class DisposeAction(
    val kind: Int,
    val owner: Any,
    val handle: Any?
) : DisposableEffectResult {

    /**
     * Builds kind 10, so dispose hands the state's value at that moment to the callback.
     */
    constructor(handle: (Boolean) -> Unit, owner: MutableState<Boolean>) : this(10, owner, handle)

    @Suppress("UNCHECKED_CAST")
    override fun dispose() {
        when (kind) {
            0 -> {
                val state = owner as MutableState<ActiveInteraction?>
                val box = state.value
                // Only a pending interaction is ended; clearing the state afterwards makes a
                // second dispose do nothing. A null handle still clears the state but emits
                // nothing.
                if (box != null) {
                    val ended = EndedInteraction(box)
                    val callback = handle as InteractionEmitter?
                    callback?.tryEmit(ended)
                    state.value = null
                }
            }
            1 -> (owner as CallbackRegistry).callbacks.remove(handle as Function1<*, *>)
            2 -> (owner as LifecycleOwner).lifecycle.removeObserver(handle as LifecycleObserver)
            3 -> (owner as LifecycleOwner).lifecycle.removeObserver(handle as LifecycleObserver)
            4 -> (owner as Context).applicationContext.unregisterComponentCallbacks(handle as ComponentCallbacks)
            5 -> (owner as Context).applicationContext.unregisterComponentCallbacks(handle as ComponentCallbacks)
            6 -> {
                val fragmentManager = owner as androidx.fragment.app.FragmentManager
                // Fragment transactions after state is saved, or on a destroyed manager, would
                // throw, so the fragment is then left in place.
                if (!fragmentManager.isStateSaved && !fragmentManager.isDestroyed) {
                    val fragment = fragmentManager.findFragmentByTag(handle as String)
                    if (fragment != null) {
                        val transaction = fragmentManager.beginTransaction()
                        transaction.setReorderingAllowed(true)
                        transaction.remove(fragment)
                        // commitNow applies the removal synchronously, so the fragment is gone
                        // before dispose returns.
                        transaction.commitNow()
                    }
                }
            }
            7 -> (owner as LifecycleOwner).lifecycle.removeObserver(handle as LifecycleObserver)
            8 -> (owner as Lifecycle).removeObserver(handle as LifecycleObserver)
            9 -> (owner as LifecycleOwner).lifecycle.removeObserver(handle as LifecycleObserver)
            10 -> {
                val state = owner as MutableState<Boolean>
                val callback = handle as (Boolean) -> Unit
                callback.invoke(state.value)
            }
            11 -> (owner as LiveData<Any?>).removeObserver(handle as Observer<Any?>)
            12 -> {
                val target = owner as DispatchTarget
                val primary = target.primary
                val registration = handle as CallbackRegistration
                // A present primary target means the registration came through its subscription;
                // otherwise a secondary target must exist, and having neither throws.
                if (primary != null) {
                    registration.subscription.cancel()
                } else {
                    if (target.secondary == null) {
                        throw IllegalStateException("Unreachable")
                    }
                    registration.callback.remove()
                }
            }
            13 -> (owner as ListenerHost).listeners.remove(handle as HostListener)
            14 -> (owner as ScopeNode).children.remove(handle as ScopeNode)
            15 -> {
                val node = owner as ScopeNode
                // Removes whichever entry the tracker holds at dispose time; a null current value
                // removes nothing.
                val tracked = (handle as EntryTracker).current.value
                if (tracked != null) {
                    node.entries.remove(tracked.entry)
                }
            }
            16 -> (owner as ScopeNode).entries.remove(handle as ScopeEntry)
            17 -> {
                val navigator: Navigator = owner as DialogNavigator
                val entry = handle as BackStackEntry
                (navigator as DialogNavigator).onTransitionComplete(entry)
            }
            18 -> (owner as BackStackEntry).lifecycle.removeObserver(handle as LifecycleObserver)
            // Completes the transition of every entry in the list; an empty list makes no call.
            19 -> for (entry in (owner as MutableState<List<BackStackEntry>>).value) {
                val navigator: Navigator = handle as ComposeNavigator
                (navigator as ComposeNavigator).onTransitionComplete(entry)
            }
            20 -> {
                val style = owner as InsetsHolder
                // Reference count of users sharing the view's insets listeners: going from 2 to 1
                // keeps them, and only going from 1 to 0 detaches both callbacks and the attach
                // listener.
                style.accessors--
                if (style.accessors == 0) {
                    val view = handle as View
                    androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(view, null)
                    androidx.core.view.ViewCompat.setWindowInsetsAnimationCallback(view, null)
                    view.removeOnAttachStateChangeListener(style.insetsListener)
                }
            }
            // Any kind not matched above, including negative values, releases the resource and
            // clears the owner's reference to it.
            21 -> (owner as StateTracker).observers.remove(handle)
            else -> {
                (owner as Resource).release()
                (handle as ResourceOwner).resource = null
            }
        }
    }
}
