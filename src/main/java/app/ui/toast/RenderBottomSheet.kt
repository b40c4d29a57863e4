package app.ui.toast

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.format.ToastState

/** The toast of [state] at [modifier]'s place (CalendarPagerContent's bottom toast): [ToastHost] with no bottom padding. */
@Composable
fun renderBottomSheet(state: ToastState, modifier: Modifier) = ToastHost(state, modifier)
