package app.bridge

/**
 * A node of the component cycle check: one component with the nodes it depends on and the nodes depending on it
 * (a copy of Firebase's private CycleDetector.ComponentNode).
 */
class ComponentNode(val component: ComponentInfo) {
    val dependencies: MutableSet<ComponentNode> = HashSet()
    val dependents: MutableSet<ComponentNode> = HashSet()
}
