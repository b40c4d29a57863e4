/*
 * Shows one compact row per check-in: its date, up to two summary values built with the user's
 * weight unit, the first weight photo when it can be loaded, and an options icon. Three public
 * flags, read at bind time, let the owner hide the first value, the second value or the icon. Rows
 * already on screen change only when they are bound again. Items must be CheckInData, and a tap on
 * the photo goes to a click handler built from the holder and the check-in.
 */
package app.ui.textlist

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.notifications4.DateUtils
import app.notifications4.hasActiveNetworkTransport
import app.notifications4.setVisibleOrGone
import app.recycler.ClickHandler
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.CheckInData
import androidx.viewbinding.ViewBindings
import viewbinding.UpdateDescriptionBinding

class CheckInSummaryAdapter(val context: Context, val user: User, val listener: CheckInSummaryListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
      var showFirstValue: Boolean = true
      var showSecondValue: Boolean = true
      /**
       * Off by default, unlike the two value flags, so the options icon stays hidden until the
       * owner enables it.
       */
      var showIcon: Boolean = false
      val items: ArrayList<Any> = ArrayList<Any>()
      /**
       * Resolved from the user's preferences on its first read and then cached, and each bind
       * casts it to String.
       */
      val weightUnit: Lazy<Any?> = lazy(CheckInUnitSupplier(this, 0))
      val lengthUnit: Lazy<Any?> = lazy(CheckInUnitSupplier(this, 1))
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.summary, parent ,false)
    // If the summary layout lacks a view, creating the row throws a NullPointerException that
    // names the missing id.
    val container = (ViewBindings.findChildViewById(itemView, R.id.summaryContainer) as ConstraintLayout?) ?: return run { throw java.lang.NullPointerException("Missing required view with ID: ${itemView.getResources().getResourceName(R.id.summaryContainer)}") }
    val frontImageIcon = (ViewBindings.findChildViewById(itemView, R.id.checkInImage) as ShapeableImageView?) ?: return run { throw java.lang.NullPointerException("Missing required view with ID: ${itemView.getResources().getResourceName(R.id.checkInImage)}") }
    val icEditImage = (ViewBindings.findChildViewById(itemView, R.id.icOptions) as ImageView?) ?: return run { throw java.lang.NullPointerException("Missing required view with ID: ${itemView.getResources().getResourceName(R.id.icOptions)}") }
    val date = (ViewBindings.findChildViewById(itemView, R.id.tvDate) as TextView?) ?: return run { throw java.lang.NullPointerException("Missing required view with ID: ${itemView.getResources().getResourceName(R.id.tvDate)}") }
    val value2 = (ViewBindings.findChildViewById(itemView, R.id.tvSecondValue) as TextView?) ?: return run { throw java.lang.NullPointerException("Missing required view with ID: ${itemView.getResources().getResourceName(R.id.tvSecondValue)}") }
    val value1 = (ViewBindings.findChildViewById(itemView, R.id.tvFirstValue) as TextView?) ?: return run { throw java.lang.NullPointerException("Missing required view with ID: ${itemView.getResources().getResourceName(R.id.tvFirstValue)}") }
        // Slot order: the photo, the options icon, the date, tvSecondValue, then tvFirstValue. So
        // the first value is read from the fifth slot and the second value from the fourth.
        return CheckInSummaryViewHolder(adapter = this, binding = UpdateDescriptionBinding(itemView as ConstraintLayout, frontImageIcon, icEditImage, date, value2, value1), listener = this.listener)
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val fragmentHolder = holder as CheckInSummaryViewHolder
                val checkinData = items[position] as CheckInData
                val binding = fragmentHolder.binding
                (fragmentHolder.binding.third as TextView).text = DateUtils.formatDateLocale(checkinData.date, fragmentHolder.adapter.user.country, fragmentHolder.adapter.user.language)
                // The list may hold any number of strings, and only the first two are shown.
                // Example: a single entry fills the first value, shown if showFirstValue is true,
                // and hides the second.
                val summary = checkinData.fetchCheckinDataWeightAndFatPercentage(fragmentHolder.adapter.context, fragmentHolder.adapter.weightUnit.value as String)
                val firstValue = binding.fifth as TextView
                if (summary.isNotEmpty()){
                    firstValue.text = summary.get(0)
                    setVisibleOrGone(firstValue, fragmentHolder.adapter.showFirstValue)
                } else {
                    setVisibleOrGone(firstValue, false)
                }
                val secondValue = binding.fourth as TextView
                if (summary.size > 1) {
                    setVisibleOrGone(secondValue, fragmentHolder.adapter.showSecondValue)
                    secondValue.text = summary.get(1)
                } else {
                    setVisibleOrGone(secondValue, false)
                }
                val images = checkinData.weightData?.images
                val frontImageIcon = binding.first as ShapeableImageView
                // The photo is made visible and loaded only when there is at least one image and
                // an active network transport. Only the first image is loaded, with the mani6
                // drawable shown on error.
                if (!images.isNullOrEmpty() && hasActiveNetworkTransport(fragmentHolder.adapter.context)) {
                    setVisibleOrGone(frontImageIcon, true)
                    val imageUrl = checkinData.weightData?.images?.let { it.firstOrNull() as String? }
                    Glide.with(fragmentHolder.adapter.context)
                        .load(imageUrl).error(R.drawable.mani6).centerCrop().dontAnimate().into(frontImageIcon)
                }


                // Set on every bind, so a recycled row's handler carries the current check-in.
                frontImageIcon.setOnClickListener(ClickHandler(11, fragmentHolder, checkinData))
                setVisibleOrGone(binding.second as ImageView, fragmentHolder.adapter.showIcon)
            }
    /**
     * Returns one row per entry in items, so an empty list shows nothing.
     */
    override fun getItemCount(): Int {
        return items.size
    }
}
