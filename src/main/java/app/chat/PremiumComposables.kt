package app.chat

import android.database.Cursor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import androidx.navigation3.runtime.rememberNavBackStack
import androidx.room.util.getColumnIndexOrThrow
import androidx.savedstate.serialization.SavedStateConfiguration
import app.format.ToastState
import app.ui.callbacks3.LifeStyle

/**
 * The call forms that Java screens and DAO code use for shared composables and helpers: each takes
 * the caller's composer (and, for the compiled composable forms, its changed bits and defaults
 * mask) and hands on to the tree's or the library's own function.
 */
object PremiumComposables {

    /**
     * [renderBottomSheet] in its compiled form; bit 2 of [defaults] leaves [spacing] at 0, the
     * bottom padding ToastHost takes when none is given.
     */
    @JvmStatic
    fun renderBottomSheet(state: ToastState, modifier: Modifier, spacing: Float, composer: Composer, changed: Int, defaults: Int) {
        val space = if (defaults and 4 != 0) 0f else spacing
        (@Composable { app.chat.renderBottomSheet(state, modifier, space) } as (Composer, Int) -> Unit)(composer, changed)
    }

    /** [ToastHost] in its compiled form, [bottomPadding] dp up (0 when bit 2 of [defaults] is set). */
    @JvmStatic
    fun ToastHost(state: ToastState, modifier: Modifier, bottomPadding: Float, composer: Composer, changed: Int, defaults: Int) {
        val padding = if (defaults and 4 != 0) 0f else bottomPadding
        (@Composable { app.ui.toast.ToastHost(state, modifier, padding.dp) } as (Composer, Int) -> Unit)(composer, changed)
    }

    /** The remembered back stack that starts with [elements]. */
    @JvmStatic
    fun rememberBackStack(elements: Array<NavKey>, composer: Composer): NavBackStack<NavKey> =
        (@Composable { rememberNavBackStack(*elements) } as (Composer, Int) -> NavBackStack<NavKey>)(composer, 0)

    /** The remembered back stack that starts with [elements], saved with [configuration]. */
    @JvmStatic
    fun rememberNavSavedState(configuration: SavedStateConfiguration, elements: Array<NavKey>, composer: Composer): NavBackStack<NavKey> =
        (@Composable { rememberNavBackStack(configuration, *elements) } as (Composer, Int) -> NavBackStack<NavKey>)(composer, 0)

    /** The index of the column [name] in [cursor], as Room's generated reads take it (throws when it is missing). */
    @JvmStatic
    fun columnIndex(cursor: Cursor, name: String): Int = getColumnIndexOrThrow(cursor, name)

    /**
     * The exercise preferences' lifestyleSetting value for [lifestyle] (NewPhaseCreator): the
     * lifestyle's id, which ExercisePreferences.lifestyleSettingEnum reads back.
     */
    @JvmStatic
    fun getSyncModeName(lifestyle: LifeStyle): String = lifestyle.id
}
