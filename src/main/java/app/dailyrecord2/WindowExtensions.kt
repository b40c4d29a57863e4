package app.dailyrecord2

import android.view.Window
import androidx.core.view.WindowCompat

/**
 * Sets whether the status bar draws dark icons for a light background ([light]) or light icons
 * for a dark one, as the sheets' dialogs do when they open.
 */
fun Window.setLightStatusBars(light: Boolean) {
    WindowCompat.getInsetsController(this, decorView).isAppearanceLightStatusBars = light
}
