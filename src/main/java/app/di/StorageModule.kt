package app.di

/**
 * The module that holds the application context the app's preferences are built from
 * (ObvaBexMemberProvider, kind 27). Guess: the component's [modules.ContextHolder].
 */
typealias StorageModule = modules.ContextHolder
