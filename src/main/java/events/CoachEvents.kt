package events

/** Analytics event names of the coach screens, as the coach's dispatchers log them. */
object CoachEvents {
    /** Guess: the event logged when the coach's macro picker opens. */
    const val MACRO_PICKER = "coachMacroPicker"
}
