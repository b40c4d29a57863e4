package app.bridge

/** The container a Firebase component factory reads its dependencies from: Firebase's [com.google.firebase.components.ComponentContainer]. */
typealias ComponentContainer = com.google.firebase.components.ComponentContainer

/**
 * Creates a Firebase component from its container (create(container)), as the callback classes of this package
 * implement it: Firebase's [com.google.firebase.components.ComponentFactory].
 */
typealias InstanceFactory = com.google.firebase.components.ComponentFactory<Any?>

/** A Firebase component declaration, whose factory a traced creation runs: Firebase's [com.google.firebase.components.Component]. */
typealias ComponentSpec = com.google.firebase.components.Component<*>
