package com.dalrivo.technologies.Draleto.refactor.ui.social.messages.chat

/** The chat's ViewModel, under the name the chat screen (ChatScreen.showChat) imports. */
typealias MelbeTroViewModel = app.jalvazo.MelbeTroViewModel

/** The chat's screen state, under the name the chat screen imports. */
typealias MelbeTroUIState = app.jalvazo.MelbeTroUIState

/** What the chat screen asks its ViewModel to do (MelbeTroViewModel.onAction takes it). */
typealias MelbeTroActions = app.jalvazo.ConversationAction
