package app.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.FabPosition
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * ScaffoldKt.Scaffold-TvnljyQ in its compiled form (S0.L2_2.a): modifier, topBar, bottomBar, snackbarHost,
 * floatingActionButton, floatingActionButtonPosition (its Int: 0 Start, 1 Center, 2 End, 3 EndOverlay, as
 * FabPosition's constants are built), containerColor, contentColor (packed Longs or Colors), contentWindowInsets,
 * content, then the caller's composer, its change word and the defaults mask. A parameter whose bit is set in
 * [defaults] (or a null slot) takes the library default: Modifier, empty bars, FabPosition.End,
 * colorScheme.background, contentColorFor(container), ScaffoldDefaults.contentWindowInsets.
 */
@Suppress("UNCHECKED_CAST")
fun scaffold(
    modifier: Modifier?,
    topBar: Any?,
    bottomBar: Any?,
    snackbarHost: Any?,
    floatingActionButton: Any?,
    floatingActionButtonPosition: Int,
    containerColor: Any?,
    contentColor: Any?,
    contentWindowInsets: WindowInsets?,
    content: Any,
    composer: Composer,
    changed: Int,
    defaults: Int,
) {
    fun isDefault(index: Int) = defaults and (1 shl index) != 0
    fun slot(index: Int, value: Any?): @Composable () -> Unit =
        if (isDefault(index) || value == null) ({}) else value as @Composable () -> Unit
    fun colorOf(value: Any?): Color = when (value) {
        is Color -> value
        is Long -> Color(value.toULong())
        else -> Color.Unspecified
    }
    (@Composable {
        val container = if (isDefault(6)) MaterialTheme.colorScheme.background else colorOf(containerColor)
        Scaffold(
            modifier = if (isDefault(0) || modifier == null) Modifier else modifier,
            topBar = slot(1, topBar),
            bottomBar = slot(2, bottomBar),
            snackbarHost = slot(3, snackbarHost),
            floatingActionButton = slot(4, floatingActionButton),
            floatingActionButtonPosition = if (isDefault(5)) FabPosition.End else when (floatingActionButtonPosition) {
                0 -> FabPosition.Start
                1 -> FabPosition.Center
                3 -> FabPosition.EndOverlay
                else -> FabPosition.End
            },
            containerColor = container,
            contentColor = if (isDefault(7)) contentColorFor(container) else colorOf(contentColor),
            contentWindowInsets = if (isDefault(8) || contentWindowInsets == null) ScaffoldDefaults.contentWindowInsets else contentWindowInsets,
            content = content as @Composable (PaddingValues) -> Unit,
        )
    } as (Composer, Int) -> Unit)(composer, changed)
}
