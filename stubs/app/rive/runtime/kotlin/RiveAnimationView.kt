// Stand-in for Rive's RiveAnimationView (app.rive:rive-android). The registry serves Rive, but its renderer is
// a native library built for Android devices only, which cannot load under Robolectric, this project's host:
// a renderer gets a plain stand-in. This view takes the calls the app makes and shows nothing.
package app.rive.runtime.kotlin

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.rive.runtime.kotlin.core.Direction
import app.rive.runtime.kotlin.core.Loop

class RiveAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    /** Loads a Rive file from a raw resource: nothing is rendered here. */
    fun setRiveResource(
        resId: Int,
        artboardName: String? = null,
        stateMachineName: String? = null,
        autoplay: Boolean = true,
    ) {
    }

    fun play(animationName: String, loop: Loop = Loop.AUTO, direction: Direction = Direction.AUTO) {
    }

    /** Plays the state machine or animation that was loaded: nothing is rendered here. */
    fun play(loop: Loop = Loop.AUTO, direction: Direction = Direction.AUTO) {
    }

    fun reset() {
    }

    fun setNumberState(stateMachineName: String, inputName: String, value: Float) {
    }

    fun setBooleanState(stateMachineName: String, inputName: String, value: Boolean) {
    }

    fun setTextRunValue(textRunName: String, textValue: String) {
    }
}
