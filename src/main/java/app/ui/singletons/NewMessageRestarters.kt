@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.singletons

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.newmessage.NewMessageUiState
import profilemodel.Profile

/**
 * Restart lambdas of the new-message composables: each composable hands one to its endRestartGroup
 * scope, and a recomposition calls that composable again with the same arguments and bit 0 of the
 * changed mask forced on (as app.ui.ComposableUpdater does for the modifier-only ones).
 */
class NewMessageContentRestarter(
    @JvmField val uiState: NewMessageUiState,
    @JvmField val onSearchTextChange: Function1<Any?, Any?>,
    @JvmField val onBackClick: Function0<Any?>,
    @JvmField val onProfileSelected: Function1<Any?, Any?>,
    @JvmField val onCancelSelection: Function1<Any?, Any?>,
    @JvmField val onSnackbarDismiss: Function0<Any?>,
    @JvmField val suggestedPeople: List<*>,
    @JvmField val followingProfileIds: Set<*>,
    @JvmField val isLoadingSuggestedPeople: Boolean,
    @JvmField val onRetry: Function2<Any?, Any?, Any?>,
    @JvmField val changed: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, ignored: Int) {
        NewMessageComposables.NewMessageContent(uiState, onSearchTextChange, onBackClick, onProfileSelected,
            onCancelSelection, onSnackbarDismiss, suggestedPeople, followingProfileIds, isLoadingSuggestedPeople,
            onRetry, composer, updateChangedFlags(changed or 1))
    }
}

/** Restart lambda of InputField; [kind] 0 is the one kind the file builds. */
class InputFieldRestarter(
    @JvmField val text: String,
    @JvmField val onTextChange: Function1<Any?, Any?>,
    @JvmField val changed: Int,
    @JvmField val kind: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, ignored: Int) {
        when (kind) {
            0 -> NewMessageComposables.InputField(text, onTextChange, composer, updateChangedFlags(changed or 1))
            else -> throw IllegalArgumentException("No composable of kind $kind")
        }
    }
}

/** Restart lambda of ContactItem; [kind] 0 is the one kind the file builds. */
class ContactItemRestarter(
    @JvmField val profile: Profile,
    @JvmField val onClick: Function0<Any?>,
    @JvmField val changed: Int,
    @JvmField val kind: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, ignored: Int) {
        when (kind) {
            0 -> NewMessageComposables.ContactItem(profile, onClick, composer, updateChangedFlags(changed or 1))
            else -> throw IllegalArgumentException("No composable of kind $kind")
        }
    }
}
