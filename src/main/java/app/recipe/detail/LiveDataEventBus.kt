package app.recipe.detail

import androidx.lifecycle.MutableLiveData

/**
 * Events of the replace-food pages, kept per event class as the latest value of a LiveData:
 * [post] replaces the value of that class's stream. Guess from the name and the calls
 * `LiveDataEventBus.post(Event::class.java, Event(...))`; no file in the tree subscribes yet.
 */
object LiveDataEventBus {
    private val streams = HashMap<Class<*>, MutableLiveData<Any>>()

    /** Publishes [event] on the stream of [type]; safe from any thread (postValue). */
    fun <T : Any> post(type: Class<T>, event: T) {
        val stream = synchronized(streams) { streams.getOrPut(type) { MutableLiveData<Any>() } }
        stream.postValue(event)
    }
}
