/*
 * Renders one of several composable screens or cards chosen by the integer kind, casting the three
 * untyped slots to the types that target expects and passing version along. A caller builds one
 * instance with values that match its kind and invokes it inside composition. If kind and slot
 * types do not match, the cast throws a ClassCastException. Kind 5 is the only kind that renders
 * nothing, and launchSizeUpdate is its entry point.
 */
package app.progress.actions

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import app.coach.chat.ChatListOptions
import app.coach2.CoachChatViewModel
import app.paywall3.PayWallViewModel
import app.paywall4.ActivityContextResolver
import app.popup.ActionMenuSurface
import app.progress.widgets.TitleWithIcon
import app.recipe.editor.ScrollTextFieldToCursor
import app.ui.compose2.ChatHistoryList
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.share.dataclass.DailyrecordTemplate
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.fragment.app.Fragment
import androidx.compose.ui.text.TextLayoutResult

/**
 * first, second and callback are untyped so one class can carry every branch's arguments; callback
 * holds a lambda only for some kinds, and options, state or a layout result for others.
 */
internal class ComposeCallSite(
    private val kind: Int,
    private val version: Float,
    private val first: Any?,
    private val second: Any?,
    private val callback: Any?,
) {
    @Composable
    operator fun invoke() {
        // Any kind outside 0 through 6, negative values included, falls through to the chat
        // history list.
        when (kind) {
            0 -> PlanCardsUi.showStreakCard(
                first as Modifier,
                second as ComposeParams,
                version,
                callback as CreatePriveRiaState,
            )
            1 -> renderTemplateCard(
                first as DailyrecordTemplate,
                version,
                second as User,
                callback as () -> Unit,
            )
            2 -> ScrollTextFieldToCursor(
                first as TextFieldValue,
                second as ScrollState,
                callback as TextLayoutResult,
                version,
            )
            3 -> TitleWithIcon(
                first as Modifier,
                second as Int?,
                callback as Int?,
                version,
            )
            4 -> ActionMenuSurface(
                first as Modifier,
                version,
                second as List<*>,
                callback as () -> Unit,
            )
            5 -> {
                // Kind 5 is not a composable; it is driven through launchSizeUpdate.
                Unit
            }
            6 -> ActivityContextResolver.PaywallScreen(
                first as Fragment,
                second as PayWallViewModel,
                version,
                callback as () -> Unit,
            )
            else -> ChatHistoryList(
                first as List<*>,
                second as CoachChatViewModel,
                version,
                callback as ChatListOptions,
            )
        }
    }

    /**
     * Reads first as a CoroutineScope, so this only works on an instance built with a scope in
     * that slot; value and version go to u5.g_2 with second and callback, and the trailing null is
     * passed as given.
     */
    fun launchSizeUpdate(value: Float) {
        (first as CoroutineScope).launch(
            block = u5.g_2(
                value,
                version,
                second as i0.j0_2,
                callback as t5.c_2,
                null,
            ),
        )
    }
}
