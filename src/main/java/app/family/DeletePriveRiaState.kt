package app.family

import org.xbill.DNS.Message
import org.xbill.DNS.Resolver

/**
 * `app.family.DeletePriveRiaState` whose query SwitchRunnable runs on an executor (kind 12: the answer
 * completes the future, an IOException fails it): dnsjava's [Resolver], as its default
 * sendAsync(query, executor) does.
 */
typealias DeletePriveRiaState = Resolver

/** The query SwitchRunnable's kind 12 sends: dnsjava's [Message]. */
typealias FeedViewModel = Message

/** Sends [query] and waits for the answer, under the name SwitchRunnable calls: [Resolver.send]. */
fun Resolver.execute(query: Message): Message = send(query)
