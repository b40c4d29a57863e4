/*
 * Chooses which group-management screen to compose from an index, giving each screen the shared
 * view model and actions built over the same back stack. ManageGroup creates one instance per
 * navigation entry: 0 for the main screen, 1 for members and 2 for pending requests. Index 2 and
 * any other value reach the else branch. Each screen is wrapped in key(groupId), so a different
 * group id discards that screen's remembered state instead of reusing it.
 */
package app.functions

import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import app.feed.PopBackstackAction
import app.groups.ui.ManageGroupMembersScreen
import app.groups.ui.ManageGroupScreen
import app.groups.ui.PendingRequestsScreen

class ManageGroupContent(

    val groupId: Long,
    val viewModel: ManageMembersViewModel,
    val s: NavBackStack<NavKey>,
    val callback: PopBackstackAction,
    val index: Int
) {


    @Composable
    fun Content() {
        when (index) {
            0->{
                Log.d("ExampleSocialNav", "Manage Group ID: $groupId")
                key(groupId) {
                    // The main screen gets one back action and three forward actions, which push
                    // the members, admins and pending-requests routes.
                    ManageGroupScreen(
                        groupId,
                        viewModel,
                        GroupBackStackAction(s,callback,0),
                        BackStackAction(s,0),
                        BackStackAction(s,1),
                        BackStackAction(s,2)
                    )
                }
            }
            1->{
                key(groupId) {
                    ManageGroupMembersScreen(viewModel, groupId, GroupBackStackAction(s,callback,1))
                }
            }
            else ->{
                key(groupId) {
                    PendingRequestsScreen(viewModel,groupId, GroupBackStackAction(s,callback,3))
                }
            }
        }

    }
}
