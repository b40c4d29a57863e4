/*
 * Holds a BackAction and a BitmapBlur built from the given context.
 */
package app.blur

import android.content.Context
import app.base.BaseComponent

class BlurProvider(context: Context) : BaseComponent() {
    val helper = BackAction()
    val blur = BitmapBlur(context)
}
