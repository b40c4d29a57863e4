package app.measurement

/** ComponentFactory's name for the flag registry [BarMath]; its branches read `MeasurementFlags.all` before a flag. */
typealias MeasurementFlags = BarMath
