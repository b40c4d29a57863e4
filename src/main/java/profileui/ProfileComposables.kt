package profileui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import profilemodel.Profile

/**
 * The profile parts that ComposableLambda restarts in their compiled form: the composer and its
 * changed bits come last.
 */
object ProfileComposables {
    /**
     * Guess: the member's picture and name ([app.follow.ui.ProfileHeader]), the whole row taking
     * [onClick]. The Float the restart hands on is not known from the caller and is not used.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun ProfileHeader(profile: Profile, onClick: Function0<*>, size: Float?, composer: Composer, changed: Int) =
        (@Composable {
            Box(Modifier.clickable { onClick() }) { app.follow.ui.ProfileHeader(profile) }
        } as (Composer, Int) -> Unit)(composer, 0)
}
