package app.channels

/**
 * `app.channels.ComposeUtilsHolder`, the channel of applied change sets that LambdaDispatcher kind 0
 * (a snapshot apply observer) offers each relevant change set to: kotlinx.coroutines'
 * [kotlinx.coroutines.channels.SendChannel].
 */
typealias ComposeUtilsHolder = kotlinx.coroutines.channels.SendChannel<Set<*>>
