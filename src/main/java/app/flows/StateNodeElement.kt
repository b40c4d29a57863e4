/*
 * Wraps a ButtonState and a factory as a modifier element whose node, a CalOrKjProperty, delegates
 * to whatever the factory builds for that state; elements with equal state and factory compare
 * equal.
 */
package app.flows

import app.components.ButtonState
import app.ui.layout.ModifierNodeElement
import app.ui.nodes.NodeLink

/** Element whose node delegates to the node that [factory] builds for [state]. */
internal class StateNodeElement(val state: ButtonState, val factory: TextChangedEvent) : ModifierNodeElement() {
    override fun hashCode(): Int = state.hashCode() * 31 + factory.hashCode()
    override fun equals(other: Any?): Boolean = this === other ||
            (other is StateNodeElement && state == other.state && factory == other.factory)
    override fun create(): NodeLink {
        val created = factory.create(state)
        return CalOrKjProperty().apply { delegateNode = created; attach(created) }
    }
    /**
     * Each update builds a fresh delegate and detaches the old one before attaching the new one.
     */
    override fun update(node: NodeLink) {
        val n = node as CalOrKjProperty
        val created = factory.create(state)
        n.detach(n.delegateNode); n.delegateNode = created; n.attach(created)
    }
}
