/*
 * Works as a provider whose get builds a new object on each call from three upstream providers,
 * with the variant fixed at construction picking the branch; any variant other than 0 takes the
 * second branch. Upstream results are cast to the types each branch needs, so a mismatch throws
 * ClassCastException on get.
 */
package app.session2

import dagger.internal.Provider
import android.content.Context
import app.list.ActionLambda
import app.reorder.PlannerFoodRepository
import app.timing.TimingController
import app.ui.itemlist.ExternalLinkAction
import storage.HealthSettingsDataStore
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import app.notifications4.CarbsOptions

// Builds one of several session components from three upstream providers, chosen by variant
class SessionSerializerProvider(
    private val contextProvider: Provider<*>,
    private val dispatcherProvider: Provider<*>,
    private val serializerProvider: Provider<*>,
    private val variant: Int
) : Provider<Any> {
    override fun get(): Any = when (variant) {
        0 -> {
            val appContext = contextProvider.get() as Context
            val blockingDispatcher = dispatcherProvider.get() as CoroutineContext
            // The same serializer instance is passed both directly and inside the ActionLambda, so
            // both see one object.
            val sessionDataSerializer = serializerProvider.get() as CarbsOptions
            CameraViewModel.create(
                sessionDataSerializer,
                PlannerFoodRepository(ActionLambda(sessionDataSerializer, 24), 16),
                CoroutineScope(blockingDispatcher),
                ExternalLinkAction(appContext, 2)
            )
        }
        else ->
            TimingController(
                contextProvider.get() as CoroutineContext,
                dispatcherProvider.get() as FeedViewModel,
                serializerProvider.get() as HealthSettingsDataStore
            )
    }
}
