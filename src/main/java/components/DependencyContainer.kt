package components

import com.google.firebase.components.ComponentContainer

/** The container ComponentFactory.create reads its dependencies from: Firebase's [ComponentContainer]. */
typealias DependencyContainer = ComponentContainer
