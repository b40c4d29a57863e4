package app.menus

import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * The entries of the profile and settings screens' overflow menus, in the compiled call form their
 * composition lambdas use (a composer and its changed flags last).
 */
object MenuItems {

    /** One menu entry showing [label]; tapping it runs [onClick]. */
    fun menuItem(label: String, onClick: () -> Any?, composer: Composer, changed: Int) {
        (@Composable { DropdownMenuItem(text = { Text(label) }, onClick = { onClick() }) } as (Composer, Int) -> Unit)(composer, changed)
    }
}
