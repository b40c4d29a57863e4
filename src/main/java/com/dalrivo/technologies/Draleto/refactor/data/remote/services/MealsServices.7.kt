package com.dalrivo.technologies.Draleto.refactor.data.remote.services

import android.util.Log

import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import com.google.firebase.functions.FirebaseFunctions
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.PlannerData
import java.util.HashMap

import kotlinx.coroutines.tasks.await

/**
 * Writes meal, favourite and report data to Firestore and Cloud Functions. Most methods turn
 * exceptions into Response.Error instead of throwing.
 */
class MealsServices(
    private val mFirestore: FirebaseFirestore,
    private val mFirebaseFunctions: FirebaseFunctions,
    private val mUserRef: CollectionReference
) {




    suspend fun insertNewPlannerSucess(
        plannerData: PlannerData
    ){
        // Failures are only printed and not rethrown, so callers cannot tell whether the report
        // was saved.
        try {
            // document() makes a new auto-id each call, so retrying the same data writes a
            // duplicate document rather than overwriting.
            mFirestore.collection("PlannerSuccess")
                .document()
                .set(plannerData).await()
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    suspend fun insertNewPlannerFail(plannerData: PlannerData){
        try {
            mFirestore.collection("PlannerFail")
                .document()
                .set(plannerData).await()
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    suspend fun reportPlannerFailV2(data: HashMap<String, Any>){
        try {
            mFirestore.collection("ReportPlannerDayFailV2")
                .document()
                .set(data).await()
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    suspend fun saveFoodInFavorities(
        userID: String,
        hashMap: HashMap<String, Any>
    ): Response<String>{
        return try {
            println("----SERVICE saveFoodInFavorities FIREBASE --")
            // Only a random id is generated here and nothing is written to the top-level
            // collection. The id names the new favourite under the user's own subcollection and is
            // returned so the caller can later update the same document through
            // mergeRecipeInFavoritesHashmap.
            val newCollectionName = mFirestore.collection("favoritos")
                .document().id

            mUserRef.document(userID)
                .collection("favoritos")
                .document(newCollectionName)
                .set(hashMap).await()

            Response.Success(newCollectionName)
        }catch (e: Exception){
            Response.Error(e)
        }
    }

    suspend fun insertUploadedProduct(data: MutableMap<String, Any?>): Response<Boolean>{
        return try {
            println("----SERVICE insertUploadedProduct FIREBASE --")
            val newCollectionName = mFirestore.collection("ImagenesProductosUsuarios")
                .document().id

            // This mutates the caller's map, so after the call it also holds the id. The id stored
            // inside the document always equals the document's own name.
            data["idDocumentoProductoUsuario"] = newCollectionName

            mFirestore.collection("ImagenesProductosUsuarios")
                .document(newCollectionName)
                .set(data).await()

            Response.Success(true)
        }catch (e: Exception){
            Response.Error(e)
        }
    }

    suspend fun insertUploadedProductCloudFunction(data: MutableMap<String, Any?>): Response<Boolean>{
        return try {
            println("==== SERVICE insertUploadedProduct FIREBASE $data ====")

            // await() throws if the callable fails, and that error comes back as Response.Error.
            // On success, result.data is only logged, and success is always reported as true.
            val result =  mFirebaseFunctions
                .getHttpsCallable("userProductUpload")
                .call(data)

                .await()


            println("insertUploadedProductCloudFunction")
            println(result.data)

            Response.Success(true)
        }catch (e: Exception){
            println("insertUploadedProductCloudFunction ------")
            e.printStackTrace()
            Response.Error(e)
        }
    }

    suspend fun saveFoodInFilteredCollection(
        hashMap: HashMap<String, Any?>
    ): Response<Boolean>{
        return try {
            println("----SERVICE saveFoodInFilteredCollection FIREBASE --")
            Log.d("hashMap", hashMap.toString())

            // The callable's return value is discarded. Success means only that the call completed
            // without throwing.
            mFirebaseFunctions
                .getHttpsCallable("userUpload")
                .call(hashMap)
                .await()

            Response.Success(true)
        }catch (e: Exception){
            Response.Error(e)
        }
    }

    suspend fun mergeRecipeInFavoritesHashmap(
        userID: String,
        documentId: String,
        hashMap: HashMap<String, Any?>
    ): Response<Boolean>{
        return try {
            println("----SERVHTTP_USER_CREATED_FOODICE updateFoodInFavorites FIREBASE --")


            mUserRef.document(userID)
                .collection("favoritos")
                .document(documentId)
                .set(hashMap, SetOptions.merge()).await()

            Response.Success(true)
        }catch (e: Exception){
            Response.Error(e)
        }
    }

    suspend fun reportBrand(hashMap: HashMap<String, Any>): Response<Boolean>{
        return try {
            println("----SERVICE scan Food label FIREBASE --")

            mFirestore.collection("ReportBrand")
                .document()
                .set(hashMap).await()

            Response.Success(true)
        }catch (e: Exception){
            Log.e("Error","fail", e)
            Response.Error(e)
        }
    }

    suspend fun reportFoodName(hashMap: HashMap<String, Any>): Response<Boolean>{
        return try {
            println("----SERVICE scan Food label FIREBASE --")

            mFirestore.collection("ReportBrand")
                .document()
                .set(hashMap).await()

            Response.Success(true)
        }catch (e: Exception){
            Log.e("Error","fail", e)
            Response.Error(e)
        }
    }

}
