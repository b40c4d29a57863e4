package app.notifications2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * The composables of NotificationSettingsKt.kt as their compiled callers reach them, through the class name with
 * the caller's composer and change word last. (NotificationSettingsKt.kt has no @file:JvmName: its own class is
 * NotificationSettingsKtKt.)
 */
object NotificationSettingsKt {

    /** [app.notifications2.ToggleList]: one switch row per entry of [list], on as [map] says. */
    @JvmStatic
    fun ToggleList(
        list: List<*>,
        map: Map<*, *>,
        enabled: Boolean,
        onToggle: (Any?, Any?) -> Unit,
        composer: Composer,
        @Suppress("UNUSED_PARAMETER") changed: Int,
    ) = (@Composable { app.notifications2.ToggleList(list.uncheckedCast(), map.uncheckedCast(), enabled, onToggle) } as (Composer, Int) -> Unit)(composer, 0)
}

/** The compiled caller's untyped list and map, as the element types the row list takes. */
@Suppress("UNCHECKED_CAST")
private fun <T> Any.uncheckedCast(): T = this as T
