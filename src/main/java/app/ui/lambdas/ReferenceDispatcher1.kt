/*
 * Routes one Function1 call to one of several bodies, chosen by switchIndex, and casts the
 * inherited receiver to the type that body expects. Index 0 handles a key event for a text field.
 * Indices 1 to 4 query aggregate responses from the platform health API, and 5 forwards an action
 * to a view model. The remaining indices turn a number into a unit value. The only state is
 * switchIndex and the inherited receiver, so an instance runs the same body on every call. A
 * receiver or argument of the wrong type throws ClassCastException at its cast.
 */
package app.ui.lambdas

import android.health.connect.AggregateRecordsGroupedByPeriodResponse
import android.health.connect.AggregateRecordsResponse
import android.health.connect.datatypes.AggregationType
import app.jalvazo.ConversationAction
import app.jalvazo.MelbeTroViewModel
import androidx.compose.ui.text.input.CommitTextCommand
import androidx.compose.ui.text.input.TextFieldValue
import keyinput.KeyEventUtils
import keyinput.KeyEventWrapper
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Ref
import app.notifications4.ListUtils
import selection.EditSession
import androidx.compose.ui.text.TextRange
import units.EnergyFactory
import units.LengthFactory
import units.Mass
import units.MassFactory
import units.SpeedFactory
import units.Volume
import units.VolumeFactory
import units.VolumeUnit

// Function reference shared by several bound references; switchIndex picks the target.
class ReferenceDispatcher1(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int,
    switchIndex: Int,
) : FunctionReferenceImpl(arity, flags, owner, receiver, name, signature), Function1<Any?, Any?> {
    /**
     * This is set once at construction. Indices with no case of their own, meaning anything
     * outside 0 to 27, run the else branch.
     */
    val switchIndex: Int = switchIndex

    override fun invoke(p1: Any?): Any? {
        when (this.switchIndex) {
            0 -> {
                // Index 0 returns true only when the event was used. That means either a combined
                // character was committed to an editable field, or a mapped key command ran and
                // left its consumed flag set.
                val event = (p1 as KeyEventWrapper).nativeEvent
                val input = this.receiver as TextFieldKeyInput
                val typed = TextFieldSupport.isTypedEvent(event)
                var handled = true
                // A typed event for which charCombiner.consume returns null leaves commit null.
                // The event then still reaches the key-type check below instead of being dropped.
                val commit: CommitTextCommand? = if (typed) {
                    input.charCombiner.consume(event)?.let { codePoint ->
                        val text = StringBuilder().appendCodePoint(codePoint).toString()
                        // appendCodePoint writes a supplementary code point as a surrogate pair,
                        // so the committed text can be two chars long.
                        CommitTextCommand(text, 1)
                    }
                } else {
                    null
                }
                val selectionState = input.selectionState
                val editable = input.editable
                if (commit != null) {
                    if (editable) {
                        input.apply(ListUtils.listOf(commit))
                        // This is reset after each commit. A read-only field changes nothing and
                        // reports the event as unhandled.
                        selectionState.cachedX = null
                    } else {
                        handled = false
                    }
                } else if (KeyEventUtils.getType(event) == 2) {
                    val command = input.keyMapping.map(event)
                    // A command that edits text runs only on an editable field. Commands that do
                    // not edit text also run on read-only fields.
                    if (command != null && (!command.editsText || editable)) {
                        val consumed = Ref.BooleanRef()
                        // The flag starts true, and whatever the action leaves in it becomes the
                        // result at the handled assignment below.
                        consumed.element = true
                        val action = KeyCommandLambda(command, input, consumed, 3)
                        val layoutResult = input.state.layoutResult()
                        val value = input.value
                        val offsetMapping = input.offsetMapping
                        // The session is built from the current value, so comparing the session
                        // with value afterwards shows exactly what the command changed.
                        val session = EditSession(value, offsetMapping, layoutResult, selectionState)
                        action.invoke(session)
                        // Report a new value only when the command changed selection or text.
                        if (!TextRange.areEqual(session.selection, value.selection) || session.text != value.text) {
                            val selection = session.selection
                            val newValue = TextFieldValue.copyDefault(value, session.text, selection, 4)
                            input.onValueChange.invoke(newValue)
                        }
                        val undoHistory = input.undoHistory
                        if (undoHistory != null) {
                            // This is set after every mapped command that ran, even one that
                            // changed neither text nor selection.
                            undoHistory.forceSnapshot = true
                        }
                        handled = consumed.element
                    } else {
                        handled = false
                    }
                } else {
                    handled = false
                }
                return handled
            }

            1 -> {
                // Cases 1 to 4 pass the argument as an AggregationType to the bound response and
                // return whatever the platform call returns. Cases 3 and 4 use the
                // grouped-by-period response instead.
                return (this.receiver as AggregateRecordsResponse<*>).get(p1 as AggregationType<Any>)
            }

            2 -> {
                return (this.receiver as AggregateRecordsResponse<*>).getDataOrigins(p1 as AggregationType<*>)
            }

            3 -> {
                return (this.receiver as AggregateRecordsGroupedByPeriodResponse<*>).get(p1 as AggregationType<Any>)
            }

            4 -> {
                return (this.receiver as AggregateRecordsGroupedByPeriodResponse<*>).getDataOrigins(p1 as AggregationType<*>)
            }

            5 -> {
                (this.receiver as MelbeTroViewModel).onAction(p1 as ConversationAction)
                // The action is forwarded only for its effect, and invoke returns Unit.
                return Unit
            }

            6, 7 -> {
                // Every numeric case first converts any Number to Double, so an Int 5 becomes 5.0.
                // The receiver cast only checks the receiver's type; its value is not otherwise
                // used.
                val doubleValue = (p1 as Number).toDouble()
                this.receiver as EnergyFactory
                return EnergyFactory.of(doubleValue)
            }

            8, 9, 10, 11, 12, 13 -> {
                val doubleValue = (p1 as Number).toDouble()
                this.receiver as MassFactory
                // Mass is built directly from the double, without a MassFactory call.
                return Mass(doubleValue)
            }

            14, 15, 16, 17, 18 -> {
                val doubleValue = (p1 as Number).toDouble()
                this.receiver as LengthFactory
                return LengthFactory.of(doubleValue)
            }

            19 -> {
                val doubleValue = (p1 as Number).toDouble()
                this.receiver as VolumeFactory
                // The unit is always LITERS for index 19.
                return Volume(doubleValue, VolumeUnit.LITERS)
            }

            20, 21, 22, 23, 24, 25, 26, 27 -> {
                val doubleValue = (p1 as Number).toDouble()
                this.receiver as SpeedFactory
                return SpeedFactory.of(doubleValue)
            }

            else -> {
                // Any index outside 0 to 27 lands here and behaves exactly like 6 and 7.
                val doubleValue = (p1 as Number).toDouble()
                this.receiver as EnergyFactory
                return EnergyFactory.of(doubleValue)
            }
        }
    }
}
