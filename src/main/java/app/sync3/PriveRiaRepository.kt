/*
 * Wraps the membership API for a shared plan and keeps a local copy of that plan in priveRiaStore
 * in step with the server. Every network method first asks userServices for a fresh auth token,
 * stores it in preferences when one comes back, and then reads the token from preferences to build
 * the Bearer header. Successful bodies are mapped with toPriveRia and usually saved locally, while
 * non-success responses go through handleErrorResponse, which reports to Crashlytics and yields
 * PriveRiaInternalError. fetchOrCreatePriveRia is the central path: on a 404 it either creates the
 * plan for a paying user or drops a stale local copy and emits FAMILY_PLAN_KICKED.
 */
package app.sync3

import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.data.mapper.RecipeRepository
import android.content.Context
import android.os.Bundle
import android.util.Log
import app.meal.PaymentProvider
import app.meal.StoreId
import app.meal2.SessionStore
import app.migrations.AppPreferences
import app.paywall4.PriveRiaEvent
import com.google.firebase.analytics.FirebaseAnalytics
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.family.PriveRia
import com.dalrivo.technologies.Draleto.refactor.data.remote.apiclient.PriveRiaApi
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.priveRia.CreatePriveRiaMetadataRequest
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.priveRia.CreatePriveRiaMetadataResponse
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.priveRia.CreatePriveRiaRequest
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.priveRia.PriveRiaRemote
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.priveRia.InsertNewFamilyMemberRequest
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.UserServices
import app.paywall.PaywallShareDataRepository
import app.core.ResponseFactory
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.priveRia.SubscriptionDraletoDataResponse

/**
 * Takes the remote API, the token source, preferences, the local user session, the local plan
 * store, the paywall event and subscription holder, an error logger and a Context that is used
 * only to get FirebaseAnalytics.
 */
