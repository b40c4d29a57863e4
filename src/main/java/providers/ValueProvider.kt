package providers

/** A lazily resolved Firebase component value (provider.get()): Firebase's [com.google.firebase.inject.Provider]. */
typealias ValueProvider<T> = com.google.firebase.inject.Provider<T>
