@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_PROPERTY_TYPE")
package app.changelistletters

import androidx.compose.runtime.composer.gapbuffer.changelist.Operation
import androidx.compose.runtime.composer.gapbuffer.changelist.Operations

/** [Operations.objectArgs] under its compiled name. */
val Operations.f: Array<Any?> get() = objectArgs

/** [Operations.objectArgsSize] under its compiled name. */
val Operations.g: Int get() = objectArgsSize

/** [Operations.opCodes] under its compiled name. */
val Operations.b: Array<Operation> get() = opCodes

/** [Operations.opCodesSize] under its compiled name. */
val Operations.c: Int get() = opCodesSize

/** [Operation.objects] (the operation's object-argument count) under its compiled name. */
val Operation.b: Int get() = objects
