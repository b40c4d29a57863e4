/*
 * Pairs a Mutex fixed at construction with a subscriber that starts null and may be set later;
 * equals, hashCode and toString cover both fields.
 */
package app.session

import com.google.firebase.sessions.api.SessionSubscriber as Subscriber
import kotlinx.coroutines.sync.Mutex

class Dependency(
    @JvmField val mutex: Mutex,
) {
    @JvmField var subscriber: Subscriber? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is Dependency && this.mutex == other.mutex && this.subscriber == other.subscriber
    }

    /**
     * Setting subscriber later changes this hash.
     */
    override fun hashCode(): Int =
        mutex.hashCode() * 31 + (subscriber?.hashCode() ?: 0)

    override fun toString(): String = "Dependency(mutex=$mutex, subscriber=$subscriber)"
}
