package com.dalrivo.technologies.Draleto.refactor.data.remote.services

import com.google.firebase.crashlytics.FirebaseCrashlytics

import G.c_2
import Yk.f_2
import Za.E
import Za.h_2
import android.util.Log
import com.google.firebase.firestore.FirebaseFirestore
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import javax.inject.Inject
import jb.d_2
import jb.n_2

class LogServices @Inject constructor(
    private val firestoreInstance: FirebaseFirestore,
    private val mFirebaseFunctions: d_2,
) {

    /**
     * Returns the matching purchase documents as they are; an empty list is a success, so callers
     * must treat "no purchases" separately from a failed query.
     */
    suspend fun fetchPurchases(userID: String): Response<List<h_2>> {
        return try {
            println("----SERVICE fetchPurchases FIREBASE --")
            val querySnapshot: E =
                c_2.H(
                    firestoreInstance
                        .a("Purchasers")
                        .k(userID, "idUsuario")
                        .c(1),
                    null,
                )
            Response.Success(querySnapshot.c())
        } catch (e: Exception) {
            Response.Error(e)
        }
    }

    /**
     * Reads the referral document whose ID is the user ID; a missing document is still returned as
     * a success.
     */
    suspend fun fetchReferralCodeByUserID(userID: String): Response<h_2> {
        return try {
            println("----SERVICE fetchReferralCodeByUserID FIREBASE $userID --")
            val firstDocument: h_2 =
                c_2.H(
                    firestoreInstance
                        .a("ReferralUsers")
                        .o(userID)
                        .e(),
                    null,
                )
            Response.Success(firstDocument)
        } catch (e: Exception) {
            Response.Error(e)
        }
    }

    /**
     * Looks up a referral document by its exact code, whatever its document ID.
     */
    suspend fun fetchReferralCodeDataByCode(referralCode: String): Response<h_2> {
        return try {
            println("----SERVICE fetchReferralCodeDataByCode FIREBASE $referralCode --")
            // Newest document with this code first; an empty result throws and ends up as an error
            val querySnapshot: E =
                c_2.H(
                    firestoreInstance
                        .a("ReferralUsers")
                        .k(referralCode, "code")
                        .e(2, "creationDate")
                        .c(1),
                    null,
                )
            val firstDocument: h_2 = f_2.U0(querySnapshot.c())
            Response.Success(firstDocument)
        } catch (e: Exception) {
            Response.Error(e)
        }
    }

    suspend fun fetchReferralCodeInReferralUserCollection(code: String): Response<h_2?> {
        return try {
            println("----SERVICE fetchReferralCode FIREBASE $code --")
            val querySnapshot: E =
                c_2.H(
                    firestoreInstance
                        .a("ReferralUsers")
                        .k(code.uppercase(), "codeUpperCase")
                        .c(1),
                    null,
                )
            println(querySnapshot.toString())
            val firstDocumentSnapshot: h_2? = f_2.W0(querySnapshot.c())
            Log.d("firstDocumentSnapshot", firstDocumentSnapshot?.f().toString())
            println(firstDocumentSnapshot.toString())
            Response.Success(firstDocumentSnapshot)
        } catch (e: Exception) {
            Response.Error(e)
        }
    }

    /**
     * Reads one attribution document by its ID; any failure is logged under the use case's name
     * and wrapped as an error.
     */
    suspend fun fetchReportedAtributionDialog(documentID: String): Response<h_2> {
        return try {
            val document: h_2 =
                c_2.H(
                    firestoreInstance
                        .a("SelfReportedAttribution")
                        .o(documentID)
                        .e(),
                    null,
                )
            Response.Success(document)
        } catch (e: Exception) {
            println("SetSelfReportedAttributionUseCase fail")
            Response.Error(e)
        }
    }

    /**
     * Both callable methods send the same request map and differ only in the function name they
     * call.
     */
    suspend fun fetchTallariaResults(data: HashMap<String, Any?>): Response<HashMap<*, *>> {
        return try {
            Log.d("TALLARIA_TEXT", "====== fetchTallariaResults OLD ====== ")
            val result: n_2 =
                c_2.H(
                    mFirebaseFunctions
                        .b("tallariaSearch")
                        .n(data),
                    null,
                )
            Log.d("response", result.a.toString())
            // The callable result is cast to a map without checking its type, so a non-map payload
            // throws ClassCastException and is returned as an error.
            val response: HashMap<*, *> = result.a as HashMap<*, *>
            Response.Success(response)
        } catch (e: Exception) {
            e.printStackTrace()
            // Besides logging, the failure is passed to FirebaseCrashlytics before being wrapped, so callable
            // failures are reported in two places.
            FirebaseCrashlytics.getInstance().recordException(e)
            Response.Error(e)
        }
    }

    suspend fun fetchTallariaResultsNewApi(data: HashMap<String, Any?>): Response<HashMap<*, *>> {
        return try {
            val result: n_2 =
                c_2.H(
                    mFirebaseFunctions
                        .b("scanText")
                        .n(data),
                    null,
                )
            Log.d("TALLARIA_TEXT", "====== fetchTallariaResultsNewApi TESTING ====== ")
            Log.d("response", result.a.toString())
            // Same cast as the older endpoint: a non-map payload from "scanText" ends as an error
            // rather than a success.
            val response: HashMap<*, *> = result.a as HashMap<*, *>
            Response.Success(response)
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
            Response.Error(e)
        }
    }

    /**
     * Despite the name, this reads from the "ReportPlannerDayFail" collection by document ID.
     */
    suspend fun fetchUserDataByDocumentId(
        documentID: String,
    ): Response<HashMap<String, Any>> {
        return try {
            println("----SERVICE fetchUserDataByDocumentId FIREBASE --")
            val userData: h_2 =
                c_2.H(
                    firestoreInstance
                        .a("ReportPlannerDayFail")
                        .o(documentID)
                        .e(),
                    null,
                )
            // The document data is cast to a map, so a document that has no data throws here and
            // the caller gets an error.
            val data: HashMap<String, Any> = userData.f() as HashMap<String, Any>
            Response.Success(data)
        } catch (e: Exception) {
            Response.Error(e)
        }
    }

    /**
     * Finds all "ReportPlannerDayFail" documents whose "userID" field matches; an empty list is a
     * success.
     */
    suspend fun fetchUserDataWithUserID(userID: String): Response<List<h_2>> {
        return try {
            println("----SERVICE fetchUserDataWithUserID FIREBASE --")
            val querySnapshot: E =
                c_2.H(
                    firestoreInstance
                        .a("ReportPlannerDayFail")
                        .k(userID, "userID")
                        .c(1),
                    null,
                )
            Response.Success(querySnapshot.c())
        } catch (e: Exception) {
            Response.Error(e)
        }
    }

}
