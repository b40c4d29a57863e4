package app.core.callbacks

import app.rechange.ResultListener
import app.ui.binding.ResultHandler

class CallbackDispatcher(target: Any?, val kind: Int) : ResultListener {

    var target: Any? = target

    constructor() : this(null, 2)

    // kind 0 forwards the result (or a failure result) to the handler, kind 1 hands it to every
    // listener still waiting on the key held in target, any other kind forwards it to the set listener
    override fun accept(value: Any?) {
        when (kind) {
            0 -> {
                // A null value becomes a failure result with code -3, so the handler always
                // receives a non-null payload.
                val payload = value as BannerHost? ?: BannerHost(-3)
                (target as ResultHandler).onResult(payload)
            }
            1 -> {
                val arg = value as BannerHost?
                val listeners = synchronized(ActionCallback.lock) {
                    val pending =
                        ActionCallback.pendingReplies[target as String] as ArrayList<ResultListener?>?
                            ?: return
                    ActionCallback.pendingReplies.remove(target as String)
                    pending
                }
                // Listeners run outside the lock, so one that registers again for the same key
                // cannot deadlock.
                var i = 0
                while (i < listeners.size) {
                    listeners[i]!!.accept(arg)
                    i++
                }
            }
            else ->{
                // Kind 2, the no-argument default, throws here until target is set to a listener.
                val l = target as ResultListener? ?: throw NullPointerException("Listener is not set.")
                l.accept(value)
            }
        }
    }
}
