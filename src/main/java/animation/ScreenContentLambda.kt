/*
 * Renders one of two screens as a composable lambda, with the screen fixed by the constructor
 * used. Kind 0 calls ProgressScreensKt.ProgressContent with a list, a ProgressScreenState, two
 * callbacks, a title and an id. Kind 1 calls ManageGroupScreensKt.ManageMembersContent with an id,
 * a ManageMembersViewModel, a GroupBackStackAction and three BackStackActions. The Any-typed
 * fields hold kind-specific objects that invoke casts back, so kind and field types must match.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package animation

import androidx.compose.runtime.Composer
import app.functions.BackStackAction
import app.functions.GroupBackStackAction
import app.functions.ManageMembersViewModel
import app.groups.ui.ManageGroupScreensKt
import androidx.compose.runtime.updateChangedFlags

class ScreenContentLambda : Function2<Composer, Int, Unit> {
    private val kind: Int
    private val id: Long
    /**
     * The list in kind 0 or the ManageMembersViewModel in kind 1.
     */
    private val content: Any
    private val state: Any
    private val onClickA: Function0<Unit>
    private val onClickB: Function0<Unit>
    /**
     * The title String in kind 0 or the third BackStackAction in kind 1.
     */
    private val extra: Any

    constructor(
        id: Long,
        viewModel: ManageMembersViewModel,
        groupAction: GroupBackStackAction,
        onClickA: BackStackAction,
        onClickB: BackStackAction,
        extra: BackStackAction,
        changed: Int,
    ) {
        kind = 1
        this.id = id
        content = viewModel
        state = groupAction
        this.onClickA = onClickA
        this.onClickB = onClickB
        this.extra = extra
    }

    constructor(
        list: List<*>,
        state: ProgressScreenState,
        onClickA: Function0<Unit>,
        onClickB: Function0<Unit>,
        title: String,
        id: Long,
        changed: Int,
    ) {
        kind = 0
        content = list
        this.state = state
        this.onClickA = onClickA
        this.onClickB = onClickB
        extra = title
        this.id = id
    }

    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // The changed flags passed down come from updateChangedFlags applied to a
                // constant, not from the changed argument of invoke.
                val flags = updateChangedFlags(457)
                ProgressScreensKt.ProgressContent(
                    content as List<*>,
                    state as ProgressScreenState,
                    onClickA,
                    onClickB,
                    extra as String,
                    id,
                    composer,
                    flags
                )
            }
            else -> {
                ManageGroupScreensKt.ManageMembersContent(
                    id,
                    content as ManageMembersViewModel,
                    state as GroupBackStackAction,
                    onClickA as BackStackAction,
                    onClickB as BackStackAction,
                    extra as BackStackAction,
                    composer,
                    updateChangedFlags(65)
                )
            }
        }
    }
}
