/*
 * Re-runs the confirmation dialog composable with its captured title, accept and dismiss handlers,
 * modifier, acceptTextRes and dismissTextRes values, and optional subtitle.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.common

import androidx.compose.runtime.Composer
import dialog.Preconditions
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class DialogActionLambda(
    val `$title`: String,
    val `$onAccept`: Function3<Any?, Any?, Any?, Unit>,
    val `$onDismiss`: () -> Unit,
    val `$modifier`: Modifier,
    val `$acceptTextRes`: Int,
    val `$dismissTextRes`: Int,
    val `$subtitle`: String?,
    val `$$changed`: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(p0: Composer, p1: Int) {
        // p1 is ignored; the stored `$$changed` flags, with bit 0 set, go through
        // updateChangedFlags and are passed as the last argument.
        Preconditions.ConfirmationDialog(
            `$title`,
            `$onAccept`,
            `$onDismiss`,
            `$modifier`,
            `$acceptTextRes`,
            `$dismissTextRes`,
            `$subtitle`,
            p0,
            updateChangedFlags(`$$changed` or 1)
        )
    }
}
