// Uses kotlinx.serialization internal descriptor types.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(InternalSerializationApi::class)

package app.segmented

import android.net.Uri
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import app.feed.CreateGroupClicked
import app.feed.FeedViewModel
import app.functions.BackStackAction
import app.location.permission.popOrBack
import profilemodel.Profile
import app.social.routes.CreateGroupRoute
import app.social.routes.ProfileEntryPoint
import app.jalvazo.MelbeTroUIState
import app.support.notify.ActionCallback
import app.social.routes.ProfileDetailGraph
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.internal.EnumDescriptor
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import app.location.permission.push

/**
 * Bundles a kind code with two untyped operands and casts them per branch on invoke; which operand
 * holds which type differs by kind, so a caller pairing them wrongly gets a ClassCastException.
 */
class ActionInvoker(
    private val kind: Int,
    private val target: Any,
    private val value: Any,
) : Function0<Any> {
    
    /**
     * Returns Unit for kinds 0, 1, 2 and 4, a Boolean for kind 3, and a serial descriptor for kind
     * 5 and every other kind.
     */
    override fun invoke(): Any {
        val result: Any
        when (kind) {
            0 -> {
                val uri = value as Uri
                val onUriClick = target as (Uri) -> Unit
                onUriClick(uri)
                result = kotlin.Unit
            }
            1 -> {
                val nav = target as NavBackStack<NavKey>
                val back = BackStackAction(nav, 16)
                // The pop always happens first; the profile detail push follows only when both the
                // profile and its id are non-null, otherwise the pop stands alone.
                nav.popOrBack(back)
                val context = value as MutableState<Profile?>
                val profile = context.value
                if (profile != null) {
                    val id = profile.id
                    if (id != null) {
                        nav.push(ProfileDetailGraph(id, ProfileEntryPoint, 2))
                    }
                }
                result = kotlin.Unit
            }
            2 -> {
                val viewModel = target as FeedViewModel
                // The view model is told about the click before the create-group route is pushed.
                viewModel.handleAction(CreateGroupClicked)
                val nav = value as NavBackStack<NavKey>
                nav.push(CreateGroupRoute.INSTANCE)
                result = kotlin.Unit
            }
            3 -> {
                val listState = target as LazyListState
                val list = listState.layoutInfo.visibleItemsInfo
                val item = list.lastOrNull()
                val idx = if (item != null) item.index else null
                // With no visible items, for example an empty list, there is no last index and the
                // answer is false.
                if (idx == null) return false
                val total = listState.layoutInfo.totalItemsCount
                // Only the very last item counts: with 20 items, the last visible index must be
                // 19.
                if (idx == total - 1) {
                    val state = value as MelbeTroUIState
                    // Allowed only when no load is running and not every message is loaded yet.
                    val canLoad = if (state.isLoadingMore) false else !state.isAllMessagesLoaded
                    return canLoad
                }
                return false
            }
            4 -> {
                val onShareClick = target as (ActionCallback) -> Unit
                val callback = value as ActionCallback
                onShareClick(callback)
                result = kotlin.Unit
            }
            5 -> {
                val enumSerializer = target as I5.a_2<*>
                val serialName = value as String
                val enums = enumSerializer.c as Array<Enum<*>>
                // Adds one non-optional element per constant, named after it, in array order.
                val skippedDescriptor: PluginGeneratedSerialDescriptor = EnumDescriptor(serialName, enums.size)
                for (enum in enums) {
                    skippedDescriptor.addElement(enum.name, false)
                }
                result = skippedDescriptor
            }
            else -> {
                // Here target holds the serial name and value the serializer, the reverse of kind
                // 5; the serializer's annotations are copied onto a new OBJECT descriptor.
                val objectSerializer = value as ObjectSerializer<*>
                val serialName = target as String
                val resultDescriptor = buildSerialDescriptor(serialName, StructureKind.OBJECT) {
                    annotations = objectSerializer._annotations
                }
                result = resultDescriptor
            }
        }
        return result
    }
}
