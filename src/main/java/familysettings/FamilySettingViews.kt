package familysettings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import profilemodel.Profile

/** The family settings' rows in the compiled form that ComposeActionLambda3 (kind 19) calls. */
object FamilySettingViews {
    /**
     * Guess: a member's row: the [profile]'s name over [label], with a radio button showing
     * [selected]; the whole row and the button take [onClick].
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun SettingItem(profile: Profile, label: String, selected: Boolean, onClick: () -> Unit, composer: Composer, changed: Int) =
        (@Composable {
            Row(
                Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(Modifier.weight(1f)) {
                    Text(profile.name, style = MaterialTheme.typography.bodyLarge)
                    Text(label, style = MaterialTheme.typography.bodySmall)
                }
                RadioButton(selected = selected, onClick = onClick)
            }
        } as (Composer, Int) -> Unit)(composer, 0)
}
