package V

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.plan2.EmptyPlanBanner

/**
 * The closable banner that app.plan2.ComposedBackgroundModifier (switchIndex 0) shows, in the compiled
 * call form it uses. Guess: the plan's empty-plan banner, [EmptyPlanBanner], which DialogWithAnimation's
 * index 0 shows with the same arguments and changed-flag shift.
 */
fun ClosableBanner(
    modifier: Modifier?,
    showDialog: Boolean,
    onClose: () -> Unit,
    onCloseWithAnimation: () -> Unit,
    composer: Composer,
    changed: Int
) = EmptyPlanBanner(modifier, showDialog, onClose, onCloseWithAnimation, composer, changed)
