package registry

/** The container a Firebase component factory reads its dependencies from (StorageRegistrar's factory step): Firebase's [com.google.firebase.components.ComponentContainer]. */
typealias ScopedComponentSource = com.google.firebase.components.ComponentContainer
