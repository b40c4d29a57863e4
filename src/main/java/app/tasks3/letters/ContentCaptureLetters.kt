@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.tasks3.letters

import androidx.compose.ui.contentcapture.AndroidContentCaptureManager
import androidx.compose.ui.semantics.SemanticsOwner

// The compiled content capture change checker in FragmentDismissRunnable (type 0) reads the
// library's content capture manager under the names the compiled form gave its members; each name
// here hands on to the library member it stands for. The manager's other members it reads
// (the previous nodes and root, the event buffer and channel, the appear/property/copy steps) are
// private in the library and are left. They live in their own package and are imported by name,
// so that other files do not see them.

/** The compose view whose semantics are captured (the library's view). */
internal val AndroidContentCaptureManager.composeView get() = view

/** Whether content capture is on (the library's isEnabled). */
internal fun AndroidContentCaptureManager.event(): Boolean = isEnabled

/** The current semantics nodes by id (the library's currentSemanticsNodes). */
internal fun AndroidContentCaptureManager.currentSemanticsNodes() = currentSemanticsNodes

/** The unmerged root semantics node (the library's unmergedRootSemanticsNode). */
internal fun SemanticsOwner.rootNode() = unmergedRootSemanticsNode
