/*
 * Shows uploaded products as shipped-order rows in a RecyclerView. Each row is inflated from
 * item_my_shipped_order and held by a ProductViewHolder that points back to this adapter, and
 * binding reaches the context and user through that reference. Binding maps the status to a title
 * and icon tint, then fills in the message, the package picture and a country-ordered date. Row
 * taps go to itemListener.
 */
package shipping.ui

import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.database.coroutines.ImageLoadCallback
import com.bumptech.glide.Glide
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.UploadedProduct
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import databinding.FragmentBinding
import app.productlist.ProductsObserverAction
import app.productlist.ProductListFragment
import app.notifications4.DateUtils
import app.notifications4.setVisibleOrGone
import app.notifications4.toTitleCase
import java.util.Calendar
import java.util.Date

class ShippedProductAdapter(
    private val products: ArrayList<Any>,
    private val context: Context,
    private val imagesListener: ProductsObserverAction,
    private val user: User,
    private val itemListener: ItemClickListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var position = 0

    /**
     * The adapter [ProductListFragment] builds over itself, as SwitchAction kind 7 does: its uploaded products,
     * context, count observer and user, reporting taps back to the fragment. The user must be set first.
     */
    constructor(fragment: ProductListFragment) : this(
        fragment.products,
        fragment.requireContext(),
        fragment.resultsObserver,
        fragment.mUserViewModel!!,
        fragment,
    )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_my_shipped_order, parent, false)

        val binding = FragmentBinding.bind(itemView)
        return ProductViewHolder(this,binding)
    }

    override fun getItemCount(): Int {
        return products.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = (holder as ProductViewHolder)
        // products is typed as Any, so every element must be an UploadedProduct or this cast
        // throws. The holder must likewise come from onCreateViewHolder.
        val product = (products[position]) as UploadedProduct
        val listener = itemListener

        // the holder's adapter supplies the context and user
        val adapter = viewHolder.adapter
        val binding = viewHolder.binding
        val context = adapter.context
        // Status 0 and 2 hide statusCard, while 1 leaves its visibility as the recycled row had
        // it. Any other value also keeps the previous title and tint.
        when (product.status) {
            0 -> {
                binding.titleText.text = context.getString(R.string.status_preparing)
                binding.statusIcon.setColorFilter(
                    ContextCompat.getColor(context, R.color.warning),
                    PorterDuff.Mode.SRC_IN
                )
                binding.statusCard.setVisibleOrGone(false)
            }
            1 -> {
                binding.titleText.text = context.getString(R.string.status_shipped)
                binding.statusIcon.setColorFilter(
                    ContextCompat.getColor(context, R.color.grey),
                    PorterDuff.Mode.SRC_IN
                )
            }
            2 -> {
                binding.titleText.text =
                    context.getString(R.string.status_delivered)
                binding.messageText.text = context.getString(R.string.status_delivered_message)
                binding.statusIcon.setColorFilter(
                    ContextCompat.getColor(context, R.color.success),
                    PorterDuff.Mode.SRC_IN
                )
                binding.statusCard.setVisibleOrGone(false)
            }

        }

        // This runs after the status branch, so for status 2 the delivered message set above is
        // replaced by messageResponse.
        binding.messageText.text = product.messageResponse

        // Loads packagePictureURL into packageImage, passing an ImageLoadCallback built on this
        // adapter.
        Glide.with(context)
            .load(product.packagePictureURL)
            .k()
            .N(ImageLoadCallback(adapter, 2))
            .b()
            .into(binding.packageImage)

        // A missing upload date falls back to the current time.
        val date = product.uploadedDate ?: Date()
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = date.time

        val day = calendar.get(Calendar.DAY_OF_MONTH)
        // Calendar.MONTH is zero-based (January is 0) and is passed to getMonthName unchanged.
        val month = calendar.get(Calendar.MONTH)
        val monthName = DateUtils.getMonthName(month, context).toTitleCase()

        // Only a user whose country is exactly "US" gets month first. With monthName March and day
        // 5 this gives "March  5", otherwise "5  March", with two spaces either way.
        val nutritionPlanDate = if (adapter.user.country == "US") "$monthName  $day"
        else "$day  $monthName"

        binding.dateText.text = nutritionPlanDate

        // A tap passes the bound product to itemListener, which the secondary constructor sets to
        // the fragment.
        binding.root.setOnClickListener {
            listener.onClick(product)

        }
    }
}
