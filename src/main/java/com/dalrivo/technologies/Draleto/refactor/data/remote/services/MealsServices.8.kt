package com.dalrivo.technologies.Draleto.refactor.data.remote.services

import android.util.Log
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import com.google.firebase.functions.FirebaseFunctions
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.tasks.await

/**
 * Every method wraps its Firestore or Functions call and returns Response.Error(e) instead of
 * throwing.
 */
class MealsServices(
    private val mFirestore: FirebaseFirestore,
    private val mFirebaseFunctions: FirebaseFunctions,
    private val mUserRef: CollectionReference
) {




    suspend fun setLikesDislikesRegularItemsStats(
        objectId:String,
        data: HashMap<String,Int>
    ): Response<Boolean> = try {
        // A merge set keeps counters not present in data and creates the stats document on first
        // use.
        mFirestore
            .collection("RegularItemsStats")
            .document(objectId)
            .set(data,SetOptions.merge())
            .await()
        Response.Success(true)
    }catch (e:Exception){
        Response.Error(e)
    }



    suspend fun updateFoodDocumentWithCountLikes(objectId: String, likes:Int, dislikes:Int) : Response<Boolean> = try {
        println("----SERVICE updateFoodDocumentWithCountLikes FIREBASE --")
        val data = hashMapOf<String,Any>("likes" to likes, "dislikes" to dislikes)

        // The existence check picks between update, which fails on a missing document, and a merge
        // set, which creates it. A fetch error is returned as is and nothing is written.
        val resultFirst = fetchFoodDocumentSnapshot(objectId)
        when(resultFirst){
            is Response.Success -> {
                if (resultFirst.data.exists()){
                    println("FOOD EXIST")
                    //si existe el documento
                    mFirestore.collection("alimentosFirebase").document(objectId)
                        .update(data).await()
                }
                else{
                    println("FOOD NOT EXIST")
                    //si no existe el documento
                    mFirestore.collection("alimentosFirebase").document(objectId)
                        .set(data,SetOptions.merge())
                        .await()
                }
            }

            is Response.Error -> {

                return resultFirst
            }
        }

        Response.Success(true)
    }catch (e:Exception){
        Response.Error(e)
    }

    //****************************************** FAVORITES, THIS EVENTS ARE FOR UPLOAD THE CHANGE OF FAVORITES DOCUMENTS*******************************************
    suspend fun saveMealItemInFavorites(
        userID:String,
        hashMap: HashMap<String,Any>
    ): Response<String> = try {
        println("----SERVICE saveMealItemInFavorites FIREBASE --")
        // document() with no id makes a new auto-id reference, so each call adds a favorite, never
        // overwrites one; the generated id is returned so the caller can update it later.
        val result = mUserRef.document(userID).collection("favoritos").document()
        result.set(hashMap, SetOptions.merge()).await()
        Log.d("saveOrDeleteInFavorites","---- save in firebase ---")
        Response.Success(result.id)

    }catch (e:Exception){
        Response.Error(e)
    }


    //update all the document in favorites
    suspend fun updateAllDataMealItemInFavorites(
        userID:String,
        hashMap: HashMap<String,Any>,
        documentId:String
    ): Response<String> = try {
        println("----SERVICE saveMealItemInFavorites FIREBASE --")
        Log.d("saveOrDeleteInFavorites","---- update in firebase ---")
        // A merge set creates the document if absent and keeps fields not named in hashMap, unlike
        // updateFoodInFavorites, which fails when the document is missing.
        val result = mUserRef.document(userID).collection("favoritos").document(documentId)
        result.set(hashMap, SetOptions.merge()).await()

        Response.Success(result.id)

         }catch (e:Exception){
            Response.Error(e)
        }



    //update only the given fields of a particular document in favorites
    suspend fun updateFoodInFavorites(userID:String,foodDocumentId:String,hashMap: HashMap<String, Any>): Response<Boolean> = try {
        println("----SERVHTTP_USER_CREATED_FOODICE updateFoodInFavorites FIREBASE --")
        val documentReference = mUserRef.document(userID).collection("favoritos").document(foodDocumentId)
        // update only writes the given keys and fails if the document does not exist.
        documentReference.update(hashMap).await()
        Response.Success(true)
    }catch (e:Exception) {
        Response.Error(e)
    }

    suspend fun scanFoodPackage(hashMap: HashMap<String,Any>):Response<HashMap<*, *>> = try {
        println("----SERVICE scan Food package FIREBASE --")
        // A payload that is not a HashMap makes this cast throw; the catch below turns that into
        // Response.Error, as it does for a failed call.
        val response = mFirebaseFunctions
            .getHttpsCallable("belraVoMobileDetails")
            .call(hashMap)
            .await()
            .data as HashMap<*,*>
        Response.Success(response)
    }catch (e:Exception){
        Response.Error(e)
    }

    suspend fun scanFoodEstimate(hashMap: HashMap<String,Any>):Response<HashMap<*, *>> = try {
        Log.d("SCAN_FOOD_LABEL","----SERVICE scanFoodEstimate FIREBASE --")
        val response = mFirebaseFunctions
            .getHttpsCallable("belraVoMobileEstimate")
            .call(hashMap)
            .await()
            .data as HashMap<*,*>
        Response.Success(response)
    }catch (e:Exception){
        Response.Error(e)
    }

    /**
     * Sends hashMap to one of two callable functions and returns its map result.
     */
    suspend fun scanFoodLabel(hashMap: HashMap<String,Any>,customStep: String?):Response<HashMap<*, *>> = try {
        println("----SERVICE scan Food label FIREBASE --")
        Log.d("scan foo label hashMap",hashMap.toString())
        // without a custom step the parallel nutrients function is called
        val finalCustomStep = if (customStep == null) "belraVoMobileNutrientsParallel" else "belraVoMobileNutrients"
        println("----SERVICE scan Food label FIREBASE $finalCustomStep --")
        val response = mFirebaseFunctions
            .getHttpsCallable(finalCustomStep)
            .call(hashMap)
            .await()
            .data as HashMap<*,*>
        Response.Success(response)
    }catch (e:Exception){
        Response.Error(e)
    }

}
