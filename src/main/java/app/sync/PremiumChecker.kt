/*
 * Decides whether the current user is premium by asking four sources in a fixed order: a coupon
 * end date, active store purchases, a subscription fetched through the priveRia repository, and a
 * Qonversion entitlement. It stops at the first positive answer. checkPremium calls
 * checkPremiumStatus, then writes the result to the user object, the premium store, preferences,
 * the remote user fields and the social profile. It also starts a background step that ends a fast
 * in progress when the user is not premium. Failing sources fall back to the user's stored premium
 * flag, and a negative result is only treated as final when at least three checks responded.
 */
package app.sync

import com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic.dataclass.toFast
import android.content.Context
import android.util.Log
import app.billing.change.FetchSwitchOneYearCancellingUseCase
import app.compose3.StringFormatter
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.meal.PaymentProvider
import app.meal2.SessionStore
import app.migrations.AppPreferences
import app.mealplan4.ActivityDestination
import app.paywall.PaywallShareDataRepository
import app.sync3.AnalyticsLogger
import app.sync3.PriveRiaRepository
import app.sync3.FastingRepository
import app.sync3.ObvaBexRepositoryImpl
import app.sync3.PurchaseRepository
import app.sync3.SocialRepository
import app.sync3.UserRepository2
import bundles.BundleUtils
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.core.bases.putBooleanPref
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.PatchProfileRequest
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.UserServices
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic.dataclass.Fast
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PremiumChecker @Inject constructor(
    private val purchaseRepository: PurchaseRepository,
    private val userRepository: UserRepository2,
    private val analyticsLogger: AnalyticsLogger,

    private val sharedPreferences: AppPreferences,

    obvaBexRepository: ObvaBexRepositoryImpl,
    userServices: UserServices,
    sessionStore: SessionStore,
    private val fastingRepository: FastingRepository,

    private val fetchSwitchOneYearCancellingUseCase: FetchSwitchOneYearCancellingUseCase,
    @ApplicationContext context: Context,
    private val priveRiaRepository: PriveRiaRepository,
    private val paywallShareDataRepository: PaywallShareDataRepository,
    private val socialRepository: SocialRepository


) {

    /**
     * Field names and values sent through updateUserFields. It lives as long as this instance and
     * entries are never removed, so once "planificador" is set to false it is sent again on every
     * later call.
     */
    private val premiumFlags = HashMap<String, Any?>()


    //This refresh from server flags FROM THE USER AND REFRESH THE PREMIUM STATUS OF THE USER
    suspend fun checkPremium(destination: ActivityDestination): Response<Boolean> {
        // Any exception thrown by the steps below is returned as Response.Error instead of
        // propagating.
        return try {

              val localUser = userRepository.getCurrentUser()


              // With no local user, checkPremiumStatus still runs for its preference writes
              // (premium source, coupon flag, premiumByBilling), but its result is discarded and
              // false is returned.
              if (localUser == null) {
                  checkPremiumStatus(null)
                  return Response.Success(false)
              } else {
                  val isPremiumOnline =   checkPremiumStatus(localUser)
                  Log.d("PREMIUM_VERSION", isPremiumOnline.toString())
                  // The user is read again after checkPremiumStatus, which may call
                  // User.setPurchaseParamaters on it. The isPremium comparisons below see the
                  // stored value from before it is overwritten further down.
                  val user = userRepository.getCurrentUser()!!
                  analyticsLogger.logPremiumStatus(isPremiumOnline)
                  // Premium to not premium resets the plan view counter. Not premium to premium,
                  // just below, marks data for migration.
                  if(user.isPremium && !isPremiumOnline){
                      val prefs = sharedPreferences.prefs
                      prefs.edit().putInt("TIMES_IN_PLAN_VIEW_AS_PREMIUM", 0).apply()
                  }
                  if(!user.isPremium && isPremiumOnline){
                      val prefs = sharedPreferences.prefs
                      prefs.edit().putBoolean("HAVE_TO_MIGRATE_DATA_FOR_PURCHASE", true).apply()

                  }


                  // Losing premium turns the planner off both in the flags sent to the server and
                  // in the user's diet.
                  if(!isPremiumOnline){
                      premiumFlags["planificador"] = false
                      user.diet.plannerOn=false
                  }
                  user.isPremium = isPremiumOnline
                  premiumFlags["premium"] = isPremiumOnline
                  userRepository.premiumStore.setPremium(isPremiumOnline)

                  // Runs in a new IO coroutine that nobody waits for, so the result can be
                  // returned before the fasting cleanup finishes.
                  CoroutineScope(Dispatchers.IO).launch {
                      checkFastingInProgress(isPremiumOnline, user)
                }



                  if(!isPremiumOnline){
                      sharedPreferences.setPremiumFeatureEnabled(
                          false
                      )
                  }

                  userRepository.updateUserFields(premiumFlags,false)
                  // user.isPremium was just set to isPremiumOnline, so this branch runs exactly
                  // when the user is not premium. The migration flag set above is only set when
                  // isPremiumOnline is true, so the two never conflict.
                  if(!user.isPremium){
                      sharedPreferences.clearPremiumData()
                      sharedPreferences.setPremiumFeatureEnabled(false)
                      val prefs = sharedPreferences.prefs
                      prefs.edit().putBoolean("HAVE_TO_MIGRATE_DATA_FOR_PURCHASE", false).apply()
                  }

                  // When a priveRia exists, it is handed to the paywall data and then refreshed
                  // with fetchOrCreatePriveRia(false).
                  var priveRia = priveRiaRepository.getPriveRia()
                  if(priveRia != null) {

                      paywallShareDataRepository.priveRia= priveRia
                      priveRiaRepository.fetchOrCreatePriveRia(false)
                  }


                  Log.d("userIspmreum", user.isPremium.toString())


                  // Copies the premium result to the social profile, keyed by the id of the user
                  // read at the start.
                  val id = localUser.userID
                  val local = PatchProfileRequest(premium = isPremiumOnline)
                  socialRepository.updateProfile(id, local, null)


                  return Response.Success(isPremiumOnline)
              }

        } catch (e: Exception) {
            println(e)
            Response.Error(e)
        }
    }


    private suspend fun checkPremiumStatus(localUser: User?): Boolean {
        // Counts the checks that answered. The priveRia step adds one even on error. For example:
        // coupon error gives 0, billing success gives 1, priveRia gives 2, Qonversion success
        // gives 3, so a negative result is then trusted.
        var checksThatResponded = 0

        val endDateResult = purchaseRepository.hasFinalCouponDate()





        // If the coupon check fails, the stored flag is used. A user stored as premium therefore
        // returns true here and is tagged COUPON_DATE without the later sources being asked.
        val fechaFinCupon = when (endDateResult) {
            is Response.Success -> {
                checksThatResponded++
                endDateResult.data
            }
            is Response.Error -> {
                FirebaseCrashlytics.getInstance().recordException(endDateResult.failure)
                localUser?.isPremium ?: false
            }
        }

        StringFormatter.logFlag("FechaFinCupon ", "PREMIUM_VERSION", fechaFinCupon)


        // Not premium by coupon resets the plan view counter before the other sources are tried.
        if (!fechaFinCupon) {
            BundleUtils.putInt(sharedPreferences.prefs, "TIMES_IN_PLAN_VIEW_AS_PREMIUM", 0)
        }

        sharedPreferences.setPremiumFromCouponEndDate(fechaFinCupon)

        if (fechaFinCupon) {
            sharedPreferences.setPremiumSource(PaymentProvider.COUPON_DATE)
            return fechaFinCupon



        } else {
            // Only reached when the coupon check is negative. A billing error is treated as an
            // empty purchase list and does not count as responded.
            val billingResult = purchaseRepository.queryActivePurchases()
            val purchasesList = when (billingResult) {
                is Response.Success -> {
                    checksThatResponded++
                    billingResult.data
                }
                is Response.Error -> {
                    FirebaseCrashlytics.getInstance().recordException(billingResult.failure)
                    emptyList<Any>()
                }
            }

            Log.d("PREMIUM_VERSION", "Billing :" + purchasesList.toString())


            // Any active purchase is enough. It records premiumByBilling, clears the coupon flag
            // and tags the source as BILLING.
            if (purchasesList.isNotEmpty()) {
                putBooleanPref(sharedPreferences.prefs, "prefs", "premiumByBilling", true)
                Log.d(
                    "PREMIUM_VERSION",
                    "premiumByBilling " + sharedPreferences.prefs.getBoolean(
                        "premiumByBilling",
                        false
                    )
                )
                sharedPreferences.setPremiumFromCouponEndDate(
                    false
                )
                sharedPreferences.setPremiumSource(PaymentProvider.BILLING)
                return true

            } else {
                if (localUser != null) {
                    User.setPurchaseParamaters(localUser)
                }

                // A Success whose data is null yields false, and an Error falls back to the stored
                // flag. Successful data is also pushed into the paywall data store.
                val isPremiumByPriveRiaResult = priveRiaRepository.fetchSubscriptionData()
                var isPremiumByPriveRia = false

                isPremiumByPriveRia = when (isPremiumByPriveRiaResult) {
                    is Response.Success -> {
                        Log.d("PREMIUM_VERSION", "isPremiumByFamily ${isPremiumByPriveRiaResult.data}")

                        paywallShareDataRepository.dataStore.update(isPremiumByPriveRiaResult.data)
                        isPremiumByPriveRiaResult.data?.premium ?: false
                    }

                    is Response.Error -> {

                       localUser?.isPremium ?: false
                    }
                }



                // Incremented whether the fetch above succeeded or failed.
                checksThatResponded++

                if (isPremiumByPriveRia) {
                    StringFormatter.logFlag(
                        "PREMIUM FAMILY PLAN ",
                        "PREMIUM_VERSION",
                        isPremiumByPriveRia
                    )

                    sharedPreferences.setPremiumSource(PaymentProvider.FAMILY_PLAN)
                    sharedPreferences.setPremiumFromCouponEndDate(
                        false
                    )
                    return true

                }

                Log.d("PREMIUM_VERSION", "==== STARTING QONVERSION =====")


                // Only reached when the coupon, billing and priveRia checks all came out negative.
                val qonversionResult = purchaseRepository.checkQonversionEntitlement()

                val isPremiumQonversion = when (qonversionResult) {
                    is Response.Success -> {
                        checksThatResponded++
                        FirebaseCrashlytics.getInstance().recordException(Failure.QonversionSuccess)

                        qonversionResult.data?.isActive ?: false
                    }
                    is Response.Error -> {
                        FirebaseCrashlytics.getInstance().recordException(qonversionResult.failure)
                        false
                    }
                }

                StringFormatter.logFlag(
                    "Qonversion ",
                    "PREMIUM_VERSION",
                    isPremiumQonversion
                )


                if (isPremiumQonversion) {
                    sharedPreferences.setPremiumSource(PaymentProvider.QONVERSION)
                    sharedPreferences.setPremiumFromCouponEndDate(
                        false
                    )
                    return true
                } else {
                    Log.w(
                        "PREMIUM_VERSION",
                        "NO PREMIUM  success $checksThatResponded"
                    )


                    // Only trust the negative result when enough sources answered
                    if(checksThatResponded>=3) {
                        // The premium source and premiumByBilling are only cleared on a trusted
                        // negative result.
                        sharedPreferences.setPremiumSource(null)
                        putBooleanPref(sharedPreferences.prefs, "prefs", "premiumByBilling", false)


                        return false

                    }else{
                        // Fewer than three responses keeps the stored flag and leaves the saved
                        // source unchanged. Example: coupon success gives 1, billing error,
                        // priveRia gives 2, Qonversion error, so the total of 2 falls back to
                        // localUser.isPremium.
                        FirebaseCrashlytics.getInstance().recordException(Failure.PremiumIncompleted)

                        return (localUser?.isPremium ?: false)

                    }





                }
            }


        }

    }







    /**
     * Returns at once when the flag is true. checkPremium passes isPremiumOnline here, so the code
     * below only runs for non-premium users.
     */
    private suspend fun checkFastingInProgress(isAuthenticated: Boolean, user: User) {


        if (isAuthenticated) return


        if (user.preferences!!.fastPreferences?.fastInProgress == true) {
            // The in-progress flag is cleared before the lookup, so the preferences saved below
            // carry false even if the lookup fails.
            user.preferences!!.fastPreferences?.fastInProgress = false

            var fast: Fast? = null
            // Lookup errors are printed and swallowed. fast stays null, finishFasting is skipped,
            // and the preferences are still updated.
            try {
                println("fasting in progress fetch")
                fast = fastingRepository.localFastSource.getFastInProgress()?.toFast()


            } catch (e: Exception) {
                println("fasting in progress fetch error")
                e.printStackTrace()

            }


            if (fast != null) {


                fastingRepository.finishFasting(fast)

            }

            fastingRepository.updateFastPreferences(user.preferences!!.fastPreferences!!)


        }






    }
}
