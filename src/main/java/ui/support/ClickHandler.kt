/*
 * Handles a click in one of two ways chosen by a kind number, reading its four untyped slots as
 * different types in each branch. With kind 0 it copies the player's current selection parameters,
 * adds an override for the chosen track and marks that track type as enabled, then applies the
 * result. It also stores the option label in the settings subtexts and dismisses the settings
 * popup. With any other kind it sends the typed question and a message text to the profile view
 * model and observes the reply.
 */
package ui.support

import android.app.Dialog
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.calories.FunctionObserver
import collect.ListFactory
import com.dalrivo.technologies.Draleto.refactor.ui.progress.profile.ProfileFragment
import engine.PlayerEngine
import mediacore.MediaTrackGroup
import mediacore.TrackOverride
import playback.CommandPlayer
import profile.callbacks.DialogResultCallback
import trackselection.SelectionParameters
import trackselection.SelectionParametersBuilder

/**
 * Click listener whose action is picked by [kind]: kind 0 applies a chosen track to the player and
 * closes the track list, any other kind sends the question typed in a profile dialog.
 */
class ClickHandler(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // Slots for kind 0: first is the adapter, second the player, third the track group
                // and fourth the chosen option; a value of another type fails the cast.
                val adapter = first as TrackListAdapter
                val player = second as CommandPlayer
                // Track selection is only changed when the player allows command 29.
                if (player.isCommandAvailable(29)) {
                    val engine = player as PlayerEngine
                    val parameters = engine.currentSelectionParameters() as SelectionParameters
                    val builder = SelectionParametersBuilder(parameters)
                    val option = fourth as TrackOption
                    val trackIndices = ListFactory.from(option.trackIndex)
                    val group = third as MediaTrackGroup
                    builder.addOverride(TrackOverride(group, trackIndices))
                    // Marks the option's track type as not disabled in the same builder, so the
                    // built parameters carry both the override and the enabled type.
                    builder.setTypeDisabled(option.groupInfo.group.type, false)
                    engine.applySelectionParameters(builder.build())
                    val label = option.label
                    // Only an adapter of kind 0 writes the label into index 1 of the owner's
                    // subtexts; for other kinds the subtexts stay unchanged.
                    when (adapter.kind) {
                        0 -> (adapter.owner.settingsAdapter.subtexts as Array<String>)[1] = label
                        else -> {}
                    }
                    // The dismissal sits inside the command check, so when command 29 is
                    // unavailable the click changes nothing and the popup stays open.
                    adapter.host.settingsPopup.dismiss()
                }
            }
            else -> {
                // Slots for the other kinds: first is the question input, second the dialog, third
                // the profile fragment and fourth the view holding the message.
                val dialog = second as Dialog
                val fragment = third as ProfileFragment
                val questionInput = first as EditText
                // With an empty field the dialog closes at once and no request is made; otherwise
                // the dialog stays open and is passed on to the result callback.
                if (questionInput.text.toString() == "") {
                    dialog.dismiss()
                } else {
                    val viewModel = fragment.profileViewModel
                    val question = questionInput.text.trim().toString()
                    val message = (fourth as TextView).text.toString()
                    // The observation is bound to the fragment's view lifecycle rather than the
                    // fragment itself, and the callback receives the fragment together with the
                    // still-open dialog.
                    viewModel.askQuestion(question, message)
                        .observe(
                            fragment.viewLifecycleOwner,
                            FunctionObserver(DialogResultCallback(fragment, dialog, 0), 5)
                        )
                }
            }
        }
    }
}
