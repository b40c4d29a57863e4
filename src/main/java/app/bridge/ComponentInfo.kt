package app.bridge

import com.google.firebase.components.Component
import com.google.firebase.components.Dependency
import com.google.firebase.components.DependencyException
import com.google.firebase.components.Qualified

/** A Firebase component as the cycle check reads it: Firebase's [com.google.firebase.components.Component]. */
typealias ComponentInfo = Component<*>

/**
 * The cycle check's error (thrown with its "Dependency cycle detected: ..." message): Firebase's
 * [com.google.firebase.components.DependencyException] (guess: the String-constructor base of DependencyCycleException).
 */
typealias CycleException = DependencyException

/** The types a component provides (Firebase's providedInterfaces). */
val Component<*>.providedTypes: Set<Qualified<*>>
    get() = providedInterfaces

/** The component's kind as Firebase stores it: 0 for a value component, 1 for a set contribution. */
val Component<*>.kind: Int
    get() = if (isValue) 0 else 1

/** The type a dependency asks for (Firebase's interface). */
val Dependency.type: Qualified<*>
    get() = `interface`

/** The dependency's kind as Firebase stores it: 0 optional, 1 required, 2 set. */
val Dependency.kind: Int
    get() = when {
        isSet -> 2
        isRequired -> 1
        else -> 0
    }

/** How a dependency is injected as Firebase stores it: 0 direct, 1 provider, 2 deferred. */
val Dependency.injection: Int
    get() = when {
        isDirectInjection -> 0
        isDeferred -> 2
        else -> 1
    }
