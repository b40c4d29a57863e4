package coach

/**
 * `coach.CoachViewModel` of the coach chat-list screens (UiHelpersKt's ChatList, ChatsPanel,
 * EmptyChatsState and CoachNavigationHost take it as `draletoCoachViewModel`) and of the
 * cancel-survey screen (hiltViewModel from the activity): the coach chat view model Hilt provides,
 * [app.coach2.CoachChatViewModel], as [DraletoCoachViewModel] and `coachchat.ChatViewModel` are.
 */
typealias CoachViewModel = app.coach2.CoachChatViewModel
