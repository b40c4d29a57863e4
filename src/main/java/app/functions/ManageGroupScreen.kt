/*
 * Hosts the group-management flow in its own nested back stack, which starts at
 * ManageGroupMainRoute and is shown by a NavDisplay with horizontal slides. The screens share one
 * ManageMembersViewModel keyed by group id. Their buttons push and pop entries on the nested stack
 * through BackStackAction and GroupBackStackAction. Three launched effects run beside the UI: one
 * observes the stack, one passes the view models, toast controller, event handler and outer back
 * action to collectManageGroupEvents, and one loads the group. A toast host is drawn over the
 * content.
 */
package app.functions

import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.navigation3.rememberViewModelStoreNavEntryDecorator
import androidx.navigation3.runtime.NavKey
import androidx.navigation3.runtime.entryProvider
import androidx.navigation3.runtime.rememberNavBackStack
import androidx.navigation3.runtime.rememberSaveableStateHolderNavEntryDecorator
import androidx.navigation3.ui.NavDisplay
import androidx.savedstate.serialization.SavedStateConfiguration
import app.feed.PopBackstackAction
import app.groups.admins.AdminsRolesScreen
import app.session.UserSession
import app.social.SocialEventHandler
import app.social.routes.AdminsRolesRoute
import app.social.routes.ManageGroupMainRoute
import app.social.routes.ManageGroupMembersRoute
import app.social.routes.PendingRequestsRoute
import app.social.routes.SocialViewModel
import app.format.ToastController
import app.ui.toast.ToastHost
import app.time.findActivity
import kotlinx.serialization.KSerializer
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic

@Composable
fun ManageGroup(
    modifier: Modifier = Modifier,
    groupId: Long,
    onBackstackAction: PopBackstackAction,
    eventHandler: SocialEventHandler,
    userSession: UserSession

) {
    val activity = findActivity(LocalContext.current)
    // View models are scoped to the activity when one is reachable, else to the current owner
    val groupViewModel = activity?.let { hiltViewModel<ManageMembersViewModel>(it, key = "manageGroup-$groupId") }
        ?: hiltViewModel<ManageMembersViewModel>(key = "manageGroup-$groupId")
    // With no key, this view model is the same instance that any other caller without a key gets
    // from the same activity owner.
    val socialViewModel = activity?.let { hiltViewModel<SocialViewModel>(it) }
        ?: hiltViewModel<SocialViewModel>()

    val scope = rememberCoroutineScope()
    // remember keeps one ToastController across recompositions. It is built on the
    // composition-bound scope.
    val toastController = remember { ToastController(scope) }
    val toastState by toastController.state.collectAsStateWithLifecycle()

    // Keys on this stack are saved through the configuration below, so every route type that can
    // be pushed here must be registered as a NavKey subclass or it cannot be serialized.
    val manageGroupBackStack = rememberNavBackStack(
        SavedStateConfiguration {
            serializersModule = SerializersModule {
                polymorphic(NavKey::class) {
                    subclass(ManageGroupMainRoute::class, ManageGroupMainRoute.serializer())
                    subclass(ManageGroupMembersRoute::class, ManageGroupMembersRoute.serializer())
                    // This serializer comes from the INSTANCE object and is cast to the subclass
                    // type that subclass() requires.
                    subclass(AdminsRolesRoute::class, AdminsRolesRoute.INSTANCE.serializer() as KSerializer<AdminsRolesRoute>)
                    subclass(PendingRequestsRoute::class, PendingRequestsRoute.serializer())
                }
            }
        },
        ManageGroupMainRoute
    )

    // Keyed on the stack object, so it restarts only if rememberNavBackStack hands back a
    // different stack.
    LaunchedEffect(manageGroupBackStack) {
        observeBackStack(manageGroupBackStack)
    }
    // Keyed on Unit, it starts once per entry into composition and does not restart when groupId
    // changes. It keeps the values captured at launch.
    LaunchedEffect(Unit) {
        collectManageGroupEvents(groupViewModel, toastController, socialViewModel, eventHandler, onBackstackAction)
    }
    // Restarts for each new groupId, cancelling a load still running for the previous id.
    LaunchedEffect(groupId) {
        loadGroup(groupViewModel, groupId)
    }

    Box(modifier = modifier) {
        // Pushes slide the new screen in from the right while the old one leaves to the left. Pops
        // and predictive back gestures reverse that direction.
        NavDisplay(
            backStack = manageGroupBackStack,
            modifier = modifier,
            entryDecorators = listOf(
                rememberSaveableStateHolderNavEntryDecorator(),
                rememberViewModelStoreNavEntryDecorator()
            ),
            transitionSpec = {
                slideInHorizontally { it } togetherWith slideOutHorizontally { -it }
            },
            popTransitionSpec = {
                slideInHorizontally { -it } togetherWith slideOutHorizontally { it }
            },
            predictivePopTransitionSpec = { _ ->
                slideInHorizontally { -it } togetherWith slideOutHorizontally { it }
            },
            entryProvider = entryProvider {
                // Entries are matched by the type of key on top of the stack, and each one maps to
                // a ManageGroupContent index.
                entry<ManageGroupMainRoute> {
                    ManageGroupContent(groupId, groupViewModel, manageGroupBackStack, onBackstackAction, 0).Content()
                }
                entry<ManageGroupMembersRoute> {
                    ManageGroupContent(groupId, groupViewModel, manageGroupBackStack, onBackstackAction, 1).Content()
                }
                // The admins screen is composed here directly, not through ManageGroupContent. Its
                // back action uses index 2, which pops like every other index.
                entry<AdminsRolesRoute> {
                    key(groupId) {
                        AdminsRolesScreen(
                            groupViewModel,
                            groupId,
                            userSession,
                            GroupBackStackAction(manageGroupBackStack, onBackstackAction, 2)
                        )
                    }
                }
                entry<PendingRequestsRoute> {
                    // Index 2 is handled by the else branch of ManageGroupContent, which shows the
                    // pending-requests screen.
                    ManageGroupContent(groupId, groupViewModel, manageGroupBackStack, onBackstackAction, 2).Content()
                }
            }
        )
        // Drawn after NavDisplay inside the Box, so it sits above the screens, aligned bottom
        // center.
        ToastHost(toastState, Modifier.align(Alignment.BottomCenter), 150)
    }

}
