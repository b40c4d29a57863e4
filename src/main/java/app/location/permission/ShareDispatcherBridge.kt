@file:JvmName("PermissionShareHelpers")

package app.location.permission

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.platform.LocalContext
import app.format.ToastController

/**
 * [rememberLocationState] in the compiled form, for Java composables that hold the composer
 * themselves (app.social.ui.InviteComposables): one ShareDispatcher per context and toast pair,
 * kept across recompositions.
 */
@OptIn(InternalComposeApi::class)
fun rememberShareDispatcher(toast: ToastController, composer: Composer): ShareDispatcher {
    composer.startReplaceGroup(1602845917)
    val context = composer.consume(LocalContext) as Context
    val changed = composer.changed(context) or composer.changed(toast)
    var dispatcher = composer.rememberedValue()
    if (changed || dispatcher === Composer.Empty) {
        dispatcher = ShareDispatcher(context, toast)
        composer.updateRememberedValue(dispatcher)
    }
    composer.endReplaceGroup()
    return dispatcher as ShareDispatcher
}
