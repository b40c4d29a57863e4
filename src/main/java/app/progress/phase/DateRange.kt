package app.progress.phase

/**
 * A phase's date span as the progress screen's phase list hands it on (CallbackDispatch opens the finished phase's
 * summary with it): the span the phase summary is fetched for, [phases.DateRange].
 */
typealias DateRange = phases.DateRange
