package app.callbacks

import androidx.activity.OnBackPressedCallback
import app.location.permission.FlagHolder

/**
 * What a screen's start/stop effect switches together: its back callback and the flag that marks
 * the screen active.
 */
class CallbackHolder(val callback: OnBackPressedCallback, val controller: FlagHolder)
