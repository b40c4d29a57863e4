package app.profile

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import profilemodel.Profile

/**
 * The profile section in compiled form (the profile, then the composer and its change word), as
 * app.compose3.LambdaDispatcher kind 7 calls it.
 */
object ProfileSectionHolder {

    /** Guess: the profile's name, username and bio stacked in a plain column. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun ProfileSection(profile: Profile, composer: Composer, changed: Int) =
        (@Composable {
            Column {
                Text(profile.nickname)
                if (profile.username.isNotEmpty()) Text("@" + profile.username)
                if (profile.bio.isNotEmpty()) Text(profile.bio)
            }
        } as (Composer, Int) -> Unit)(composer, 0)
}
