/*
 * Shared calories-editing UI pieces: three spacing constants, a column holding a coloured titled
 * surface, and an info icon button that opens a persistent plain tooltip. The tooltip is placed by
 * an AnchoredPositionProvider built from paddings converted to pixels with the current density.
 * The button's click runs the suspending show call in a coroutine scope tied to the composition.
 */
package app.calories.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.PlainTooltip
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TooltipBox
import androidx.compose.material3.rememberTooltipState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.shape.SurfaceShape
import com.dalrivo.technologies.Draleto.R
import kotlinx.coroutines.launch

/**
 * largeSpacing and mediumSpacing also feed the tooltip provider below as its box and refine
 * paddings.
 */
val smallSpacing = 6.dp
val mediumSpacing = 10.dp
val largeSpacing = 15.dp

/**
 * Tarjeta con título: una superficie de color dentro de una columna.
 */
@Composable
fun TitledSurface(
    modifier: Modifier = Modifier,
    title: String,
    containerColor: Color = colorResource(R.color.card_background_without_opacity),
    contentColor: Color = colorResource(R.color.text_brand_primary),
    padding: Dp?
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The nullable padding goes to SurfaceShape unchanged, so a null here is handled by that
        // shape.
        Surface(
            shape = SurfaceShape(padding),
            color = containerColor
        ) {
            Text(text = title, color = contentColor)
        }
    }
}

/**
 * Tooltip persistente con [text], posicionado respecto a su ancla.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BottomSheetContent(
    text: String,
    modifier: Modifier = Modifier,
    iconSize: Dp = 18.dp
) {
    // A persistent tooltip does not time out by itself and stays up until it is dismissed.
    val sheetState = rememberTooltipState(isPersistent = true)
    val coroutineScope = rememberCoroutineScope()
    // This holds a nullable Dp that starts as null. It is shared with the position provider.
    val isLoading = remember { mutableStateOf<Dp?>(null) }
    val density: Density = LocalDensity.current
    // The margin is rounded to whole pixels, while the two paddings stay as float pixels. At
    // density 2.0 this gives 32 px, 30f and 20f.
    val margin = with(density) { 16.dp.roundToPx() }
    val boxPadding = with(density) { largeSpacing.toPx() }
    val refinePadding = with(density) { mediumSpacing.toPx() }
    // The provider is rebuilt only when one of the three pixel values changes. Density and
    // isLoading are not keys.
    val bindingProportions = remember(margin, boxPadding, refinePadding) {
        AnchoredPositionProvider(margin, boxPadding, refinePadding, density, isLoading)
    }
    TooltipBox(
        positionProvider = bindingProportions,
        tooltip = {
            PlainTooltip { Text(text = text) }
        },
        state = sheetState,
        focusable = false
    ) {
        // show() suspends, so the click launches it in the remembered scope rather than calling it
        // directly.
        IconButton(
            onClick = { coroutineScope.launch { sheetState.show() } },
            modifier = Modifier.size(iconSize)
        ) {
            // With a null contentDescription, the icon has no accessibility label of its own.
            Icon(imageVector = Icons.Outlined.Info, contentDescription = null)
        }
    }
}
