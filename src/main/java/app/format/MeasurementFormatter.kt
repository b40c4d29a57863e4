package app.format

/** The app's measurement formatter, under the package some callers import. */
typealias MeasurementFormatter = app.measurement.MeasurementFormatter
