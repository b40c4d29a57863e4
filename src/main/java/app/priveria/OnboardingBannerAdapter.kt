/*
 * Adapts a list of BannerItem to RecyclerView rows, picking a layout from each item's type string.
 * getItemViewType turns the string into a number. onCreateViewHolder inflates the matching layout,
 * checks every required child view and wraps them in a binding and holder. onBindViewHolder casts
 * the holder back by the same string and fills in title, description, button text, icon and
 * margin. Holders reach back through vh.adapter for the context, the fragment's view lifecycle
 * owner and the items list, from which their close icons remove the bound item.
 */
package app.priveria

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.adapters.viewholders.PlaceholderViewHolder
import app.binding.FragmentBinding
import app.mealplan.GlobalLayoutActions
import app.notifications4.dpToPx
import app.notifications4.setDebouncedClickListener
import app.notifications4.setVisibleOrGone
import app.planner.BannerItem
import app.ui.binding.CarouselItemBinding
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.plannerTutorial.CountCaloriesTutorialFragment

/**
 * context serves inflation and drawable lookups, and fragment's viewLifecycleOwner scopes every
 * debounced click listener set in onBindViewHolder; tutorialFragment may be null.
 */
class OnboardingBannerAdapter(
    val context: Context,
    user: User,
    val fragment: Fragment,
    val tutorialFragment: CountCaloriesTutorialFragment?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list indexed directly by position in every callback, so the item count, view types
     * and binding all read the same entries; the close icons remove entries from it.
     */
    val items = ArrayList<BannerItem>()

    /**
     * The row count is just the list size, so a removal from items changes it the next time
     * RecyclerView asks.
     */
    override fun getItemCount(): Int = items.size

    /**
     * Each type string maps to a view type: "SUBSCRIPTION_CANCELLED" gives 0, "BELDERIA_TRACKER"
     * gives 3, and anything else gives 2. onCreateViewHolder builds the holder from this number,
     * and onBindViewHolder casts using the same strings. If one of them changes without the
     * others, the holder cast throws ClassCastException.
     */
    override fun getItemViewType(position: Int): Int {
        return if (items[position].type == "SUBSCRIPTION_CANCELLED") {
            0
        } else if (items[position].type == "BELDERIA_TRACKER") {
            3
        } else {
            2
        }
    }

    /**
     * Branches on items[position].type instead of holder.itemViewType, so this chain must stay in
     * step with getItemViewType; for example a SUBSCRIPTION_CANCELLED item gets type 0, which
     * onCreateViewHolder pairs with the SubscriptionCancelledViewHolder that the cast below
     * expects.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (items[position].type == "SUBSCRIPTION_CANCELLED") {
            val vh = holder as SubscriptionCancelledViewHolder
            val item = items[position]
            vh.binding.firstText.text = item.title
            vh.binding.secondText.text = item.description
            vh.binding.button.text = item.buttonText
            // iconRes is a drawable resource id resolved through the adapter's context, while
            // title, description and button text are copied from the item as they are.
            vh.binding.firstImage.setImageDrawable(ContextCompat.getDrawable(vh.adapter.context, item.iconRes))

            // Tapping the second image removes the bound item from items by equality, with the
            // listener scoped to the fragment's view lifecycle.
            vh.binding.secondImage.setDebouncedClickListener(lifecycleOwner = vh.adapter.fragment.viewLifecycleOwner) {
                vh.adapter.items.remove(item)
            }

            vh.binding.button.setDebouncedClickListener(lifecycleOwner = vh.adapter.fragment.viewLifecycleOwner) {
            }

        } else if (items[position].type == "BELDERIA_TRACKER") {
            val item = items[position]
            // BELDERIA_TRACKER rows were created as view type 3, so this holder is a
            // TrackerViewHolder.
            val vh = holder as TrackerViewHolder
            // Set layoutParams para el marginEnd
            val layoutParams = vh.binding.firstImage.layoutParams as ConstraintLayout.LayoutParams
            // margin goes through dpToPx before it becomes the image's end margin, and assigning
            // the params back makes the view apply it.
            layoutParams.marginEnd = item.margin.dpToPx()
            vh.binding.firstImage.layoutParams = layoutParams
            vh.binding.firstImage.setImageDrawable(ContextCompat.getDrawable(vh.adapter.context, item.iconRes))
            vh.binding.firstText.text = item.title
            // Manejo del secondText
            vh.binding.secondText.run {
                // Visibility is switched on only for a non-empty description; an empty one leaves
                // the view's visibility as it already was and just sets empty text.
                if (item.description.isNotEmpty()) {
                    setVisibleOrGone(true) // Muestra el TextView
                }
                text = item.description // Asigna el texto
            }

            vh.binding.button.text = item.buttonText
            vh.binding.secondImage.setDebouncedClickListener(lifecycleOwner = vh.adapter.fragment.viewLifecycleOwner) {
                vh.adapter.items.remove(item)
            }

            vh.binding.button.setDebouncedClickListener(lifecycleOwner = vh.adapter.fragment.viewLifecycleOwner) {
            }

            // Tracker rows attach GlobalLayoutActions with 4, where the generic branch below
            // passes 3.
            vh.binding.root.viewTreeObserver.addOnGlobalLayoutListener(
                GlobalLayoutActions(vh, 4)
            )

        } else {
            // Every type string other than the two above lands here, matching view type 2 and its
            // PlanViewHolder; the steps mirror the tracker branch.
            val item = items[position]
            val vh = holder as PlanViewHolder
            // Set layoutParams para el marginEnd
            val layoutParams    = vh.binding.firstImage.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.marginEnd = item.margin.dpToPx()
            vh.binding.firstImage.layoutParams = layoutParams
            vh.binding.firstImage.setImageDrawable(ContextCompat.getDrawable(vh.adapter.context, item.iconRes))
            vh.binding.firstText.text = item.title

            vh.binding.secondText.run {
                if (item.description.isNotEmpty()) {
                    setVisibleOrGone(true) // Muestra el TextView
                }
                text = item.description // Asigna el texto
            }

            vh.binding.button.text = item.buttonText
            vh.binding.secondImage.setDebouncedClickListener(lifecycleOwner = vh.adapter.fragment.viewLifecycleOwner) {
                vh.adapter.items.remove(item)
            }

            vh.binding.button.setDebouncedClickListener (lifecycleOwner = vh.adapter.fragment.viewLifecycleOwner) {
            }

            vh.binding.root.viewTreeObserver.addOnGlobalLayoutListener(
                GlobalLayoutActions(vh, 3)
            )
        }
    }

    /**
     * Each case inflates its layout without attaching it to parent, since RecyclerView attaches
     * rows itself, then looks up the required children. A missing child throws
     * NullPointerException naming the resource, so a layout edit fails when the holder is created
     * rather than when it is bound. Any view type outside 0 to 3 throws Failure.InconsistentData.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder  {

        return when (viewType) {
            0 -> {
                // View type 0 needs one more child than types 2 and 3, extraView, and builds a
                // FragmentBinding for SubscriptionCancelledViewHolder.
                val view = LayoutInflater.from(context).inflate(2131624407, parent, false)
                val button = ViewBindings.findChildViewById<AppCompatButton>(view, 2131427671)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131427671))
                val firstImage = ViewBindings.findChildViewById<ImageView>(view, 2131429466)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131429466))
                val secondImage = ViewBindings.findChildViewById<ImageView>(view, 2131429515)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131429515))
                val firstText = ViewBindings.findChildViewById<TextView>(view, 2131431435)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131431435))
                val secondText = ViewBindings.findChildViewById<TextView>(view, 2131431569)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131431569))
                val extraView = ViewBindings.findChildViewById<View>(view, 2131432217)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131432217))
                // The inflated root must be a ConstraintLayout or the cast throws
                // ClassCastException, and the same holds in every case.
                val binding = FragmentBinding(view as ConstraintLayout, button, firstImage, secondImage, firstText, secondText, extraView)
                SubscriptionCancelledViewHolder(this, binding)
            }

            // Type 1 checks that its children exist but keeps no references to them, wrapping only
            // the root in a PlaceholderViewHolder.
            1 -> {
                val view = LayoutInflater.from(context).inflate(2131624549, parent, false)
                ViewBindings.findChildViewById<AppCompatButton>(view, 2131427671)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131427671))
                ViewBindings.findChildViewById<ImageView>(view, 2131429466)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131429466))
                ViewBindings.findChildViewById<ImageView>(view, 2131429515)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131429515))
                ViewBindings.findChildViewById<TextView>(view, 2131431435)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131431435))
                ViewBindings.findChildViewById<View>(view, 2131432217)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131432217))
                PlaceholderViewHolder(view as ConstraintLayout)
            }

            2 -> {
                // Type 2 builds a CarouselItemBinding from the root and five children for the
                // PlanViewHolder that the generic bind branch casts to.
                val view = LayoutInflater.from(context).inflate(2131624012, parent, false)
                val button = ViewBindings.findChildViewById<AppCompatButton>(view, 2131427671)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131427671))
                val firstImage = ViewBindings.findChildViewById<ImageView>(view, 2131429466)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131429466))
                val secondImage = ViewBindings.findChildViewById<ImageView>(view, 2131429515)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131429515))
                val firstText = ViewBindings.findChildViewById<TextView>(view, 2131431435)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131431435))
                val secondText = ViewBindings.findChildViewById<TextView>(view, 2131431569)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131431569))
                val carouselItem = CarouselItemBinding(view as ConstraintLayout, button, firstImage, secondImage, firstText, secondText)
                PlanViewHolder(this, carouselItem)
            }

            3 -> {
                // Type 3 uses the same children and binding class as type 2 but its own layout,
                // and creates a TrackerViewHolder for the BELDERIA_TRACKER bind branch.
                val view = LayoutInflater.from(context).inflate(2131624744, parent, false)
                val button = ViewBindings.findChildViewById<AppCompatButton>(view, 2131427671)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131427671))
                val firstImage = ViewBindings.findChildViewById<ImageView>(view, 2131429466)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131429466))
                val secondImage = ViewBindings.findChildViewById<ImageView>(view, 2131429515)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131429515))
                val firstText = ViewBindings.findChildViewById<TextView>(view, 2131431435)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131431435))
                val secondText = ViewBindings.findChildViewById<TextView>(view, 2131431569)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131431569))
                val carouselItem     = CarouselItemBinding(view as ConstraintLayout, button, firstImage, secondImage, firstText, secondText)
                TrackerViewHolder(this, carouselItem)
            }

            else -> throw Failure.InconsistentData()
        }
    }
}
