/*
 * Stores the arguments of one of seven composable cards or rows in untyped fields and replays the
 * matching call on invoke, chosen by kind. The QuickItem constructor sets kind 4, the
 * PriveRiaUIState one sets kind 0, and the one with a User plus two () -> Unit callbacks sets kind
 * 6. The Food constructor and the general constructor take kind from the caller. The casts in
 * invoke succeed only when the stored kind matches the argument types its constructor accepted.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.callbacks2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.goals.GoalItem
import profilemodel.Profile
import app.ui.goals.GoalOption
import app.ui.healthconnect.HealthConnectBanner
import app.ui.mealitems.foodCard
import app.ui.mealitems.plannerFoodCard
import app.ui.mealitems.quickItemCard
import app.ui.members.MemberRow
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.QuickItem
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.PlannerFood
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile.dataclass.PriveRiaUIState
import androidx.compose.ui.Modifier
import app.flow2.SelectionMode

@Suppress("EXPOSED_PARAMETER_TYPE")
class SelectionActionLambda private constructor(
    private val kind: Int,
    private val flag: Boolean,
    private val flag2: Boolean,
    private val user: Any?,
    private val item: Any?,
    private val callback: Any?
) : (Composer, Int) -> Unit {
    constructor(item: QuickItem, flag: Boolean, flag2: Boolean, user: User, callback: Function1<Any?, Unit>, changed: Int) :
        this(4, flag, flag2, user, item, callback)

    /**
     * The kind comes from the caller. Branch 2 is the one that reads item as a Food.
     */
    constructor(item: Food, user: User, flag: Boolean, flag2: Boolean, callback: Function1<Any?, Unit>, changed: Int, kind: Int) :
        this(kind, flag, flag2, user, item, callback)

    constructor(user: User, item: PriveRiaUIState, flag: Boolean, flag2: Boolean, callback: SelectionMode, changed: Int) :
        this(0, flag, flag2, user, item, callback)

    /**
     * Kinds 1 and 5 read user as a GoalItem or a Profile, and callback as a () -> Unit or a
     * Modifier. This constructor's untyped parameters allow those types.
     */
    constructor(user: Any?, flag: Boolean, flag2: Boolean, item: () -> Unit, callback: Any?, changed: Int, kind: Int) :
        this(kind, flag, flag2, user, item, callback)

    constructor(flag: Boolean, user: User, flag2: Boolean, item: () -> Unit, callback: () -> Unit, changed: Int) :
        this(6, flag, flag2, user, item, callback)

    /**
     * The incoming p2 is ignored. Each branch passes updateChangedFlags of a fixed constant
     * instead: 65 for kind 0, 49 for kinds 2 to 4, and 1 for kinds 1, 5 and 6.
     */
    override fun invoke(p1: Composer, p2: Int) {
        when (kind) {
            0 -> PriveRiaScreens.PlanMembersHeader(
                selectedMember = user as User,
                state = item as PriveRiaUIState,
                isMember = flag,
                isDiet = flag2,
                onSearchClick = callback as SelectionMode,
                composer = p1,
                x = updateChangedFlags(65)
            )
            1 -> GoalOption(user as GoalItem, flag, flag2, item as Function0<Unit>, callback as Function0<Unit>, p1, updateChangedFlags(1))
            2 -> foodCard(item as Food, user as User, flag, flag2, callback as Function1<Any?, Unit>, p1, updateChangedFlags(49))
            3 -> plannerFoodCard(item as PlannerFood, user = user as User, editable = flag, hideSelected = flag2, onMoreClick = callback as Function1<Any?, Unit>, composer = p1, x = updateChangedFlags(49))
            4 -> quickItemCard(quickItem = item as QuickItem, editable = flag, hideSelected = flag2, user = user as User, onMoreClick = callback as Function1<Any?, Unit>, composer = p1, x = updateChangedFlags(49))
            5 -> MemberRow(user as Profile, flag, flag2, item as Function0<Unit>, callback as Modifier, p1, updateChangedFlags(1))
            else -> HealthConnectBanner(
                editable = flag,
                profileViewModel = user as User,
                isLoading = flag2,
                onConnect = item as Function0<Unit>,
                onOpenSettings = callback as Function0<Unit>,
                composer = p1,
                x = updateChangedFlags(1)
            )
        }
    }
}
