package app.compose

import app.coach.chat.ChatState

/** The coach chat's bottom sheet state (open or closed) under the name ClosePanelAfterDelay imports. */
typealias ChatPanelState = ChatState
