package app.support

import app.flow2.SelectionMode
import nodes.ScopeEntry
import nodes.ScopeNode

/**
 * Guess: the node of the scope tree that CallbackDispatch's effects register on (kinds 0-2): its
 * child nodes and the selection modes hosted on it, each removed again by the DisposeAction the
 * effect returns (kinds 14-16).
 */
internal class CalorieMacroTrackingViewModel : ScopeNode {
    /** The child nodes attached while their effect is in composition (kind 0; kind 14 detaches). */
    val childTrackers: MutableList<ScopeNode> = mutableListOf()

    /** The selection modes hosted on this node while their effect is in composition (kind 2). */
    val selectionModes: MutableList<SelectionMode> = mutableListOf()

    override val children: MutableList<ScopeNode> get() = childTrackers

    override val entries: MutableList<ScopeEntry> = mutableListOf()
}
