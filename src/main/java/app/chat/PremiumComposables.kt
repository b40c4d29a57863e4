package app.chat

import android.database.Cursor
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import com.dalrivo.technologies.Draleto.R
import java.time.DayOfWeek
import java.time.format.TextStyle
import java.util.Locale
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

    /**
     * One option of the plan week dialog (DialogContentLambda kind 0) in its compiled form: [title]
     * across the row; a tap runs [onClick] while [enabled]. Guess: a disabled row is dimmed.
     */
    @JvmStatic
    fun OptionRow(title: String, enabled: Boolean, onClick: () -> Unit, composer: Composer, changed: Int) =
        (@Composable {
            Text(
                text = title,
                modifier = Modifier
                    .fillMaxWidth()
                    .alpha(if (enabled) 1f else 0.4f)
                    .clickable(enabled = enabled) { onClick() }
                    .padding(horizontal = 16.dp, vertical = 14.dp)
            )
        } as (Composer, Int) -> Unit)(composer, changed)

    /**
     * The plan week sheet's second step (ModalSheetContent, step ordinal 1) in its compiled form:
     * the sheet's [progress] (0..1), the [selectedDays], a notification switch ([onEnableNotification]
     * turns it on, [onDisableNotification] off) and cancel / save buttons. Guess (layout): the days
     * are left out when [showOnlyFeatures]; cancel shows only while [isNotDismissCompleted].
     */
    @JvmStatic
    fun FeaturesStepContent(
        isNotDismissCompleted: Boolean,
        selectedDays: Set<DayOfWeek>,
        progress: Double,
        showNotification: Boolean,
        onCancel: () -> Unit,
        onEnableNotification: () -> Unit,
        onDisableNotification: () -> Unit,
        onSave: () -> Unit,
        showOnlyFeatures: Boolean,
        composer: Composer,
        changed: Int
    ) = (@Composable {
        Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            LinearProgressIndicator(progress = { progress.toFloat() }, modifier = Modifier.fillMaxWidth())
            Spacer(Modifier.height(16.dp))
            if (!showOnlyFeatures) {
                Text(text = selectedDays.sorted().joinToString(", ") { it.getDisplayName(TextStyle.SHORT, Locale.getDefault()) })
                Spacer(Modifier.height(16.dp))
            }
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text(text = stringResource(R.string.notification_settings_section_header_title), modifier = Modifier.weight(1f))
                Switch(
                    checked = showNotification,
                    onCheckedChange = { if (it) onEnableNotification() else onDisableNotification() }
                )
            }
            Spacer(Modifier.height(24.dp))
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                if (isNotDismissCompleted) {
                    TextButton(onClick = onCancel) { Text(stringResource(R.string.cancel)) }
                }
                Button(onClick = onSave) { Text(stringResource(R.string.save)) }
            }
        }
    } as (Composer, Int) -> Unit)(composer, changed)
}
