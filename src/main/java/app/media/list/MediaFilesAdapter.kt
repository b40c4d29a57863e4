/*
 * RecyclerView adapter for a list of MediaFile rows. onCreateViewHolder inflates the row, insists
 * that each expected child view exists, and wraps them in an AnimationBinding held by a
 * MediaFilesViewHolder. onBindViewHolder enables or disables the row from the enabled flag. When
 * enabled, it shows mediaFilePlease alone for an empty uri, or otherwise the Glide-loaded image
 * with the mediaFileAdd button. Clicks pass the item's id to selectionCallback or
 * mPermissionCallback, but only while enabled is true at the moment of the click.
 */
package app.media.list

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import app.format.PermissionChecker
import app.notifications4.setVisibleOrGone
import app.reportbug.ReportBugActions
import app.reportbug.ReportBugClickHandler
import bindings.AnimationBinding
import com.bumptech.glide.Glide
import androidx.viewbinding.ViewBindings

class MediaFilesAdapter(
    private val context: Context,
    private val mMediaFilesList: ArrayList<MediaFile>,
    private val mPermissionCallback: ReportBugActions,
    private val mOpenFileCallback: ReportBugClickHandler,
    private val selectionCallback: PermissionChecker?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The flag is read both when binding and when clicking. Rows already bound keep their enabled
     * look until they are rebound, while their click handlers follow the new value at once.
     */
    var enabled = true

    override fun getItemCount() = mMediaFilesList.size

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        // The cast always succeeds for holders made by onCreateViewHolder, which only creates
        // MediaFilesViewHolder.
        val mediaFilesAdapter = (holder as MediaFilesViewHolder).adapter
        (holder).binding.let { binding ->

            val mediaFile = mMediaFilesList[position]

            if (mediaFilesAdapter.enabled) {
                binding.mediaFilePlease.isEnabled = true
                binding.image2.isEnabled = true
                binding.mediaFileAdd.isEnabled = true
                binding.root.isEnabled = true
                if (mediaFile.uri.isEmpty()) {
                    setVisibleOrGone(binding.mediaFilePlease, true)
                    setVisibleOrGone(binding.image2, false)
                    setVisibleOrGone(binding.mediaFileAdd, false)
                } else {
                    setVisibleOrGone(binding.mediaFileAdd, true)
                    setVisibleOrGone(binding.mediaFilePlease, false)
                    setVisibleOrGone(binding.image2, true)
                    // The placeholder drawable shows until Glide finishes loading the uri, and a
                    // later load into the same ImageView replaces any earlier request for that
                    // view.
                    Glide.with(mediaFilesAdapter.context)
                        .load(mediaFile.uri)
                        .placeholder(2131232231)
                        .into(binding.image2)
                }
            } else {
                // The disabled branch changes neither visibility nor the image, so a recycled row
                // keeps whatever its last enabled bind showed.
                binding.mediaFilePlease.isEnabled = false
                binding.image2.isEnabled = false
                binding.mediaFileAdd.isEnabled = false
                binding.root.isEnabled = false
            }

            // The listeners are set again on every bind, so each one captures this position's
            // mediaFile and a recycled holder never reports the item it showed before.
            binding.root.setOnClickListener {
                if (mediaFilesAdapter.enabled) {
                    mediaFilesAdapter.selectionCallback?.notifyMediaFileSelected(mediaFile.id)
                }
            }
            binding.mediaFileAdd.setOnClickListener {
                if (mediaFilesAdapter.enabled) {
                    mediaFilesAdapter.mPermissionCallback.addLinkInMediaFile(mediaFile.id)
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        // Passing false for attachToRoot lets RecyclerView add the row itself while still using
        // the parent's layout params.
        val view = LayoutInflater.from(context)
            .inflate(2131624045, parent, false)

        val i = 2131428529
        // Each lookup throws NullPointerException with the resource name if the view is missing.
        // The views found here and as b2 and b3 are checked for presence only, and only b4, b5 and
        // b6 go into the binding.
        val b = (ViewBindings.findChildViewById(view, i) as ConstraintLayout?) ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(
                i,
            ),
        )

        val i2 = 2131429079
        val b2 = (ViewBindings.findChildViewById(view, i2) as Guideline?) ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(
                i2,
            ),
        )

        val i3 = 2131429080
        val b3 = (ViewBindings.findChildViewById(view, i3) as Guideline?) ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(
                i3,
            ),
        )

        val i4 = 2131429450
        val b4 = (ViewBindings.findChildViewById(view, i4) as ImageView?) ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(
                i4,
            ),
        )

        val i5 = 2131429528 // image2
        val b5 = (ViewBindings.findChildViewById(view, i5) as ImageView?) ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(
                i5,
            ),
        )

        val i6 = 2131429605
        val b6 = (ViewBindings.findChildViewById(view, i6) as ImageView?) ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(
                i6,
            ),
        )
        // The inflated root must be a ConstraintLayout, or this cast throws.
        return MediaFilesViewHolder(this, AnimationBinding(view as ConstraintLayout, b4, b5, b6))
    }
}
