package photos

/** A double tap's zoom target under the name ComposeCallbackAdapter's branch 15 imports: [viewer.ZoomTarget]. */
typealias PhotoZoomTarget = viewer.ZoomTarget
