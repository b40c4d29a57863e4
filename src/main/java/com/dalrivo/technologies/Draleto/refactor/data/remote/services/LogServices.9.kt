package com.dalrivo.technologies.Draleto.refactor.data.remote.services

import Kk.errorResponse
import Za.SetOptions
import android.util.Log
import com.google.firebase.firestore.FirebaseFirestore
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import jb.FirebaseFunctions
import kotlinx.coroutines.tasks.await

// Sends feedback, reports and referral or premium data to Firestore and cloud functions.
class LogServices(private val mFirebaseFunctions: FirebaseFunctions) {
    private val firestoreInstance: FirebaseFirestore = FirebaseFirestore.getInstance()

    /**
     * Returns true only when the reply equals "si"; any exception becomes an error response rather
     * than false.
     */
    fun getABTestingValue(): Response<Boolean> {
        return try {
            val urlExist="https://api.example/default/abtesting-lambda"
            val result = ""// aqui va API
            val bool = result == "si"
            Response.Success(bool)
        } catch (e: Exception) {
            e.printStackTrace()
            errorResponse(e, e)
        }
    }

    fun sendResultFailureLambdaABTesting(payload: Any): Response<Boolean> {
        return try {
            val result = ""// aqui api
            Response.Success(result == "si")
        } catch (e: Exception) {
            e.printStackTrace()
            errorResponse(e, e)
        }
    }
    /**
     * The caller's map is changed in place: deviceId, userUuid and platform are added, and any
     * existing values under those keys are overwritten before the map is sent.
     */
    suspend fun setPurchaseInReferralProgram(data: HashMap<String, Any?>, userId:String, refferalCode:String, amount:Float, customName: String, userUuid:String, deviceId: String): Response<Boolean> {
        return try {
            data.put("deviceId", deviceId)
            data.put("userUuid", userUuid)
            data.put("platform", "android")
            val response = mFirebaseFunctions.b("NewUser").n(data).await()
           val result = response.a
            // Success here only means the function call completed without throwing; the reply's
            // contents do not affect the result.
            Response.Success(true)
        } catch (e: Exception) {
            errorResponse(e, e)
        }
    }

    /**
     * Returns null both when the call fails and when the reply is not a String, so callers cannot
     * tell the two apart.
     */
    suspend fun getReferralCode(method: String, data: HashMap<String, Any?>): String? {
        return try {
            val response = mFirebaseFunctions.b(method).n(data).await()
            // A safe cast is used so that a non-String reply gives null instead of throwing.
            val result = response.a as? String

            result
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Failures are only printed, so callers get no signal that the write did not happen.
     */
    suspend fun updateReferralCode( data: HashMap<String, Any>, userId: String) {
        try {
            println("=============  updateReferralCode $data ======= ")
            firestoreInstance
                .a("ReferralUsers")
                .o(userId)
                .i(data as Map<String, Any>)
                .await()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Failures are swallowed, so a lost failure report never reaches the caller.
     */
    suspend fun sendResultsFail( data: HashMap<String, Any>) {
        try {
            Log.d("FETCHAPI", "====== sendResultsFail ========")
            firestoreInstance
                .a("ResultsFail")
                .n()
                .g(data as Map<String, Any>, SetOptions.b)
                .await()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Failures are swallowed, so a lost feedback write never reaches the caller.
     */
    suspend fun sendResultsFeedback(data: Map<String, Any>) {
        try {
            println("======== sendResultsFeedback $data ============ ${data.toString()}")
            firestoreInstance
                .a("ResultsFeedback")
                .n()
                .g(data, SetOptions.b)
                .await()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

  suspend fun setPurchaseReferralPaymentProgram(data: HashMap<String, Any>): Response<Boolean> {
        return try {
            Log.d("Referralprogram","----SERVICE setPurchaseReferralPaymentProgram FIREBASE } --")

            val response = mFirebaseFunctions.b("paymentReferralProgram").n(data).await()
            val result = response.a
            Log.d("Referralprogram", "response" + "${result}")
            Response.Success(true)

        } catch (e: Exception) {
            errorResponse(e, e)
        }
    }



    /**
     * Unlike the other referral calls, failures are wrapped directly in Response.Error instead of
     * going through errorResponse.
     */
    suspend fun setPurchaseReferralProgram(data: HashMap<String, Any>): Response<Boolean> {
        return try {
            Log.d("Referralprogram","----SERVICE setPurchaseInReferralProgram FIREBASE ${data["user_id"]} --")
            val response = mFirebaseFunctions.b("referralProgram").n(data).await()
            val result = response.a
            Log.d("Referralprogram", "response" + "${result}")
            Response.Success(true)

        } catch (e: Exception) {
            Response.Error(e)
        }
    }
    suspend fun sendReportRecipe( data: Map<String, Any>): Response<Boolean> {
        return try {
            Log.d("LogServices", "======== sendReportRecipe ============ $data")
            firestoreInstance
                .a("RecipeFeedback")
                .n()
                .g(data, SetOptions.b)
                .await()
            Response.Success(true)
        } catch (e: Exception) {
            errorResponse(e, e)
        }
    }
    /**
     * Failures are swallowed, so callers cannot detect a lost write.
     */
    suspend fun sendNpsFeedbackFake( data: HashMap<String, Any>) {
        try {

            Log.d("LogServices", "======== sendNpsFeedbackFake ============ $data")
            firestoreInstance
                .a("NPSFeedbackFake")
                .n()
                .g(data as Map<String, Any>, SetOptions.b)
                .await()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * If hashMap is null, the cast throws inside the try block and the method returns
     * Response.Error without touching Firestore.
     */
    suspend fun  updatePremiumCode( codigo: String, hashMap: HashMap<String, Any>?): Response<Boolean> {
        return try {
            firestoreInstance
                .a("CodigosPremium")
                .o(codigo)
                .i(hashMap as Map<String, Any>)
                .await()
            Response.Success(true)
        } catch (e: Exception) {
            Response.Error(e)
        }
    }
   /**
    * The document is keyed by userID, so repeated calls for the same user target one document.
    */
   suspend fun  updateABTesting1YearData( userID: String, hashMap: HashMap<String, Any>): Response<Boolean> {
        return try {

            firestoreInstance
                .a("TestPricing1Year")
                .o(userID)
                .g(hashMap as Map<String, Any>, SetOptions.b)
                .await()
            Response.Success(true)
        } catch (e: Exception) {
           Response.Error(e)
        }
    }



    companion object
}
