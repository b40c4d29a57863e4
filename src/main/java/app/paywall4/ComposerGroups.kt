package app.paywall4

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ScopeUpdateScope

/** Group-closing steps under the name the messages screen (app.list.MessagesScreenKt) calls them by. */
object ComposerGroups {
    /**
     * Closes three nested groups (a node for each true flag, a replace group otherwise) and then the
     * restart group, returning its scope: [UiHelpers.rememberBooleanTriple].
     */
    @JvmStatic
    fun endNodeAndRestartGroup(composer: Composer, first: Boolean, second: Boolean, third: Boolean): ScopeUpdateScope? =
        UiHelpers.rememberBooleanTriple(composer, first, second, third)
}
