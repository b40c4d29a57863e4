/*
 * Works as a provider whose get builds a new object on each call from two upstream providers, with
 * the variant fixed at construction picking the branch. Each branch casts upstream values to the
 * types it needs, so wiring the wrong variant throws ClassCastException on get. Any variant other
 * than 0 to 3 takes the last branch.
 */
package app.session2

import dagger.internal.Provider
import android.content.Context
import app.coroutines5.CoroutineScopes
import app.editor.DecorationBox
import app.reorder.PlannerFoodRepository
import app.timing.AcceptRequestTimer
import app.timing.TimeSourceImpl
import app.timing.Timeable
import app.timing.TimeableCombiner
import app.ui.itemlist.ExternalLinkAction
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

// Builds one of several session components from two upstream providers, chosen by variant
class SessionModuleProvider(
    private val contextProvider: Provider<*>,
    private val dispatcherProvider: Provider<*>,
    private val variant: Int
) : Provider<Any> {
    override fun get(): Any = when (variant) {
        0 -> {
            val appContext = contextProvider.get() as Context
            // The dispatcher goes into a new CoroutineScope on every get, so each built instance
            // gets its own scope.
            val blockingDispatcher = dispatcherProvider.get() as CoroutineContext
            CameraViewModel.create(
                TimeSourceImpl,
                PlannerFoodRepository(DecorationBox(9), 16),
                CoroutineScope(blockingDispatcher),
                ExternalLinkAction(appContext, 1)
            )
        }
        1 ->
            ProcessDataMapBuilder(
                contextProvider.get() as Context,
                dispatcherProvider.get() as PlanNotesContinuation
            )
        2 ->
            TextStyle2(
                contextProvider.get() as FeedViewModel,
                dispatcherProvider.get() as PlanNotesContinuation
            )
        // Both upstreams must yield Timeable; in the last branch, dispatcherProvider itself is
        // cast to AxisLabelFunction, and its get is never called.
        3 ->
            TimeableCombiner(
                contextProvider.get() as Timeable,
                dispatcherProvider.get() as Timeable
            )
        else ->
            AcceptRequestTimer(
                registry = contextProvider.get() as AcceptRequestAction,
                exchange = (dispatcherProvider as AxisLabelFunction).coroutineContext
            )
    }
}
