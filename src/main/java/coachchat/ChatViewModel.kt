package coachchat

/**
 * The coach chat screen's view model: [app.coach2.CoachChatViewModel], which the coach screen also takes
 * from the activity with hiltViewModel (guess from the matching call shape in the chat entry's lambda).
 */
typealias ChatViewModel = app.coach2.CoachChatViewModel
