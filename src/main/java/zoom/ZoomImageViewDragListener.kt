package zoom

import android.app.Activity

/**
 * Told when a full-screen photo is dragged (MealItemFullScreenPhotoActivity's photo, through
 * setDragToDismissListener). Both members have defaults, so a screen only overrides what it needs.
 */
interface ZoomImageViewDragListener {
    /** The photo is being dragged; [fraction] runs from 0 (at rest) to 1 (far enough to dismiss). */
    fun onDrag(fraction: Float) {}

    /**
     * The photo was dragged far enough and let go. Guess: an activity that implements this closes,
     * with its exit transition, as its close button does.
     */
    fun onDismiss() {
        (this as? Activity)?.finishAfterTransition()
    }
}
