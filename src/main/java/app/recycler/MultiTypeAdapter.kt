/*
 * Drives a RecyclerView that shows one of four row kinds, fixed for the adapter's lifetime by the
 * constructor that builds it: tips, plan members, billing products or plain strings. Each
 * constructor stores its rows and its callback in the untyped fields items and mInterface and
 * records the kind in whichCase. getItemCount, onCreateViewHolder and onBindViewHolder each branch
 * on whichCase and cast those fields back. onCreateViewHolder inflates the kind's layout, checks
 * its child views and wraps them in a binding and holder, and onBindViewHolder fills that holder
 * and attaches click handlers. Only the string kind is refilled by the adapter itself, through
 * replaceItems.
 */
package app.recycler

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.list.ActionLambda
import app.list2.BindingViewHolder
import app.notifications4.setVisibleOrGone
import app.obvaBex.ClickListener
import app.ui.binding.PhotoCaptureController
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.google.android.material.imageview.ShapeableImageView
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.obvaBex.ObvaBexMember
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.products.ProductBillingClient
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic.FasticMainFragment
import prototype.BlogBinding
import planmember.AgeDialogBinding
import androidx.viewbinding.ViewBindings
import mathutil.StringUtils2
import planmember.PlanMemberViewHolder
import fasting.FastingCallback
import prototype.PrototypeClickListener
import prototype.PrototypeViewHolder
import collections.ListUtils2
import java.util.Locale

class MultiTypeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Row data for kinds 0 to 2; in kind 3 it holds the host fragment instead, which
     * onCreateViewHolder hands to each PrototypeViewHolder as its FastingCallback.
     */
    val items: Any
    /**
     * Click target for kinds 0 to 2; in kind 3 it holds the string list that getItemCount,
     * onBindViewHolder and replaceItems read, so its role is swapped with items.
     */
    val mInterface: Any
    val mContext: Context
    /**
     * Row kind 0 to 3, set by the chosen constructor. This class does not override
     * getItemViewType, so every row in one adapter has the same kind and the viewType argument
     * goes unused.
     */
    val whichCase: Int

    /** [mInterface] as the click handlers read it: the listener (cases 0 to 2), the string list in case 3. */
    val listener: Any get() = mInterface

    /**
     * Kind 0: tip rows, with the fragment as the click target.
     */
    constructor(context: Context, listThingsToKnow: List<ThingToKnow>, listener: FasticMainFragment) : super() {
        mContext = context
        mInterface = listener
        this.items = listThingsToKnow
        whichCase = 0
    }

    /**
     * Kind 1: plan members; the caller's ArrayList reference is kept, so the caller's later
     * changes to it show up after a notify call.
     */
    constructor(context: Context, items: ArrayList<ObvaBexMember>, listener: ClickListener) : super() {
        mContext = context
        mInterface = listener
        this.items = items
        whichCase = 1
    }

    constructor(context: Context, mListProducts: List<ProductBillingClient>, mCallback: ActionLambda) : super() {
        whichCase = 2
        mContext = context
        mInterface = mCallback
        this.items = mListProducts
    }

    /**
     * Kind 3 starts with an empty string list in mInterface and keeps the callback in items; the
     * cast to Fragment throws ClassCastException when the FastingCallback is not a Fragment.
     */
    constructor(context: Context, listener: FastingCallback) : super() {
        whichCase = 3
        mContext = context
        items = listener as Fragment
        mInterface = ArrayList<String>()
    }

    /**
     * Refills the kind 3 list in place; the cast needs mInterface to be the list made by the
     * FastingCallback constructor. The same list object is cleared and reused because mInterface
     * is a val that getItemCount and onBindViewHolder read.
     */
    fun replaceItems(newItems: ArrayList<String>) {
        val dataResult: ArrayList<String> = mInterface as ArrayList<String>
        dataResult.clear()
        // Passes the new rows and 30 to ListUtils2.take and adds whatever collection it returns.
        val newList = ListUtils2.take(
            newItems, 30
        ) as Collection<String>
        dataResult.addAll(newList)
        // Every row is rebound, since the old and new contents are never compared.
        notifyDataSetChanged()
    }

    /**
     * Counts items for kinds 0 to 2 and mInterface for kind 3; an empty list gives zero rows and
     * no bind calls.
     */
    override fun getItemCount(): Int {
        return when (whichCase) {
            0 -> (this.items as List<*>).size
            1 -> (this.items as ArrayList<*>).size
            2 -> (this.items as List<*>).size
            else -> (this.mInterface as ArrayList<*>).size
        }
    }

    /**
     * The holder comes from onCreateViewHolder for the same whichCase, so each branch's holder
     * cast matches the type created there.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (whichCase) {
            0 -> {
                val newHolder = holder  as ThingToKnowViewHolder
                val item = (items as List<ThingToKnow>)[position]
                val contentLayoutBinding = newHolder.binding
                (contentLayoutBinding.queue as TextView).text = item.title
                (contentLayoutBinding.callback as ImageView).setImageResource(item.iconRes)
                // A new handler on each bind captures this position's tip and replaces the
                // listener left on a recycled view.
                val clickListener = ClickHandler(
                    1, item,
                    newHolder.listener
                )
                (contentLayoutBinding.lock as FrameLayout).setOnClickListener(clickListener)
            }

            1 -> {
                val viewHolder = holder as PlanMemberViewHolder
                val userPlan: ObvaBexMember = (items as ArrayList<ObvaBexMember>).get(position)
                val adapter = viewHolder.adapter
                // The holder's adapter is this adapter, passed in onCreateViewHolder; Glide then
                // loads the member picture cropped to a circle, showing the placeholder drawable
                // while it loads.
                val context = adapter.mContext
                ((Glide.with(context).load(userPlan.pictureURL)
                    .circleCrop() as RequestBuilder<*>)
                    .placeholder(2131232093) as RequestBuilder<*>)
                    .into(viewHolder.binding.image as ShapeableImageView)
                var name = userPlan.name
                // An empty name is replaced by a string resource, a hyphen and
                // StringUtils2.shorten(4, userID), with both parts lowercased under Locale.ROOT so
                // the label does not change with the device language.
                if (name.length == 0) {
                    val lowerCaseName = context.getString(2132088572).lowercase(Locale.ROOT)
                    val userID = userPlan.userID
                    name = lowerCaseName + "-" + StringUtils2.shorten(4, userID).lowercase(
                        Locale.ROOT
                    )
                }
                (viewHolder.binding.title as TextView).text = name
                // The card shows only for the master member and is set to gone otherwise, which
                // also clears it on recycled rows.
                setVisibleOrGone(
                    viewHolder.binding.card as CardView, userPlan.isMaster
                )
                val onClickListener = ClickHandler(
                    9, adapter, userPlan
                )
                (viewHolder.binding.root as ConstraintLayout).setOnClickListener(onClickListener)
            }

            2 -> {
                val bindingViewHolder = holder as BindingViewHolder
                val item = (items as List<ProductBillingClient>).get(position)
                // Activated products show the icon (0 is View.VISIBLE) and hide the detail line;
                // this branch sets no click listener.
                if (item.isActivated) {
                    val itemView = bindingViewHolder.binding.icon as ImageView
                    itemView.visibility = 0
                    setVisibleOrGone(
                        bindingViewHolder.binding.detail as AppCompatTextView,
                        false
                    )
                } else {
                    // Products that are not activated show the detail line and hide the icon with
                    // View.INVISIBLE (4), so the icon keeps its layout space; they also get click
                    // handler code 21 with the product.
                    setVisibleOrGone(
                        bindingViewHolder.binding.detail as AppCompatTextView,
                        true
                    )
                    (bindingViewHolder.binding.icon as ImageView).visibility = 4
                    val onClickListener = ClickHandler(
                        21, bindingViewHolder.rootBinding, item
                    )
                    (bindingViewHolder.binding.root as ConstraintLayout).setOnClickListener(onClickListener)
                }
                // The title and subtitle come from fetchTitleAndPriceEachMonth, which receives the
                // whole product list read through rootBinding and not just this item.
                val rootBinding = bindingViewHolder.rootBinding
                val data = rootBinding.items as List<ProductBillingClient>
                val context = rootBinding.mContext
                val fetchTitleAndPriceEachMonth = item.fetchTitleAndPriceEachMonth(data, context)
                val first = fetchTitleAndPriceEachMonth.first as String
                val second = fetchTitleAndPriceEachMonth.second as String
                val builder = bindingViewHolder.binding.detail as AppCompatTextView
                val originalPrice = item.priceByMonth
                // The detail text is filled from priceByMonth even when the activated branch has
                // hidden the line.
                builder.text = context.getString(2132086917, originalPrice)
                (bindingViewHolder.binding.subtitle as AppCompatTextView).text = second
                (bindingViewHolder.binding.title as AppCompatTextView).text = first
            }

            else -> {
                val newHolder = holder as PrototypeViewHolder
                val contentLayoutBinding = newHolder.binding
                val item = (mInterface as ArrayList<String>)[position]
                (contentLayoutBinding.title as TextView).text = item
                // The two listeners differ only in their last argument, 0 on the detail area and 1
                // on the icon, so the same string gets two separate click actions.
                val listener = PrototypeClickListener(
                    newHolder, item, 0
                )
                (contentLayoutBinding.detail as LinearLayout).setOnClickListener(listener)
                val listener2 = PrototypeClickListener(
                    newHolder, item, 1
                )
                (contentLayoutBinding.icon as ImageView).setOnClickListener(listener2)
            }
        }
    }

    /**
     * Builds the holder for the adapter's single kind. Each branch inflates a layout, looks up its
     * required children one at a time, and throws NullPointerException naming the first id that is
     * not found.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (whichCase
        ) {
            0 -> {
                // With a null parent, the layout_* attributes on the inflated root are not
                // applied.
                val inflate = LayoutInflater.from(mContext).inflate(
                    2131624738, null, false
                )
                // id of the view being looked up, reported when it is missing
                var missingId = 2131429561
                val projectionId = ViewBindings.findChildViewById(inflate, 2131429561) as ImageView?
                if (projectionId != null) {
                    // missingId moves forward only after the previous child is found. For example,
                    // if the image is found but the text is not, the message names the text's id.
                    missingId = 2131432023
                    val queueUUID = ViewBindings.findChildViewById(inflate, 2131432023) as TextView?
                    if (queueUUID != null) {
                        // Root, image and text go into a PhotoCaptureController, the binding that
                        // ThingToKnowViewHolder exposes to onBindViewHolder.
                        val contentLayoutBinding2 = PhotoCaptureController(
                            inflate as FrameLayout,
                            projectionId,
                            queueUUID
                        )
                        return ThingToKnowViewHolder(this, contentLayoutBinding2)
                    }
                }
                // getResourceName turns the numeric id into its resource name for the message.
                throw NullPointerException("Missing required view with ID: ".plus(
                        inflate.resources.getResourceName(
                            missingId
                        )
                    ))
            }

            1 -> {
                val inflate = LayoutInflater.from(mContext).inflate(
                    2131624551, null, false
                )
                var missingId = 2131428620
                val callback = ViewBindings.findChildViewById(inflate, 2131428620) as CardView?
                if (callback != null) {
                    missingId = 2131430851
                    val error2 = ViewBindings.findChildViewById(inflate, 2131430851) as ShapeableImageView?
                    if (error2 != null) {
                        missingId = 2131431765
                        val trigger = ViewBindings.findChildViewById(inflate, 2131431765) as TextView?
                        if (trigger != null) {
                            val registeredFields = AgeDialogBinding(
                                inflate as ConstraintLayout,
                                callback,
                                error2,
                                trigger
                            )
                            // Passing this lets onBindViewHolder reach mContext through the
                            // holder's adapter.
                            return PlanMemberViewHolder(this, registeredFields)
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: ".plus(
                        inflate.resources.getResourceName(
                            missingId
                        )
                    ))
            }

            2 -> {
                val inflate = LayoutInflater.from(mContext).inflate(
                    2131624051, null, false
                )
                var missingId = 2131429293
                val details = ViewBindings.findChildViewById(inflate, 2131429293) as ImageView?
                if (details != null) {
                    missingId = 2131431825
                    val subtitle = ViewBindings.findChildViewById(inflate, 2131431825) as AppCompatTextView?
                    if (subtitle != null) {
                        missingId = 2131432065
                        val no = ViewBindings.findChildViewById(inflate, 2131432065) as AppCompatTextView?
                        if (no != null) {
                            missingId = 2131431961
                            val title = ViewBindings.findChildViewById(inflate, 2131431961) as AppCompatTextView?
                            if (title != null) {
                                // Written fully qualified because the imported BlogBinding is a
                                // different class, the one used by kind 3.
                                val registeredFields2 = app.binding.BlogBinding(
                                    inflate as ConstraintLayout,
                                    details,
                                    subtitle,
                                    no,
                                    title
                                )
                                return BindingViewHolder(this, registeredFields2)
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: ".plus(
                        inflate.resources.getResourceName(
                            missingId
                        )
                    ))
            }

            else -> {
                // Only this branch inflates against parent, with attachToRoot false, so the root's
                // layout_* attributes apply while RecyclerView still adds the view itself.
                val inflate = LayoutInflater.from(mContext).inflate(
                    2131624473, parent, false
                )
                var missingId = 2131427754
                val annotation = ViewBindings.findChildViewById(inflate, 2131427754) as ImageView?
                if (annotation != null) {
                    missingId = 2131427786
                    val photoFile = ViewBindings.findChildViewById(inflate, 2131427786) as View?
                    if (photoFile != null) {
                        missingId = 2131429144
                        val pillHeaderMiniLayout = ViewBindings.findChildViewById(inflate, 2131429144) as LinearLayout?
                        if (pillHeaderMiniLayout != null) {
                            missingId = 2131429199
                            val registeredFields3 = ViewBindings.findChildViewById(inflate, 2131429199) as ImageView?
                            if (registeredFields3 != null) {
                                missingId = 2131432063
                                val pickOntoURI = ViewBindings.findChildViewById(inflate, 2131432063) as TextView?
                                if (pickOntoURI != null) {
                                    val binding = BlogBinding(
                                        inflate as ConstraintLayout,
                                        annotation,
                                        photoFile,
                                        pillHeaderMiniLayout,
                                        pickOntoURI
                                    )
                                    // In kind 3, items holds the host fragment, and the second
                                    // cast needs that fragment to implement FastingCallback.
                                    val host = this.items as Fragment
                                    return PrototypeViewHolder(binding, host as FastingCallback)
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: ".plus(
                        inflate.resources.getResourceName(
                            missingId
                        )
                    ))
            }
        }
    }

    /**
     * The search history's fill (DatabaseFragment): the same as [replaceItems], valid only for the
     * FastingCallback-built adapter.
     */
    fun setItems(newItems: ArrayList<String>) = replaceItems(newItems)
}
