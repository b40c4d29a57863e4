package app.ui.callbacks2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * The health-settings rows of HealthConnectComposablesKt in the compiled shape their Kotlin callers write (composer
 * and changed flags last): the switch row ([SwitchItem]) of the sleep / nutrition / water toggles
 * (ComposeContentLambda3) and of the weight / fat toggles (FragmentCollector and ComposeActionLambda2, which reach these under the
 * facade's name), and the thin divider between rows ([Divider]).
 */
object SettingsRows {
    /** SwitchItem(title, checked, onCheckedChange, modifier, iconRes); [changed] is the caller's compiled flags. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun switchRow(
        title: String, checked: Boolean, onCheckedChange: Function1<*, *>, modifier: Modifier?, iconRes: Int?,
        composer: Composer, changed: Int,
    ) {
        val onChange = onCheckedChange as (Boolean) -> Unit
        (@Composable { app.ui.callbacks2.SwitchItem(title, checked, onChange, modifier ?: Modifier, iconRes) } as (Composer, Int) -> Unit)(
            composer, 0)
    }

    /** Divider() between two rows. */
    @JvmStatic fun divider(composer: Composer, changed: Int) {
        (@Composable { app.ui.callbacks2.Divider() } as (Composer, Int) -> Unit)(composer, 0)
    }

    /** [switchRow] under the name FragmentCollector calls. */
    @JvmStatic fun HealthConnectToggleRow(
        title: String, checked: Boolean, onCheckedChange: Function1<*, *>, modifier: Modifier?, iconRes: Int?,
        composer: Composer, changed: Int,
    ) = switchRow(title, checked, onCheckedChange, modifier, iconRes, composer, changed)

    /** [switchRow] under the facade's own name, as ComposeActionLambda2 (kind 4) calls it. */
    @JvmStatic fun SwitchItem(
        title: String, checked: Boolean, onCheckedChange: Function1<*, *>, modifier: Modifier?, iconRes: Int?,
        composer: Composer?, changed: Int,
    ) = switchRow(title, checked, onCheckedChange, modifier, iconRes, composer!!, changed)

    /** [divider] under the name FragmentCollector calls. */
    @JvmStatic fun HealthConnectDivider(composer: Composer, changed: Int) = divider(composer, changed)
}
