package app.recipe.detail

import android.graphics.Point

/**
 * Guess: the coach's tutorial bubble as RechangeFoodFragment describes it (text, sender name, avatar image, width
 * in dp, arrow side and arrow point); whoever shows it (the fragment's open) reads these fields.
 */
class ChatBubble {
    /** Which side of the bubble its arrow sits on. */
    enum class ArrowPosition { TOP, BOTTOM }

    /** Guess: collects the bubble's settings; each setter returns the builder for chaining. */
    class ChatBubbleBuilder {
        var text: String = ""
            private set
        var name: String = ""
            private set
        var image: Int = 0
            private set
        var width: Int = 0
            private set
        var arrowPosition: ArrowPosition = ArrowPosition.TOP
            private set
        var arrowPoint: Point? = null
            private set

        fun setText(text: String) = apply { this.text = text }
        fun setName(name: String) = apply { this.name = name }
        fun setImage(image: Int) = apply { this.image = image }
        fun setWidth(width: Int) = apply { this.width = width }
        fun setArrowPosition(position: ArrowPosition, point: Point? = null) = apply {
            arrowPosition = position
            arrowPoint = point
        }
    }
}
