package components

import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory

/** The container a Firebase component factory reads its dependencies from: Firebase's [ComponentContainer]. */
typealias ComponentSource = ComponentContainer

/** Creates a Firebase component from its container (create(container)): Firebase's [ComponentFactory]. */
typealias InstanceFactory<T> = ComponentFactory<T>
