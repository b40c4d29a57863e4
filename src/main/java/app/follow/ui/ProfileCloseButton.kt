package app.follow.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.widgets.CloseBanner

/**
 * The profile's close button (SwitchableComposableLambda, variant 1). Guess: the same close icon
 * as [CloseBanner].
 */
@Composable
fun ProfileCloseButton(modifier: Modifier, sizeDp: Float, onClose: () -> Unit) = CloseBanner(modifier, sizeDp, onClose)
