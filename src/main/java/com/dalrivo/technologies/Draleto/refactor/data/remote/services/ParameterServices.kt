/*
 * Reads app configuration and experiment settings from Firestore, mostly single documents in the
 * "Parametros" collection, plus a few other collections and one callable Cloud Function. Each
 * fetch suspends on the Firebase task with await. It then wraps the result in Response.Success, or
 * turns any exception into Response.Error, so callers branch on the wrapper instead of catching.
 * The two whole-collection readers return a nullable list instead, with null meaning the read
 * failed. fetchLastNewFeature returns a NewFeatures document id, and
 * fetchNewFeaturesFromCollection reads the Features sub-collection under such an id.
 */
package com.dalrivo.technologies.Draleto.refactor.data.remote.services

import android.content.Context
import android.util.Log
import com.google.firebase.firestore.FirebaseFirestore
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FieldPath
import com.google.firebase.firestore.Query
import com.google.firebase.functions.FirebaseFunctions
import app.notifications4.removeExtraDots
import kotlinx.coroutines.tasks.await
import app.format.SupportHelper

/**
 * Holds the Firebase clients it reads through; the Firestore instance is used during construction
 * to build parameterReference.
 */
class ParameterServices(
    private val firestoreInstance: FirebaseFirestore,
    private val draletoUtilsRefactor: SupportHelper,
    private val mFirebaseFunctions: FirebaseFunctions,
    val applicationContext: Context,
) {

    /**
     * These are server-side names: the parameter collection, the callable function and several
     * experiment documents, so a rename here changes which backend resource is read.
     */
    companion object {
        const val PARAMETER_COLLECTION = "Parametros"
        const val DUMB_KEYWORDS = "dumbKeywords"
        const val NEW_PAYWALL_EXPERIMENT = "NewPaywallExperimentAndroid"
        const val FORCE_FOOD_LOG_TEST_V3 = "ForceFoodLogTestV3"
        const val AB_TESTING_PAYWALL_NEW_STRIKE_PRICE = "ABTestingStrikePrice"
        const val AB_TESTING_SIGN_UP_VISIBILITY = "AbTestingSignUpVisibilitiy"
        const val AB_TESTING_PAYWALL_REMINDER_TRIAL = "ABTestingReminderTrial"
        const val AB_TESTING_AFTER_PAYWALL = "ABtestOfferAfterPaywall"
        const val AB_TESTING_TRACKING_PAYWALL = "AbTestingTrackingPaywall"
    }

    /**
     * Created once per instance and shared by every method that reads a single parameter document
     * by id.
     */
    private val parameterReference = firestoreInstance.collection(PARAMETER_COLLECTION)


    suspend fun fetchFoodVersion(): Response<DocumentSnapshot> {
        try {
            Log.d("LogServices", "========= NewPaywallExperiment =======")
            // A document that does not exist still resolves to a snapshot whose exists() is false,
            // so this returns Success and callers must check exists themselves.
            val querySnapshot = parameterReference.document("CurrentFoodVersion").get().await()
            return Response.Success(querySnapshot)
        } catch (e: Exception) {
            e.printStackTrace()
            return Response.Error(e)
        }
    }

    suspend fun fetchAppBuggedVersions(): Response<DocumentSnapshot> {
        println("----SERVICE fetchAppCurrentStableVersion FIREBASE --")
        return try {
            // Only network or permission failures reach the catch; the snapshot's content is not
            // inspected here.
            val querySnapshot = parameterReference.document("appBuggedVersions").get().await()
            Response.Success(querySnapshot)
        } catch (e: Exception) {
            Response.Error(e)
        }
    }

    suspend fun fetchShowVerifiedSwitch(): Response<DocumentSnapshot> {
        println("----SERVICE fetchShowVerifiedSwitch FIREBASE --")
        return try {
            val task = parameterReference.document("showVerifiedSwitch").get().await()
            Response.Success(task)
        } catch (e: Exception) {
            Response.Error(e)
        }
    }

    suspend fun fetchIsBarcodeActivated(): Response<DocumentSnapshot> {
        println("----SERVICE fetchIsBarcodeActivated FIREBASE --")
        return try {
            // Callers read the flag from the returned snapshot; no field is checked in this
            // method.
            val task = parameterReference.document("barcodeActivated").get().await()
            Response.Success(task)
        } catch (e: Exception) {
            Response.Error(e)
        }
    }

    suspend fun fetchSendProducts(): Response<DocumentSnapshot> {
        return try {
            val task = parameterReference.document("sendProducts").get().await()
            Response.Success(task)
        } catch (e: Exception) {
            Response.Error(e)
        }
    }

    suspend fun fetchElasticVersion(): Response<DocumentSnapshot> {
        return try {
            // The snapshot is printed before returning, which goes to standard output, not Logcat.
            val doc = parameterReference.document("elasticVersion").get().await()
            println("document " + doc + "  ")
            Response.Success(doc)
        } catch (e: Exception) {
            Response.Error(e)
        }
    }

    suspend fun fetchAbTestTrackingLimit(): Response<DocumentSnapshot> {
        println("----SERVICE abTestTrackingLimit FIREBASE --")
        return try {
            val task = parameterReference.document("abTestTrackingLimit").get().await()
            Response.Success(task)
        } catch (e: Exception) {
            e.printStackTrace()
            Response.Error(e)
        }
    }

    suspend fun fetchSearchInOwnDatabase(): Response<DocumentSnapshot> {
        println("----SERVICE fetchSearchInOwnDatabase FIREBASE --")
        return try {
            val task = parameterReference.document("searchInOwnDatabase").get().await()
            Response.Success(task)
        } catch (e: Exception) {
            Response.Error(e)
        }
    }

    suspend fun fetchNPSOnboardingCountries(): Response<DocumentSnapshot> {
        println("----SERVICE fetchNPSOnboardingCountries FIREBASE --")
        return try {
            // Reads from the NPSOnboarding collection rather than parameterReference, unlike the
            // neighbouring parameter fetches.
            val task = firestoreInstance.collection("NPSOnboarding").document("countries").get().await()
            Response.Success(task)
        } catch (e: Exception) {
            Response.Error(e)
        }
    }

    suspend fun notificationNPSCountries(): Response<DocumentSnapshot> {
        return try {
            val task = parameterReference.document("notificationNPSCountries").get().await()
            Response.Success(task)
        } catch (e: Exception) {
            e.printStackTrace()
            Response.Error(e)
        }
    }
    suspend fun fetchNPSNewLogic(): Response<DocumentSnapshot> {
        return try {
            val task = parameterReference.document("NPSNewLogic").get().await()
            Response.Success(task)
        } catch (e: Exception) {
            e.printStackTrace()
            Response.Error(e)
        }
    }


    /**
     * An empty collection yields an empty list, while any failure yields null, so callers can tell
     * the two apart.
     */
    suspend fun fetchNPSOnboardingCountriesDocuments(): List<DocumentSnapshot>? {
        println("----SERVICE fetchNPSOnboardingCountries FIREBASE --")
        return try {
            val task = firestoreInstance.collection("NPSOnboarding").get().await()
            task.documents
        } catch (e: Exception) {
            null
        }
    }

    suspend fun fetchReferralcodeTest(): Response<DocumentSnapshot> {
        return try {
            val doc = parameterReference.document("abTestReferralCodeOnboarding").get().await()
            Response.Success(doc)
        } catch (e: Exception) {
            e.printStackTrace()
            return Response.Error(e)
        }
    }

    /**
     * Finds the newest Android entry in NewFeatures and returns its id only when its appVersion
     * matches the version written in this method.
     */
    suspend fun fetchLastNewFeature(): Response<String> {
        println("----SERVICE fetchLastNewFeature FIREBASE --")
        return try {
            // Filtering on platform while ordering on date normally needs a Firestore composite
            // index; without one the query throws and the method returns Error.
            val task = firestoreInstance.collection("NewFeatures")
                .whereEqualTo("platform", "Android")
                .orderBy("date", Query.Direction.DESCENDING)
                .limit(1)
                .get().await()

            // Success carries this initial value when the query finds nothing or when the versions
            // differ.
            var docId = ""
            var NEW_FEATURE_VERSION = "24.1.2"

            // Keeps the id of the feature whose appVersion matches the app version
            if (!task.isEmpty) {
                // limit(1) means this loop runs at most once, on the most recent feature document.
                for (document in task) {
                    val documentData = document.data
                    val sanitizedValue = documentData["appVersion"].toString().removeExtraDots()
                    NEW_FEATURE_VERSION = NEW_FEATURE_VERSION.removeExtraDots()
                    println("VERSION_BUILDCONFIG_NAME2: $NEW_FEATURE_VERSION")
                    val versionNumberNewFeature =
                        sanitizedValue.toDoubleOrNull()?.let { app.util.UnitConverter.round(it) }
                    val versionBuildConfigName =
                        NEW_FEATURE_VERSION.toDoubleOrNull()?.let { app.util.UnitConverter.round(it) }
                    println("VERSION_NUMBER_NEWFEATURE: $versionNumberNewFeature")
                    println("VERSION_BUILCONFIG_NEWFEATURE: $versionBuildConfigName")
                    // Both values are Double?, so if neither side parses, null equals null and the
                    // document id is still taken.
                    if (versionNumberNewFeature == versionBuildConfigName) {
                        docId = document.id
                    }
                }
            }
            Response.Success(docId)
        } catch (e: Exception) {
            Response.Error(e)
        }
    }

    /**
     * Reads the strike-price experiment document named by the companion constant, and logs the
     * stack trace on failure.
     */
    suspend fun abTestingNewStrikePrice(): Response<DocumentSnapshot> {
        return try {
            val doc =
                parameterReference.document(AB_TESTING_PAYWALL_NEW_STRIKE_PRICE).get().await()
            Response.Success(doc)
        } catch (e: Exception) {
            e.printStackTrace()
            Response.Error(e)
        }
    }

    /**
     * Same pattern as the other experiment readers, for the sign-up visibility document.
     */
    suspend fun abTestNewSignUp(): Response<DocumentSnapshot> {
        return try {
            val doc =
                parameterReference.document(AB_TESTING_SIGN_UP_VISIBILITY).get()
                    .await()
            Response.Success(doc)
        } catch (e: Exception) {
            e.printStackTrace()
            Response.Error(e)
        }
    }

    /**
     * Returns the reminder-trial experiment document; interpreting its fields is left to the
     * caller.
     */
    suspend fun abTestingReminderTrial(): Response<DocumentSnapshot> {
        return try {
            val doc =
                parameterReference.document(AB_TESTING_PAYWALL_REMINDER_TRIAL)
                    .get().await()
            Response.Success(doc)
        } catch (e: Exception) {
            e.printStackTrace()
            Response.Error(e)
        }
    }

    /**
     * Reads the tracking-paywall experiment document named by AB_TESTING_TRACKING_PAYWALL.
     */
    suspend fun abTestingTrackingPaywall(): Response<DocumentSnapshot> {
        return try {
            val doc =
                parameterReference.document(AB_TESTING_TRACKING_PAYWALL)
                    .get().await()
            Response.Success(doc)
        } catch (e: Exception) {
            e.printStackTrace()
            Response.Error(e)
        }
    }

    /**
     * The database-tab experiment id is written inline here rather than taken from a companion
     * constant.
     */
    suspend fun abTestDatabaseTab(): Response<DocumentSnapshot> {
        return try {
            Log.d("LogServices", "======== abTestDatabaseTab ======= ")
            val doc = parameterReference.document("abTestDatabaseTab").get().await()
            Response.Success(doc)
        } catch (e: Exception) {
            e.printStackTrace()
            Response.Error(e)
        }
    }

    /**
     * Calls the callable function named by DUMB_KEYWORDS with no arguments, instead of reading
     * Firestore.
     */
    suspend fun fetchDumbKeywords(): Response<HashMap<*, *>> {
        println("----SERVICE fetchDumbKeywords FIREBASE --")
        return try {
            val taskResponse = mFirebaseFunctions.getHttpsCallable(DUMB_KEYWORDS).call().await()
            // A null or non-map payload makes this cast throw; the exception is caught and
            // returned as Error.
            Response.Success(taskResponse.data as HashMap<*, *>)
        } catch (e: Exception) {
            Response.Error(e)
        }
    }

    /**
     * documentID selects one NewFeatures entry; its Features sub-collection is returned in
     * ascending position order.
     */
    suspend fun fetchNewFeaturesFromCollection(documentID: String): Response<List<DocumentSnapshot>> {
        println("----SERVICE fetchNewFeaturesFromCollection FIREBASE --")
        return try {
            val task =
                firestoreInstance.collection("NewFeatures").document(documentID)
                    .collection("Features").orderBy(FieldPath.of("position")).get().await()
            Response.Success(task.documents)
        } catch (e: Exception) {
            Response.Error(e)
        }
    }

    /**
     * Loads every document in the parameter collection in one read; failure gives null after
     * printing the stack trace, and an empty collection gives an empty list.
     */
    suspend fun fetchAllParamaters(): List<DocumentSnapshot>? {
        return try {
            val collections = parameterReference.get().await()
            collections.documents
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    suspend fun fetchAbTestOneOnboarding(): Response<DocumentSnapshot> {
        return try {
            println("----SERVICE fetchAbTestOneOnboarding FIREBASE --")
            // Reads the fixed ANDROID document of the AbtestOneOnboarding collection, outside
            // parameterReference.
            val task = firestoreInstance.collection("AbtestOneOnboarding").document("ANDROID").get().await()
            Response.Success(task)
        } catch (e: Exception) {
            Response.Error(e)
        }
    }
}
