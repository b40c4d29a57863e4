/*
 * Acts as a three-argument composable content block that picks a screen by kind: 0 shows
 * CreateGroupScreen, 1 NotificationSettingsScreen, and any other value HealthConnectScreen. Each
 * screen gets the back stack wrapped in a close or back action, with content passed along as its
 * callback. Before choosing a screen, the body can be skipped entirely when the inputs are
 * unchanged.
 */
package app.search.location

import androidx.compose.runtime.Composer
import app.feed.PopBackstackAction
import app.notifications2.NotificationSettingsScreen
import app.progress.ui.HealthConnectScreen
import app.ui.callbacks2.BackstackCloseLambda
import app.ui.callbacks2.FunctionReferenceHolder
import creategroup.CreateGroupScreen
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import paywall.BackstackActionLambda

class ComposeContentLambda(
    private val kind: Int,
    private val content: () -> Unit,
    private val dependencies: NavBackStack<NavKey>,
) : Function3<Any, Composer, Int, Unit> {

    /**
     * Omitting kind selects 1, which shows the notification settings screen.
     */
    constructor(content: () -> Unit, dependencies: NavBackStack<NavKey>) : this(1, content, dependencies)

    override fun invoke(it: Any, composer: Composer, changed: Int) {
        // Nothing to redraw when the inputs are unchanged and skipping is allowed
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        when (kind) {
            0 -> {
                val onClose = BackstackCloseLambda(dependencies, 2)
                composer.startReplaceableGroup(850150133)
                // The wrapper around content is remembered and rebuilt only when content changes
                // or nothing is stored yet, so CreateGroupScreen receives the same callback across
                // recompositions.
                val contentChanged = composer.changed(content)
                var onContent = composer.rememberedValue()
                if (contentChanged || onContent == Composer.Empty) {
                    onContent = FunctionReferenceHolder(7, content)
                    composer.updateRememberedValue(onContent)
                }
                composer.endReplaceableGroup()
                @Suppress("UNCHECKED_CAST")
                CreateGroupScreen(onClose, onContent as () -> Unit, composer, 0)
            }

            1 -> NotificationSettingsScreen(PopBackstackAction(2, content, dependencies), composer, 0)

            else -> HealthConnectScreen(content, BackstackActionLambda(dependencies, 16), composer, 0)
        }
    }
}
