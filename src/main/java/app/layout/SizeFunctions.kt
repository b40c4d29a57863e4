package app.layout

import androidx.compose.ui.Modifier
import layout.SizeModifiers

/** [modifier] sized [size] dp square: the Int form of [SizeModifiers.size] that compiled-form lambdas call. */
fun size(size: Int, modifier: Modifier): Modifier = SizeModifiers.size(size.toFloat(), modifier)

/** [modifier] [width] dp wide: the Int form of [SizeModifiers.width] that compiled-form lambdas call. */
fun width(width: Int, modifier: Modifier): Modifier = SizeModifiers.width(width.toFloat(), modifier)
