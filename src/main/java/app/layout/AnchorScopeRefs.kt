@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.layout

import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope

/** The scope's helpersHashCode, which the compiled ConstraintLayout content reads before reset and compares afterwards. */
var ConstraintLayoutScope.helpersHash: Int
    get() = helpersHashCode
    set(value) {
        helpersHashCode = value
    }

/** The scope's createRef: a new reference for one child. */
fun ConstraintLayoutScope.newRef(): ConstrainedLayoutReference = createRef()

/**
 * createRefs in its compiled form: each component of the references is the scope's next createRef, so
 * the holder hands back the scope itself.
 */
fun ConstraintLayoutScope.refs(): Lazy<ConstraintLayoutScope> = lazyOf(this)
