package app.imagekey

/** `app.imagekey.Keyer`, the keyer the memory-cache key is asked with key(data, options): Coil's [coil.key.Keyer]. */
typealias Keyer<T> = coil.key.Keyer<T>
