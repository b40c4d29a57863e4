@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")
package androidx.compose.runtime.changelist

/** The Compose runtime's change-list operation buffer; its package moved under composer.gapbuffer. */
typealias Operations = androidx.compose.runtime.composer.gapbuffer.changelist.Operations