class PriveRiaRepository(
    private val memberShipsPlanApi: PriveRiaApi,
    private val userServices: UserServices,
    private val sharedPreferencesDraleto: AppPreferences,
    private val localUserStore: SessionStore,
    private val priveRiaStore: RecipeRepository,
    private val paywallShareDataRepository: PaywallShareDataRepository,
    private val errorReporter: AnalyticsLogger,
    private val context: Context
) {

    /**
     * Reads the whole error body as text, stores it under the Crashlytics key "MESSAGE" (an empty
     * value when there is no body), records the shared PriveRiaInternalError object and returns
     * that same object, so every caller's Error carries the same failure whatever the server said.
     */
    private fun handleErrorResponse(response: retrofit2.Response<*>): Failure.PriveRiaInternalError {
        val errorString = response.errorBody()?.byteStream()?.bufferedReader()?.use { it.readText() }
        println("errorString $errorString")
        FirebaseCrashlytics.getInstance().setCustomKey("MESSAGE", errorString ?: "")
        FirebaseCrashlytics.getInstance().recordException(Failure.PriveRiaInternalError)
        return Failure.PriveRiaInternalError
    }

    /**
     * Swallows any store exception after printing it, so callers get no signal that the save
     * failed.
     */
    suspend fun savePriveRia( plan :PriveRia){
        try {
            priveRiaStore.savePriveRia(plan)
        } catch (e: Exception) {
            e.printStackTrace()
        }}

    suspend fun createPriveRia(
        createPriveRiaRequest: CreatePriveRiaRequest
    ): Response<PriveRia?> {
        try {
            // When the token refresh returns null, the token already in preferences is kept and
            // used for the header below.
            val firebaseToken = userServices.fetchOrUpdateAuthToken()
            if (firebaseToken != null) {
                sharedPreferencesDraleto.setFirebaseTokenId(firebaseToken)
            }

            val response = memberShipsPlanApi.createPriveRia(
                "Bearer ${sharedPreferencesDraleto.getFirebaseTokenId()}",
                createPriveRiaRequest
            )


            if (response.isSuccessful) {
                Log.d("FAMILY_PLAN_TAG", " CREATING FAMILY PLAN SUCESS ${response.body()}" )
                // An empty body counts as success with null data, and nothing is written locally
                // in that case.
                val priveRiaRemote = response.body() as PriveRiaRemote?
                    ?: return Response.Success(null)

                val priveRia = priveRiaRemote.toPriveRia()
                // The local copy is written before returning, so later getPriveRia calls see the
                // newly created plan.
                priveRiaStore.savePriveRia(priveRia)
                return Response.Success(priveRia)
            } else {
                return Response.Error(handleErrorResponse(response))
            }
        } catch (e: Exception) {
            // Any exception, including one from the token refresh, becomes an Error through
            // ResponseFactory instead of propagating.
            return ResponseFactory.fromException(e,e)
        }
    }

    suspend fun deleteFamily(): Response<Boolean> {
        try {
            val firebaseToken = userServices.fetchOrUpdateAuthToken()
            if (firebaseToken != null) {
                sharedPreferencesDraleto.setFirebaseTokenId(firebaseToken)
            }
            // The server call needs the plan id, which comes only from the local copy; with no
            // local plan the method fails without any network call.
            val priveRiaModel = priveRiaStore.getPriveRia()
                ?: return Response.Error(Failure.PriveRiaInternalError)

            val response = memberShipsPlanApi.deleteFamily(
                "Bearer ${sharedPreferencesDraleto.getFirebaseTokenId()}",
                priveRiaModel.id
            )

            return if (response.isSuccessful) {
                // The local plan is cleared only after the server confirms the delete, so a failed
                // request leaves it in place.
                priveRiaStore.clearPriveRia()
                Response.Success(true)
            } else {
                Response.Error(handleErrorResponse(response))
            }

        } catch (e: Exception) {
            return  ResponseFactory.fromException(e,e)
        }
    }

    /**
     * Clears only the local copy and makes no server call; unlike the other methods it is not
     * suspending.
     */
    fun clearPriveRia(): Response<Boolean> {
        return try {
            priveRiaStore.clearPriveRia()
            Response.Success(true)
        } catch (e: Exception) {
            ResponseFactory.fromException(e,e)
        }
    }


    suspend fun deleteFamilyMember(priveRiaId: Int, memberId: Int): Response<Boolean> {
        try {

            val firebaseToken = userServices.fetchOrUpdateAuthToken()
            if (firebaseToken != null) {
                sharedPreferencesDraleto.setFirebaseTokenId(firebaseToken)
            }

            val response = memberShipsPlanApi.deleteFamilyMember(
                authorization = "Bearer ${sharedPreferencesDraleto.getFirebaseTokenId()}",
                priveRiaId,
                memberId

            )

            if (response.isSuccessful) {
                Log.d("FAMILY_PLAN_TAG", "SUCCESS DELETE MEMBER ${(response.body())}" )
                return Response.Success(true)
            } else {
                handleErrorResponse(response)
                return Response.Success(true)

            }
        }catch (e: Exception) {
        e.printStackTrace()
            // Exceptions here are reported to Crashlytics and returned as the raw exception, not
            // mapped through ResponseFactory.
            FirebaseCrashlytics.getInstance().recordException(e)
        return Response.Error(e)
    }
    }

    /**
     * Returns null both when no plan is stored and when reading the store throws, so callers
     * cannot tell the two apart.
     */
    suspend fun getPriveRia(): PriveRia? {
        return try {
            priveRiaStore.getPriveRia()
        } catch (e: Exception) {
            e.printStackTrace ()
            null
        }
    }

    suspend fun fetchPriveRiaMetadata(
        priveRiaMetadataRequest: CreatePriveRiaMetadataRequest
    ): Response<CreatePriveRiaMetadataResponse?> {
        try {

            val firebaseToken = userServices.fetchOrUpdateAuthToken()
            if (firebaseToken != null) {
                sharedPreferencesDraleto.setFirebaseTokenId(firebaseToken)
            }

            // The token goes into the header only when a user model is stored locally; without one
            // the header carries just the "Bearer " prefix.
            val isHost = if (localUserStore.getUserModel() == null) {""} else {
                sharedPreferencesDraleto.getFirebaseTokenId()
            }

            val response = memberShipsPlanApi.fetchPriveRiaMetadata(
                "Bearer ${isHost}",
                priveRiaMetadataRequest.priveRiaId,
                priveRiaMetadataRequest.inviteCode,
            )

            if (response.isSuccessful) {
                // The server body is copied with the request's inviteCode and priveRiaId filled
                // in, so the result always echoes what was asked; an empty body gives
                // Success(null).
                val modelResponse = (response.body() as CreatePriveRiaMetadataResponse?)?.copy(
                    inviteCode = priveRiaMetadataRequest.inviteCode,
                    priveRiaId = priveRiaMetadataRequest.priveRiaId
                )

                return Response.Success(modelResponse)
            }else{
                return  Response.Error(handleErrorResponse(response))
            }
        } catch (e: Exception) {
            return ResponseFactory.fromException(e,e)
        }
    }

    /**
     * isCreating decides whether a 404 may lead to creating the plan; it changes nothing on
     * success or on other error codes.
     */
    suspend fun fetchOrCreatePriveRia(
        isCreating: Boolean
    ): Response<PriveRia?> {

        try {
            val firebaseToken = userServices.fetchOrUpdateAuthToken()
            if (firebaseToken != null) {
                sharedPreferencesDraleto.setFirebaseTokenId(firebaseToken)
            }


            // Fetch user from local storage
            val currentUser = localUserStore.getUserEntity().toUser()
            // The plan is looked up by the locally stored user's ID rather than by a plan id.
            val response = memberShipsPlanApi.fetchFamilySubscription(
                authorization = "Bearer ${sharedPreferencesDraleto.getFirebaseTokenId()}",
                userId = currentUser.userID
            )


            Log.d("FAMILY_PLAN_TAG", " fetchFamilySubscriptionUser")

            // The status code is kept because the 404 branches below choose between creating the
            // plan and clearing the local copy.
            val status = response.code()
            if(response.isSuccessful) {
                Log.d("FAMILY_PLAN_TAG", " RESPONSE SUCESS ${response.body()}")
                val priveRia = (response.body() as PriveRiaRemote?)?.toPriveRia()
                // This event is logged on any successful response, even when the body is empty and
                // no plan is saved.
                FirebaseAnalytics.getInstance(context).logEvent("family_created_successs",Bundle())
                if(priveRia != null){
                    FirebaseAnalytics.getInstance(context).logEvent("family_created_successs_memory",Bundle())
                    priveRiaStore.savePriveRia(priveRia)
                }
                return Response.Success(priveRia)
            }else{
                Log.d("FAMILY_PLAN_TAG", "RESPONSE SUCESS ${ status }")
                handleErrorResponse(response)
                // True when the last billing ID in the stored free-trial response, or the product
                // ID of the current subscription data, matches either family-plan StoreId entry;
                // any missing value simply makes that comparison false.
                val userPaidForPriveRia = ((sharedPreferencesDraleto.getFreeTrialResponse()?.lastPlayBillingIDPurchased == StoreId.STORE_ID_FAMILY_PLAN.billingId)
                        || (sharedPreferencesDraleto.getFreeTrialResponse()?.lastPlayBillingIDPurchased == StoreId.STORE_ID_FAMILY_PLAN_FREE_TRIAL_OFFER.billingId)
                        || paywallShareDataRepository.subscriptionData.value?.productId == StoreId.STORE_ID_FAMILY_PLAN.productId
                        || paywallShareDataRepository.subscriptionData.value?.productId == StoreId.STORE_ID_FAMILY_PLAN_FREE_TRIAL_OFFER.productId)
                // For example, status 404 with isCreating true and a matching billing ID creates
                // the plan; 404 with isCreating false takes the branch below; a 500 skips both and
                // returns the error.
                if(status == 404 && isCreating && userPaidForPriveRia){


                    FirebaseAnalytics.getInstance(context).logEvent("family_creation_404",Bundle())
                    val response =     createPriveRia(
                        CreatePriveRiaRequest(
                            currentUser.userID
                        )
                    )
                    // When creation fails, its failure is reported here and control falls through
                    // to return the error from the original fetch response.
                    if(response is Response.Success){
                        FirebaseAnalytics.getInstance(context).logEvent("family_created_successs_404",Bundle())
                        val priveRia = response.data
                       if (priveRia != null){
                           FirebaseAnalytics.getInstance(context).logEvent("creating_familia_memoery_404",Bundle())
                           priveRiaStore.savePriveRia(priveRia)
                       }
                        return Response.Success(priveRia)
                    } else if (response is Response.Error){
                        val error = response.failure
                        error.printStackTrace ()
                        FirebaseCrashlytics.getInstance().recordException(error)
                    }

                } else if(status == 404){
                    // A 404 outside the create path means the server has no plan for this user, so
                    // an existing local copy is treated as stale and removed.
                    val priveRia = priveRiaStore.getPriveRia()
                    FirebaseAnalytics.getInstance(context).logEvent("family_not_found_404",Bundle())

                    if (priveRia != null){
                        FirebaseAnalytics.getInstance(context).logEvent("family_diff_of_null",Bundle())
                        priveRiaStore.clearPriveRia()
                        // The kicked event is emitted only when a local plan existed; a user who
                        // never had one gets no event.
                        paywallShareDataRepository.emitEvent(PriveRiaEvent.FAMILY_PLAN_KICKED)
                    }
                }
                // Every non-success path ends here unless the create branch returned a plan.
                return  Response.Error(handleErrorResponse(response))
            }

        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
            return Response.Error(e)
        }
    }


    /**
     * The body is the membership service's subscription data (null for an empty body).
     */
    suspend fun fetchSubscriptionData(): Response<SubscriptionDraletoDataResponse?> {
        try {
            val firebaseToken = userServices.fetchOrUpdateAuthToken()
            if (firebaseToken != null) {
                sharedPreferencesDraleto.setFirebaseTokenId(firebaseToken)
            }

            // Fetch user from local storage
            val currentUser = localUserStore.getUserEntity().toUser()
            val response = memberShipsPlanApi.fetchSubscription(
                authorization = "Bearer ${sharedPreferencesDraleto.getFirebaseTokenId()}",
                userId = currentUser.userID
            )


            if(response.isSuccessful) {
                Log.d("FAMILY_PLAN_TAG", " SUBSCRIPTION FAMILY ${response.body()}")
                // The body is returned as is and, unlike the plan methods, nothing is written
                // locally.
                return Response.Success(response.body())
            }else{
                Log.d("FAMILY_PLAN_TAG", " SUBSCRIPTION FAMILY ERRROR ${handleErrorResponse(response)}")

                // The Crashlytics reporting sits in its own try so that a failure while reporting
                // cannot stop the Error from being returned.
                try {
                    FirebaseCrashlytics.getInstance().setCustomKey("ERRORFamily", "${handleErrorResponse(response)}")

                    FirebaseCrashlytics.getInstance().recordException(
                        Failure.PriveRiaInternalError
                    )

                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return  Response.Error(handleErrorResponse(response))
            }

        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
            return Response.Error(e)
        }


    }

    /**
     * Unlike the other network methods this one has no try/catch, so exceptions from the token
     * refresh, the user lookup or the API call reach the caller.
     */
    suspend fun joinPriveRia(priveRiaId: Int,inviteCode: String ):Response<PriveRia?> {
        val firebaseToken = userServices.fetchOrUpdateAuthToken()
        if (firebaseToken != null) {
            sharedPreferencesDraleto.setFirebaseTokenId(firebaseToken)
        }
        val currentUser = localUserStore.getUserEntity().toUser()

        val userId = currentUser.userID
        val insertNewFamilyMemberRequest = InsertNewFamilyMemberRequest(
            userId = userId,
            inviteCode =inviteCode
        )

        val response  =   memberShipsPlanApi.insertNewMember(
            authorization = "Bearer ${sharedPreferencesDraleto.getFirebaseTokenId()}",
            insertNewFamilyMemberRequest,
            priveRiaId

        )

        if(response.isSuccessful){

            val priveRia = (response.body() as PriveRiaRemote?)?.toPriveRia()
            Log.d("FAMILY_PLAN_TAG", "SUCCESS JOIN FAMILY PLAN $priveRia")
            if (priveRia != null) {
                // The premium source is switched to FAMILY_PLAN and the plan saved only when the
                // body maps to a plan; an empty success body changes neither.
                sharedPreferencesDraleto.setPremiumSource(PaymentProvider.FAMILY_PLAN)
                priveRiaStore.savePriveRia(priveRia)
            }
            return Response.Success(priveRia)

        }else{

            // The error text is read here because the two known messages below are matched against
            // it.
            val responseBody = response.errorBody()?.byteStream()?.bufferedReader()?.use { it.readText() }
            Log.d("FAMILY_PLAN_TAG", "ERROR JOIN $responseBody")

            // The logged reason depends only on the status code: 404 is logged as invalidFamilyId
            // and every other code as internalServerError, whatever the body says.
            if(response.code() == 404){
                errorReporter.logFamilyMemberJoinError(priveRiaId,"invalidFamilyId")

            }else{
                errorReporter.logFamilyMemberJoinError(priveRiaId,"internalServerError")

            }


            // Matching is exact, trailing newline included, so the same words without the newline
            // fall through to the generic error branch.
            if(responseBody == "user is already a member\n"){
                paywallShareDataRepository.emitEvent(PriveRiaEvent.FAMILY_PLAN_ALREADY_MEMBER)
                return Response.Error(Failure.FamilyUserAlreadyMember)
            }else if (responseBody == "family is at max capacity\n"){
                paywallShareDataRepository.emitEvent(PriveRiaEvent.FAMILY_PLAN_FULL)
                return Response.Error(Failure.PriveRiaFull)
            }else{
                return  Response.Error(handleErrorResponse(response))
            }


        }





    }


}
