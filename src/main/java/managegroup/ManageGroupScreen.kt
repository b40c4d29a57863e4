package managegroup

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.functions.GroupBackStackAction
import app.functions.ManageMembersViewModel
import paywall.BackstackActionLambda

/**
 * The manage-group screen ([app.groups.ui.ManageGroupScreen]) in the (..., composer, changed) form that the
 * compiled restart lambdas (app.calendar.pager2.ComposeActionLambda) call it in.
 */
fun ManageGroupScreen(
    groupId: Long,
    viewModel: ManageMembersViewModel,
    groupBackStackAction: GroupBackStackAction,
    backstackAction: BackstackActionLambda,
    composer: Composer,
    changed: Int
) = (@Composable {
    app.groups.ui.ManageGroupScreen(groupId, viewModel, groupBackStackAction, backstackAction)
} as (Composer, Int) -> Unit)(composer, 0)
