package app.foundation

/**
 * [app.flows.SequenceTransform] under the name PhaseScreens imports it by: the one-argument lambda whose body [kind]
 * selects (kind 23, the read-only current weight row's change handler, does nothing).
 */
class SequenceTransform(kind: Int) : (Any?) -> Any? by app.flows.SequenceTransform(kind)
