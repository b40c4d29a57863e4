/*
 * Builds one lazy-list item: a subscription banner followed by a plan-members header, both fed
 * from the current values of the held states. The banner gets the user, the subscription response,
 * the preferences and the premium flag. Its actions go through an ActionDispatcher3 built from the
 * scope, the launcher reference and the activity with code 23. The header gets the user, the
 * PriveRia UI state, the premium flag and the invitation-code flag. Its message content comes from
 * a SelectionMode over the message reference with mode 2. A state holder that is absent gives
 * null.
 */
package app.ui.callbacks2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.lazy.LazyItemScope
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.priveRia.SubscriptionDraletoDataResponse
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile.dataclass.PriveRiaUIState
import app.migrations.AppPreferences
import app.ui.lambdas.ActionDispatcher3
import androidx.activity.ComponentActivity as ActivityRef
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import app.flow2.SelectionMode
import androidx.compose.runtime.Composable

class PriveRiaItemContent(
    private val userState: MutableState<User?>?,
    private val subscriptionState: MutableState<SubscriptionDraletoDataResponse?>?,
    private val isPremium: Boolean,
    private val priveRiaState: MutableState<PriveRiaUIState?>?,
    private val preferencesState: MutableState<AppPreferences>,
    private val coroutineScope: CoroutineScope,
    private val launcherRef: Ref.ObjectRef<*>,
    private val activityRef: ActivityRef,
    private val showInvitationCode: MutableState<Boolean>,
    private val messageRef: Ref.ObjectRef<*>
) : Function3<LazyItemScope, Composer?, Int, Unit> {

    /**
     * The states are read inside composition, so a change to any of them recomposes this item.
     */
    override fun invoke(lazyItem: LazyItemScope, composer: Composer?, changed: Int) {
        (@Composable {
        SubscriptionBanner(
            user = userState?.value,
            response = subscriptionState?.value,
            appPreferences = preferencesState.value,
            isPremium = isPremium,
            onAction = ActionDispatcher3(coroutineScope, launcherRef, activityRef, 23)
        )

        PlanMembersHeader(
            user = userState?.value,
            state = priveRiaState?.value,
            isPremium = isPremium,
            showInvitationCode = showInvitationCode.value,
            balonMessageContent = SelectionMode(messageRef, 2)
        )
        } as (Composer, Int) -> Unit)(composer!!, 0)
    }
}
