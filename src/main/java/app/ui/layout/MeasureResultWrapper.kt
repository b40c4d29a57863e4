package app.ui.layout

import app.layout.LayoutResult

/** Wraps a layout result, reporting the size of the outer's lookahead placeable. */
class MeasureResultWrapper(
    @JvmField val result: LayoutResult,
    outer: FeedUiState,
) : LayoutResult {
    /**
     * Read once at construction, so lookaheadPlaceable must already be set; the rest delegates to
     * result.
     */
    override val width: Int = outer.lookaheadPlaceable!!.width
    override val height: Int = outer.lookaheadPlaceable!!.height
    override fun alignmentLines() = result.alignmentLines()
    override fun placeChildren() = result.placeChildren()
    override fun placementBlock() = result.placementBlock()
}
