/*
 * Routes each lifecycle event to one of four behaviours chosen by kind, and on every call casts
 * the three untyped values to whatever that behaviour needs. Kind 0 writes a preference on resume
 * and fires a callback. Kind 1 adds or removes a provider as the owner crosses a target state.
 * Kind 2 forwards to the start/stop effect handler, and any other kind forwards to the
 * resume/pause handler. The values passed at construction must match the kind, or the first event
 * throws ClassCastException.
 */
package app.eltelix

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import Yc.K_2
import androidx.core.view.o
import androidx.core.view.p_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LifecycleEffectKt
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import androidx.lifecycle.compose.LifecycleStartStopEffectScope
import com.dalrivo.technologies.Draleto.refactor.core.bases.l_2
import app.migrations.V_2
import kotlin.jvm.internal.Ref

/** Lifecycle observer shared by several callers; [kind] selects the behaviour. */
@Suppress("UNCHECKED_CAST")
class LifecycleEventDispatcher(
    val state: Any?,
    val callback: Any?,
    val payload: Any?,
    val kind: Int,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            0 -> {
                val controller = state as K_2
                val prefsState: State<*> = payload as MutableState<Any?>
                // Once the permission is granted on resume, remember it and continue.
                if (event == Lifecycle.Event.ON_RESUME && controller.e().a()) {
                    val prefsKey = "requireNotificationFreeTrial"
                    l_2.s((prefsState.value as V_2).a, "prefs", prefsKey, true)
                    (callback as Function0<*>).invoke()
                }
            }
            1 -> {
                val host = state as o
                val targetState = callback as Lifecycle.State
                // For example, target STARTED gives ON_START here, and downFrom gives ON_STOP
                // further down.
                val upEvent = Lifecycle.Event.upTo(targetState)
                val provider = payload as p_2
                val invalidate = host.a
                val providers = host.b
                if (event == upEvent) {
                    providers.add(provider)
                    invalidate.run()
                } else if (event == Lifecycle.Event.ON_DESTROY) {
                    host.b(provider)
                } else if (event == Lifecycle.Event.downFrom(targetState)) {
                    providers.remove(provider)
                    invalidate.run()
                }
            }
            2 -> {
                // Kind 2 and every other kind only forward the owner and event, together with the
                // stored scope, reference and callback.
                LifecycleEffectKt.j(
                    state as LifecycleStartStopEffectScope,
                    callback as Ref.ObjectRef<*>,
                    payload as Function1<Any?, Unit>,
                    source,
                    event,
                )
            }
            else -> {
                LifecycleEffectKt.r(
                    state as LifecycleResumePauseEffectScope,
                    callback as Ref.ObjectRef<*>,
                    payload as Function1<Any?, Unit>,
                    source,
                    event,
                )
            }
        }
    }
}
