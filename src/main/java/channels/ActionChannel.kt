package channels

/** The channel that IndexedPageCollector sends each emitted value to, tagged with its page index. */
typealias ActionChannel = kotlinx.coroutines.channels.SendChannel<IndexedValue<Any?>>
