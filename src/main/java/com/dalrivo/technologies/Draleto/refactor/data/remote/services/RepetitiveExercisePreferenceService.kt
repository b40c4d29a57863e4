package com.dalrivo.technologies.Draleto.refactor.data.remote.services

import android.content.Context
import com.dalrivo.technologies.Draleto.refactor.data.remote.apiclient.CloudFunctionApi
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions

/**
 * The remote service of the repetitive exercise preferences, as its factory and AppComponent
 * build it and hand it to UserRepository2 and DailyRecordRepository2. Those keep the preferences
 * through their own sync and call no member of it yet.
 */
class RepetitiveExercisePreferenceService(
    private val firestoreInstance: FirebaseFirestore,
    private val firebaseFunctions: FirebaseFunctions,
    private val cloudFunctionApi: CloudFunctionApi,
    private val context: Context,
)
