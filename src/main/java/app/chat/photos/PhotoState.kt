package app.chat.photos

/** The coach chat's photo state (CoachChatViewModel.photoState), which no screen reads yet. */
class PhotoState
