/*
 * Feeds a RecyclerView of check-ins in one of two modes fixed at construction. Mode 0 shows
 * selectable check-ins for comparison, and any other mode shows plain check-ins with camera and
 * menu icons. onCreateViewHolder inflates the mode's layout, checks that each required child view
 * exists and wraps the views in a binding. onBindViewHolder then fills the date, the first weight
 * photo or a placeholder, and a nested list of summary lines. Mass and length unit labels are
 * resolved lazily from the user's preferences and reused for every row.
 */
package app.ui.textlist

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.format.SupportHelper
import app.notifications4.DateUtils
import app.notifications4.hasActiveNetworkTransport
import app.notifications4.setVisibleOrGone
import app.progress.checkin.CheckInClickListener
import app.progress.checkin.CheckInViewHolder
import app.progress.checkin.InjectableFragment
import app.progress.checkin.UnitOfMeasurementProvider
import app.recycler.ClickHandler
import app.util.UnitConverter
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.CheckInData
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.CheckInDataToCompare
import androidx.viewbinding.ViewBindings
import viewbinding.UpdateDescriptionBinding

// viewType 0 shows check-ins to compare, any other value shows plain check-ins
class CheckInMultiAdapter private constructor(val viewType: Int, val context: Context, val user: User, val listener: Any) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
      /**
       * Holds the rows. Entries must be CheckInDataToCompare in mode 0 and CheckInData otherwise,
       * or the cast in onBindViewHolder throws ClassCastException. Callers that change this list
       * must notify the adapter themselves.
       */
      val items: ArrayList<Any> = ArrayList<Any>()
      /**
       * Holds the unit label for weights. It is computed on the first read of value and cached for
       * the adapter's lifetime, and bind code casts it to String.
       */
      val massUnit: Lazy<Any?>
      /**
       * Holds the unit label for body measures such as neck or waist, resolved and cached the same
       * way as massUnit.
       */
      val lengthUnit: Lazy<Any?>
    /**
     * Compare mode: onCreateViewHolder casts the listener back to CheckInCompareListener for each
     * holder.
     */
    constructor(context: Context, listener: CheckInCompareListener, user: User):
    this(0, context, user, listener)
    /**
     * Plain mode (viewType 1): the listener is an InjectableFragment, cast back when
     * CheckInViewHolder rows are created.
     */
    constructor(context: Context, user: User, listener: InjectableFragment, draletoUtilsRefactor: SupportHelper):
    this(1, context, user, listener)
    init {
        // The supplier follows the mode, and kind 0 asks for mass while kind 1 asks for length.
        // Because the values are lazy, the user's preferences are read only when a row first needs
        // a unit.
        this.massUnit = run { if (viewType == 0) lazy(ProgressUnitSupplier(this, 0)) else lazy(UnitOfMeasurementProvider(this, 0)) }
        this.lengthUnit = run { if (viewType == 0) lazy(ProgressUnitSupplier(this, 1)) else lazy(UnitOfMeasurementProvider(this, 1)) }
    }
    /**
     * Branches on the adapter's own viewType field, not on the parameter, so every row in one
     * adapter gets the same layout and holder class.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (this.viewType) {
    0 -> {
        val itemView = LayoutInflater.from(context).inflate(R.layout.update_description, parent ,false)
    // Each lookup throws a NullPointerException naming the missing id if the inflated layout lacks
    // that view, so a layout mismatch fails at row creation rather than during binding.
    val checkbox = (ViewBindings.findChildViewById(itemView, R.id.checkBoxCompare) as CheckBox?) ?: return run { throw java.lang.NullPointerException("Missing required view with ID: ${itemView.getResources().getResourceName(R.id.checkBoxCompare)}") }
    val frontImageIcon = (ViewBindings.findChildViewById(itemView, R.id.frontImageIcon) as ShapeableImageView?) ?: return run { throw java.lang.NullPointerException("Missing required view with ID: ${itemView.getResources().getResourceName(R.id.frontImageIcon)}") }
    val linearLayout = (ViewBindings.findChildViewById(itemView, R.id.imagePlaceholder) as ConstraintLayout?) ?: return run { throw java.lang.NullPointerException("Missing required view with ID: ${itemView.getResources().getResourceName(R.id.imagePlaceholder)}") }
    val rvSummary = (ViewBindings.findChildViewById(itemView, R.id.rvSummary) as RecyclerView?) ?: return run { throw java.lang.NullPointerException("Missing required view with ID: ${itemView.getResources().getResourceName(R.id.rvSummary)}") }
    val summaryText = (ViewBindings.findChildViewById(itemView, R.id.tvDate) as TextView?) ?: return run { throw java.lang.NullPointerException("Missing required view with ID: ${itemView.getResources().getResourceName(R.id.tvDate)}") }
    val arrow = (ViewBindings.findChildViewById(itemView, R.id.icArrow) as ImageView?) ?: return run { throw java.lang.NullPointerException("Missing required view with ID: ${itemView.getResources().getResourceName(R.id.icArrow)}") }
            // Slot order matters. The checkbox goes first, then the image, the placeholder, the
            // summary list and the date, which is how onBindViewHolder and the holder read them
            // back.
            return CheckInCompareViewHolder(this@CheckInMultiAdapter, UpdateDescriptionBinding(itemView as ConstraintLayout, checkbox, frontImageIcon, linearLayout, rvSummary, summaryText), this.listener as CheckInCompareListener)
            }
    else -> {
        val itemView = LayoutInflater.from(context).inflate(R.layout.progress_detail, parent ,false)
    // Plain rows use the progress_detail layout, and the icMore icon takes the first slot where
    // compare rows put their checkbox.
    val icCamera = (ViewBindings.findChildViewById(itemView, R.id.icCamera) as ImageView?) ?: return run { throw java.lang.NullPointerException("Missing required view with ID: ${itemView.getResources().getResourceName(R.id.icCamera)}") }
    val icMore = (ViewBindings.findChildViewById(itemView, R.id.icMore) as ImageView?) ?: return run { throw java.lang.NullPointerException("Missing required view with ID: ${itemView.getResources().getResourceName(R.id.icMore)}") }
    val frontImageIcon = (ViewBindings.findChildViewById(itemView, R.id.frontImageIcon) as ShapeableImageView?) ?: return run { throw java.lang.NullPointerException("Missing required view with ID: ${itemView.getResources().getResourceName(R.id.frontImageIcon)}") }
    val linearLayout = (ViewBindings.findChildViewById(itemView, R.id.imagePlaceholder) as ConstraintLayout?) ?: return run { throw java.lang.NullPointerException("Missing required view with ID: ${itemView.getResources().getResourceName(R.id.imagePlaceholder)}") }
    val rvSummary = (ViewBindings.findChildViewById(itemView, R.id.rvSummary) as RecyclerView?) ?: return run { throw java.lang.NullPointerException("Missing required view with ID: ${itemView.getResources().getResourceName(R.id.rvSummary)}") }
    val summaryText = (ViewBindings.findChildViewById(itemView, R.id.tvDate) as TextView?) ?: return run { throw java.lang.NullPointerException("Missing required view with ID: ${itemView.getResources().getResourceName(R.id.tvDate)}") }
    val arrow = (ViewBindings.findChildViewById(itemView, R.id.icArrow) as ImageView?) ?: return run { throw java.lang.NullPointerException("Missing required view with ID: ${itemView.getResources().getResourceName(R.id.icArrow)}") }
            return CheckInViewHolder(this@CheckInMultiAdapter, UpdateDescriptionBinding(itemView as ConstraintLayout, icMore, frontImageIcon, linearLayout, rvSummary, summaryText), this.listener as InjectableFragment)
            }
        }
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
    0 -> {
        // These casts rely on onCreateViewHolder having built a CheckInCompareViewHolder and on
        // items holding CheckInDataToCompare.
        val compareHolder = holder as CheckInCompareViewHolder
                val dataToCompare = items[position] as CheckInDataToCompare
                // Stored on the holder so that the summary code below, which reads
                // compareHolder.item, sees this row's data.
                compareHolder.item = dataToCompare
                (compareHolder.binding.fifth as TextView).text = DateUtils.formatDateLocale(dataToCompare.checkInData.date, compareHolder.adapter.user.country ,compareHolder.adapter.user.language)
                val weightUrl = dataToCompare.checkInData.weightData?.images
                val frontImageIcon = compareHolder.binding.second as ShapeableImageView
                val linearLayout = compareHolder.binding.third as ConstraintLayout
                // The photo shows only when the weight entry has at least one image and the device
                // has an active network transport. Otherwise the icon becomes INVISIBLE, keeping
                // its layout space, and the placeholder is shown. Both branches set both views
                // because holders are reused across rows.
                if (!weightUrl.isNullOrEmpty() && hasActiveNetworkTransport(compareHolder.adapter.context)) {
                    setVisibleOrGone(frontImageIcon, true)
                    setVisibleOrGone(linearLayout, false)
                    // Only the first image is loaded, and if the load fails Glide shows the mani6
                    // drawable instead.
                    val imageUrl = dataToCompare.checkInData.weightData?.images?.let { it.firstOrNull() as String? }
                    Glide.with(compareHolder.adapter.context)
                        .load(imageUrl).error(R.drawable.mani6).centerCrop().dontAnimate().into(frontImageIcon)
                } else {
                    frontImageIcon.visibility = View.INVISIBLE
                    setVisibleOrGone(linearLayout, true)
                }
                val rvAdapter = compareHolder.rvAdapter
                // Builds one text line for each value present. Example: weight set, fatPercentage
                // null, waist 80.0 and every other measure 0.0 give two lines, the weight with the
                // mass unit and the waist label with the length unit.
                val summary = ArrayList<String>()
                val weightValue = compareHolder.item.checkInData.weightData?.value
                if (weightValue != null) {
                    summary.add("${UnitConverter.formatNumber(weightValue.toDouble(), 1)} ${compareHolder.adapter.massUnit.value as String}")
                }
                compareHolder.item.checkInData.zalreTecData?.apply {
                    // A zero or null measure is skipped, so 0.0 counts as no value. The !! cannot
                    // fail here because null was just excluded.
                    if (fatPercentage != 0.0 && fatPercentage != null){
                        summary.add("${UnitConverter.formatNumber(fatPercentage!!, 1)} ${context.getString(R.string.fatPercentage)}")
                    }
                    if (neck != 0.0 && neck != null){
                        summary.add(context.getString(R.string.cuello) + ": ${UnitConverter.formatNumber(neck!!,1)} ${lengthUnit.value as String}")
                    }
                    if (waist != 0.0 && waist != null){
                        summary.add(context.getString(R.string.waist) + ": ${UnitConverter.formatNumber(waist!!,1)} ${lengthUnit.value as String}")
                    }
                    if (hip != 0.0 && hip != null){
                        summary.add(context.getString(R.string.hip) + ": ${UnitConverter.formatNumber(hip!!,1)} ${lengthUnit.value as String}")
                    }
                    if (chest != 0.0 && chest != null){
                        summary.add(context.getString(R.string.chest) + ": ${UnitConverter.formatNumber(chest!!,1)} ${lengthUnit.value as String}")
                    }
                    if (arm != 0.0 && arm != null){
                        summary.add(context.getString(R.string.arm) + ": ${UnitConverter.formatNumber(arm!!,1)} ${lengthUnit.value as String}")
                    }
                    if (thigh != 0.0 && thigh != null){
                        summary.add(context.getString(R.string.thigh) + ": ${UnitConverter.formatNumber(thigh!!,1)} ${lengthUnit.value as String}")
                    }
                }

                // The nested adapter belongs to the recycled holder, so clearing it first keeps
                // the previous row's lines from piling up.
                rvAdapter.items.clear()
                rvAdapter.items.addAll(summary)
                rvAdapter.notifyDataSetChanged()

                val checkBox = compareHolder.binding.first as CheckBox
                // Restores the checked state from the item on every bind, because a recycled
                // checkbox keeps the previous row's state. setChecked does not fire the click
                // listener, so this is not taken as a tap.
                checkBox.setChecked(dataToCompare.isChecked)
                checkBox.setOnClickListener(ClickHandler(10, compareHolder, dataToCompare))
            }
    else -> {
        val updateHolder = holder as CheckInViewHolder
                val checkInData = items[position] as CheckInData
                val binding = updateHolder.binding
                (updateHolder.binding.fifth as TextView).text = DateUtils.formatDateLocale(checkInData.date, updateHolder.owner.user.country, updateHolder.owner.user.language)
                val weightUrl = checkInData.weightData?.images
                val frontImageIcon = updateHolder.binding.second as ShapeableImageView
                val linearLayout = updateHolder.binding.third as ConstraintLayout
                // Same photo-or-placeholder rule as compare mode, but the context comes through
                // the holder's owner adapter.
                if (!weightUrl.isNullOrEmpty() && hasActiveNetworkTransport(updateHolder.owner.context)) {
                    setVisibleOrGone(frontImageIcon, true)
                    setVisibleOrGone(linearLayout, false)
                    val imageUrl = checkInData.weightData?.images?.let { it.firstOrNull() as String? }
                    Glide.with(updateHolder.owner.context)
                        .load(imageUrl).error(R.drawable.mani6).centerCrop().dontAnimate().into(frontImageIcon)
                } else {
                    frontImageIcon.visibility = View.INVISIBLE
                    setVisibleOrGone(linearLayout, true)
                }

                val rvAdapter = updateHolder.rvChecKInData
                // Unlike compare mode, the check-in builds its own summary lines from the context
                // and both unit labels. Reading the lazy units here triggers their first lookup if
                // no earlier row has done so.
                val summary = checkInData.fetchAllCheckInData(updateHolder.owner.context, updateHolder.owner.massUnit.value as String, updateHolder.owner.lengthUnit.value as String)
                rvAdapter.items.clear()
                rvAdapter.items.addAll(summary)
                rvAdapter.notifyDataSetChanged()
                (binding.first as ImageView).setOnClickListener(CheckInClickListener(updateHolder, checkInData, 0))
                frontImageIcon.setOnClickListener(CheckInClickListener(updateHolder, checkInData, 1))
            }
        }
    }
    /**
     * Both modes count every entry in items, so an empty list shows no rows.
     */
    override fun getItemCount(): Int {
        when (viewType) {
    0 -> {
        return items.size
    }
    else -> {
        return items.size
    }
        }
    }
}
