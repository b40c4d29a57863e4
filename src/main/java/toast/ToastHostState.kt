package toast

import app.format.ToastState

/** The toast host's state: the project's [ToastState] (message, type, action, visibility). */
typealias ToastHostState = ToastState
