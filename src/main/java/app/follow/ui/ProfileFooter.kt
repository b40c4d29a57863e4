package app.follow.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import profilemodel.Profile

/**
 * Guess: a profile's footer row (ActionInvoker kind 6): the name over "@username"; while [enabled]
 * a click hands the profile to [onClick].
 */
@Composable
fun ProfileFooter(enabled: Boolean, profile: Profile, onClick: (Any?) -> Unit) {
    Column(Modifier.fillMaxWidth().clickable(enabled = enabled) { onClick(profile) }.padding(12.dp)) {
        Text(profile.name, style = MaterialTheme.typography.titleSmall)
        Text("@" + profile.username, style = MaterialTheme.typography.bodySmall)
    }
}

/** Compiled-form call of [ProfileFooter] (ActionInvoker). */
@Suppress("UNUSED_PARAMETER")
@JvmName("ProfileFooterCompiled")
fun ProfileFooter(enabled: Boolean, profile: Profile, onClick: (Any?) -> Unit, composer: Composer, changed: Int) =
    (@Composable { ProfileFooter(enabled, profile, onClick) } as (Composer, Int) -> Unit)(composer, 0)
