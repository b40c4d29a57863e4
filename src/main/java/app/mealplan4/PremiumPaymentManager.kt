/*
 * Works out whether the user is premium when payments start, then records the outcome in shared
 * preferences. initPayments is the entry point. It may first apply purchase parameters from the
 * local user, then connects billing and, for some destinations, starts a background sync. Next it
 * reads the previous premium flag from the session and picks free-trial data, either fetched fresh
 * or cached. It asks PremiumChecker for the current state and compares old and new values to set
 * preference flags such as hasPurchaseLocal, ARGS_ITEMS_DELETED and ARGS_FORCE_EXPIRED_VIEW, which
 * other screens can read.
 */
package app.mealplan4

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log
import account2.PremiumUseCase
import app.meal.PaymentProvider
import com.google.firebase.analytics.FirebaseAnalytics
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.dataclass.SubscriptionManager
import app.usecase.FetchExpirationDateUseCase
import extensions.unwrap
import app.core.ResponseFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import app.paywall.PaywallShareDataRepository
import app.migrations.AppPreferences
import app.sync.PremiumChecker
import app.sync3.DailyRecordRepository2
import app.sync3.PriveRiaRepository
import app.sync3.PurchaseRepository
import app.meal2.SessionStore
import java.util.Date

class PremiumPaymentManager(
    val paymentRepository: PurchaseRepository,
    private val subscriptionRepository: PremiumChecker,
    private val sharedPreferences: AppPreferences,
    dailyRecordRepository: DailyRecordRepository2,
    premiumUseCase: PremiumUseCase,
    private val userDataSource: SessionStore,
    private val context: Context,
    fetchExpirationDateUseCase: FetchExpirationDateUseCase,
    priveRiaRepository: PriveRiaRepository,
    paywallShareDataRepository: PaywallShareDataRepository
    ){

    suspend fun connectBillingAndSync(currentActivity: ActivityDestination){
        // A billing connection error is only printed; it does not stop the sync below or make
        // initPayments fail.
        val response= paymentRepository.connectToGoogleBilling()
        when(response){
            is Response.Error -> {
                response.failure.printStackTrace()
            }
            is Response.Success -> {
                val result= response.data
            }
        }

        //CORRER SINCRONIZACION EN SEGUNDO PLANO SI VIENE DE ONBOARDING, LOGIN O MENU
        if(currentActivity== ActivityDestination.ONBOARDING || currentActivity== ActivityDestination.LOGIN || currentActivity== ActivityDestination.MENU_ACTIVITY){
            // The sync runs in its own IO scope and is not awaited, so this method returns before
            // the sync finishes.
            CoroutineScope(Dispatchers.IO).launch {
                paymentRepository.runSync().collect()
            }
        }

    }

    /**
     * Copies the locally stored user into User's purchase parameters; any exception is logged and
     * swallowed, so callers never see a failure.
     */
    suspend fun applyPurchaseParameters() {
        val response = try{
            val user = paymentRepository.localUserStore.getLocalUser().toUser()
            User.setPurchaseParamaters(user)
            Response.Success(true)
        }catch(e: Exception){
            Log.d("ERROR_QONVERSION", e.toString())
            e.printStackTrace()
            Response.Error(e)
        }
        when(response){
            is Response.Success -> {
                val data = response.data
            }
            is Response.Error -> {
                ArrayList<Any>()
            }
        }
    }

    /**
     * activity is only checked for null, which decides whether purchase parameters are applied;
     * AppswitchFromHome and currentActivity decide which flags may be written.
     */
    suspend fun initPayments(activity: Application?, AppswitchFromHome:Boolean, currentActivity: ActivityDestination): Response<Boolean>  {
        //aplicar los parámetros del usuario en session en caso de que sea front(activity) para bill expecs
        return try {
            Log.d("InitPayments", "===== INIT PAYMENETS USE CASE ====== ")
            if(activity!=null){
                applyPurchaseParameters()
            }
            connectBillingAndSync(currentActivity)
            // If the session cannot be read, the previous state counts as not premium.
            val oldIsPremium = try {
                userDataSource.getSession().toUser().isPremium().unwrap()
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
            // han pasado más de 2 horas desde la última consulta del free trial
            val shouldCheckSuscription = Date().time - sharedPreferences.prefs.getLong("lastTimeFreeTrialDataWasCalled", -1L) >7200000

            val freeTrialSuscription: SubscriptionManager?
            when(currentActivity){
                // Only these three destinations may trigger a fresh free-trial sync; every other
                // destination uses the cached response.
                ActivityDestination.MENU_ACTIVITY, ActivityDestination.PAYWALL, ActivityDestination.ONBOARDING-> {
                    if(shouldCheckSuscription){
                        freeTrialSuscription= paymentRepository.syncFreeTrialStatus()
                    }else{
                        freeTrialSuscription= sharedPreferences.getFreeTrialResponse()
                    }
                }
                else->{
                    freeTrialSuscription= sharedPreferences.getFreeTrialResponse()
                }
            }

            if(!AppswitchFromHome){
                val origin = ActivityDestination.PROFILE
            }

            val isPremiumResponse= subscriptionRepository.checkPremium(currentActivity)
            when(isPremiumResponse){
                is Response.Error -> {
                    // When the premium check fails, the last known state is returned as a success,
                    // so callers keep the old status and no flags change.
                    return Response.Success(oldIsPremium)
                }
                is Response.Success -> {
                    val isPremium= isPremiumResponse.data
                    if(isPremium && (currentActivity==ActivityDestination.LOGIN || AppswitchFromHome)){
                        Log.d("PREMIUM_USER_DEBUG", "HAS PURCHASE LOCAL " + sharedPreferences.prefs.getBoolean("hasPurchaseLocal", false))
                        // This flag is set only for a premium user arriving from LOGIN or an app
                        // switch; the expired-view branch below relies on it.
                        sharedPreferences.setHasPurchaseLocal(true)

                    }

                    if(freeTrialSuscription?.isStateActive() == true && isPremium){
                        // Stores the current time when the trial is active and the user is
                        // premium.
                        sharedPreferences.prefs.edit().putLong("ARGS_LAST_PREMIUM_DATE_AB_TESTING", Date().time).apply()
                        Log.d("FREETRIAL", "SETTING LAST PREMIUM TIME MILIS AB TESTING " + sharedPreferences.prefs.getLong("ARGS_LAST_PREMIUM_DATE_AB_TESTING", -1L))
                    }

                    if(freeTrialSuscription?.isStateExpiredFreeTrial() == true){
                        if(oldIsPremium != isPremium){
                            sharedPreferences.prefs.let {
                                // ARGS_ITEMS_DELETED is set only once, and only when the trial has
                                // expired and the premium value changed.
                                if(!it.getBoolean("ARGS_ITEMS_DELETED", false)){
                                    it.edit().putBoolean("ARGS_ITEMS_DELETED", true).apply()
                                }
                            }

                        }
                    }

                    //forzar vista de vencida
                    if(oldIsPremium != isPremium && !isPremium){
                        // Family-plan users never get the forced expired view. For example, if old
                        // is true and new is false, the source is not FAMILY_PLAN and
                        // hasPurchaseLocal is true, the event is logged and
                        // ARGS_FORCE_EXPIRED_VIEW becomes true.
                        if(sharedPreferences.getPremiumSource() != PaymentProvider.FAMILY_PLAN){
                            if(sharedPreferences.prefs.getBoolean("hasPurchaseLocal", false)){
                                FirebaseAnalytics.getInstance(context).logEvent("PREMIUM_STATE_CHANGED", Bundle())
                                // Si perdió premium y ya lo tenía (flag local en true) se fuerza la vista de vencida
                                Log.d("FREETRIAL", "forceShownSubscriptionExpired true premiumBefore ${oldIsPremium} isPremium ${isPremium}")
                                sharedPreferences.prefs.edit().putBoolean("ARGS_FORCE_EXPIRED_VIEW", true).apply()
                            }
                        }

                    }

                    return Response.Success(isPremium)
                }
            }
        }catch(e: Exception){
            // Exceptions are turned into a response by ResponseFactory; the next branch only
            // catches a Failure that was not already caught as an Exception.
            return ResponseFactory.fromException(e, e)
        }catch(e: Failure){
            e.printStackTrace()
            return Response.Error(e)
        }
    }

}
