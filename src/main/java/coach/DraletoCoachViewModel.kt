package coach

/**
 * `coach.DraletoCoachViewModel` of the coach screens and FoodDetailDialog (its `coachChatViewModel`, read for
 * [app.chat.items.ChatUiState] and launched in its viewModelScope): the coach chat view model Hilt provides,
 * [app.coach2.CoachChatViewModel].
 */
typealias DraletoCoachViewModel = app.coach2.CoachChatViewModel
