package exercise.menu

/** The exercise search's tab pick under the name its segment callback (CallbackDispatch) builds it by: [OnSegmentSelected]. */
typealias SearchModeSelected = OnSegmentSelected
