package app.priveria

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.BannerBinding
import app.ui.binding.ComposeContentBinding
import app.ui.binding.ConstraintViewBinding
import app.ui.binding.ImageTextPairBinding
import databinding.BodyWaterBinding
import databinding.ChartBinding
import databinding.CopyFromYesterdayBinding
import databinding.ReferralBannerBinding
import databinding.WaterHeaderBinding
import servingsbinding.AgeDialogBinding

/*
 * The view holders of PlanAdapter's rows, one per view type (the numbers are the view types). Each
 * keeps its adapter as owner and its inflated binding; PlanAdapter.onBindViewHolder binds them.
 */

/** 0: the daily record header (quick record search, plan sync icons). */
class ActivationStateManager(val owner: PlanAdapter, val binding: PlanDayHeaderBinding) :
    RecyclerView.ViewHolder(binding.root)

/** 8: the "view suggestions" button of a meal. */
class PaywallButtons(val owner: PlanAdapter, val binding: ChartBinding) : RecyclerView.ViewHolder(binding.root)

/** 11: the exercise section header. */
class ComposeUiKt(val owner: PlanAdapter, val binding: ImageTextPairBinding) :
    RecyclerView.ViewHolder(binding.rootView)

/** 3: the banners carousel. */
class ChartNavigator(val owner: PlanAdapter, val binding: BannerBinding) : RecyclerView.ViewHolder(binding.root)

/** 9: the "copy from yesterday" row. */
class CalorieCyclingResult(val owner: PlanAdapter, val binding: CopyFromYesterdayBinding) :
    RecyclerView.ViewHolder(binding.root)

/** 10: the premium shortcuts, hidden once the tutorial was shown. */
class BadgeType(val owner: PlanAdapter, val binding: AgeDialogBinding) : RecyclerView.ViewHolder(binding.root)

/** 16: the water header (Compose). */
class WaterHeaderViewHolder(val owner: PlanAdapter, val binding: WaterHeaderBinding) :
    RecyclerView.ViewHolder(binding.root)

/** 17: the body water card (Compose). */
class BodyWaterViewHolder(val owner: PlanAdapter, val binding: BodyWaterBinding) :
    RecyclerView.ViewHolder(binding.root)

/** 19: the referral banner (Compose). */
class ReferralBannerViewHolder(val owner: PlanAdapter, val binding: ReferralBannerBinding) :
    RecyclerView.ViewHolder(binding.root)

/** 20: the meal planning banner (Compose). */
class ConnectionStateListener(val owner: PlanAdapter, val binding: ComposeContentBinding) :
    RecyclerView.ViewHolder(binding.rootView)

/** 25: the spacer at the end of the list. */
class LineChartData(val owner: PlanAdapter, val binding: ConstraintViewBinding) : RecyclerView.ViewHolder(binding.root)

/** 1: the dashboard (calories, exercise and fasting pages). */
class BarMath(val owner: PlanAdapter, val binding: DashboardCaloriesBinding) : RecyclerView.ViewHolder(binding.root)
