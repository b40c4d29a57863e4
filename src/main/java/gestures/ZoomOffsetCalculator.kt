package gestures

/** The double-tap zoom arithmetic under the name ComposeCallbackAdapter's branch 15 imports: [zoom.ZoomMath]. */
typealias ZoomOffsetCalculator = zoom.ZoomMath
