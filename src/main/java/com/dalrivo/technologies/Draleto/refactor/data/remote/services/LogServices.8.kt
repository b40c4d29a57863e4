package com.dalrivo.technologies.Draleto.refactor.data.remote.services

import android.util.Log
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import com.google.firebase.functions.FirebaseFunctions
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.UserModel
import java.io.Serializable
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.tasks.await

class LogServices @Inject constructor(
    private val firestoreInstance: FirebaseFirestore,
    private val mFirebaseFunctions: FirebaseFunctions

) {
    suspend fun sendEmails(hashMap: HashMap<String, Serializable>): com.dalrivo.technologies.Draleto.refactor.core.bases.Response<Boolean> {
        return try {
            println("----SERVICE sendEmails FIREBASE --")
            // The document id is the current Date's toString, which has one-second resolution, so
            // two calls in the same second write to the same document; with merge the later fields
            // overwrite or join the earlier ones instead of creating a second entry.
            firestoreInstance.collection("sendEmails")
                .document(Date().toString())
                .set(hashMap, SetOptions.merge())
                .await()

            Response.Success(true)
        } catch (e: Exception) {
            Response.Error(e)
        }
    }

    suspend fun sendEmailToUser(toMail:ArrayList<String>,
                                message: HashMap<String, String>, cc: List<String>,
                                user: UserModel
    ): com.dalrivo.technologies.Draleto.refactor.core.bases.Response<Boolean> {
        return try {
            println("----SERVICE sendEmailToUser FIREBASE --")
            // Shares the one-second Date id with sendEmails, so writes in the same second merge
            // into one document.
            firestoreInstance.collection("sendEmailsFromSoporteDraletoDotApp")
                .document(Date().toString())
                .set(
                    mapOf(
                        "to" to toMail,
                        // Spanish-speaking users get the Spanish support sender
                        "from" to if(user.language == "ES") ("soporte@mail.example") else ("support@mail.example"),
                        "message" to message,
                        "cc" to cc,
                    ),
                    SetOptions.merge()
                )
                .await()

            Response.Success(true)
        }catch (e: Exception){
                // Only the message text survives here, wrapped as a FirebaseError; a null message
                // becomes the string "null". The other senders pass the exception itself.
                Response.Error(Failure.FirebaseError(e.message.toString()))
        }
    }

    /**
     * Returns nothing and swallows every exception after logging it, so callers cannot tell
     * whether the callable ran.
     */
    suspend fun sendEmailWithSengridFromSupport(hashMap: HashMap<String, Any>){
        try {
            System.out.println("----SERVICE sendEmailWithSengridFromSupport FIREBASE --")
            mFirebaseFunctions
                .getHttpsCallable("sendEmailWithSengridFromSoporte")
                .call(hashMap).await()
        }catch (e: Exception){
            Log.e("sendEmailWithSengridFromSupport", e.toString())
            e.printStackTrace()
        }
    }


    /**
     * Unlike the Response-returning senders, this one lets failures from the callable itself
     * propagate as exceptions instead of wrapping them.
     */
    suspend fun sendGeneralReport(
        origin: String,
        recipients: List<String>,
        subject: String,
        body: String
    ): Boolean {
        val hashMap = hashMapOf(
            "origin" to origin,
            "recipients" to recipients,
            "subject" to subject,
            "body" to body
        )
        println("----SERVICE puashNotificationReferralCode generalReport $hashMap --")
        val callableResult = mFirebaseFunctions
            .getHttpsCallable("generalReport")
            .call(hashMap)
            .await()
        Log.d("sendGeneralReport","\"SendGeneralReport\" ${callableResult.data}")
        // The callable's data must be a map whose "success" entry is a Boolean true; a missing
        // map, a missing or non-Boolean entry, or false all throw IllegalStateException, so
        // callers see either true or an exception, never false.
        val payload = callableResult.data as? Map<*, *>
            ?: error("generalReport returned an invalid payload")
        val success = payload["success"] as? Boolean
            ?: error("generalReport payload does not contain success")
        check(success) { "generalReport returned success=false" }
        return true
    }

    suspend fun sendMailAfterCreateAccount(data: HashMap<String, Any>): Response<Boolean> {
        return try {
            System.out.println("----SERVICE sendMailAfterCreateAccount FIREBASE --")
            mFirebaseFunctions
                .getHttpsCallable("sendMailAfterCreateAccount")
                .call(data)
                .await()

            Response.Success(true)
        }catch (e: Exception){
            Response.Error(e)
        }
    }

    suspend fun sendMailAfterPurchaseFail(data: HashMap<String, Any>): Response<Boolean>{
        return try {
            System.out.println("--- SERVICE sendMailAfterPurchaseFail -----")
            mFirebaseFunctions.getHttpsCallable("sendMailAfterPurchaseFail").call(data).await()

            Response.Success(true)
        } catch (e: Exception){
            Response.Error(e)
        }
    }

    /**
     * Also fire-and-forget: failures are only printed, never returned.
     */
    suspend fun sendMailHeavyUserV4(data: HashMap<String, Any>){
        try {
            Log.d("OfferLogic", "======== sendMailHeavyUserV4 $data============ ")
            mFirebaseFunctions.getHttpsCallable("sendMailHeavyUserV4").call(data).await()
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    suspend fun sendMailSwitchAnnualPlan(data: HashMap<String, String>): Response<Boolean> {
        return try {
            println("-========= sendMailSwitchAnnualPlan ========= ")
            val callableResult = mFirebaseFunctions.getHttpsCallable("sendMailSwitchToAnnualPlan").call(data).await()
            println("data ${callableResult.data}")
            // Success only means the call completed; the returned data is printed but never
            // inspected.
            Response.Success(true)
        } catch (e: Exception){Response.Error(e)}
    }

    /**
     * Despite the method name, this calls the "sendMailWinbackAnnualPlan" function.
     */
    suspend fun sendMailSwitchAnnualPlanCancelling(data: HashMap<String, String>): Response<Boolean> {
        return try {
            println("-========= sendMailSwitchAnnualPlanCancelling ========= ")
            val callableResult = mFirebaseFunctions.getHttpsCallable("sendMailWinbackAnnualPlan").call(data).await()
            println("data ${callableResult.data}")
            Response.Success(true)
        } catch (e: Exception){Response.Error(e)}

    }


}
