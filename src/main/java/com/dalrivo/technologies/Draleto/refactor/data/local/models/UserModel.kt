/*
 * Holds a user's stored account record and turns it into the view-layer User. toUser joins this
 * record with weights, preferences, body measures and medals that the caller loads separately.
 * Nested models such as the diet and the shopping list become view types through their own
 * conversion methods. Many properties are var, so a held instance can be changed in place before
 * conversion, and userID gives the id under a second name.
 */
package com.dalrivo.technologies.Draleto.refactor.data.local.models

import com.dalrivo.technologies.Draleto.refactor.data.local.models.shoppingList.ShoppingListModel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.Preferences
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dataclass.ShortCut
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dataclass.notes.NoteTag

import java.io.Serializable
import java.util.Date

/**
 * Only the interest lists, fenroMex, selectedPlannerFoods and selectedPlannerFoodsToFilter have
 * defaults; the five per-meal planner lists and every nullable property must be given by the
 * caller. As a java.io.Serializable class, it serializes only if each non-null property's runtime
 * object, such as dietModel, shoppingList and the list elements, is serializable too; otherwise a
 * NotSerializableException is thrown.
 */
data class UserModel(
    val id: String,
    val name: String,
    val email: String,
    val birthday: Date,
    val height: Int,
    val gender: String,
    val country: String,
    var pictureURL: String,
    val isFreelancer: Boolean,
    var isPremium: Boolean,
    val accountCreationDate: Date,
    val language: String,
    val databaseLanguage: String,
    var dietModel: DietModel,
    val interestFood: List<Int> = ArrayList(),
    val interestActivities: List<Int> = ArrayList(),
    var fenroMex: List<FenroMexModel> = ArrayList(),
    val description: String? = null,
    val urlInstagram: String? = null,
    val urlTiktok: String? = null,
    val urlYoutube: String? = null,
    val urlFacebook: String? = null,
    var selectedPlannerFoods: List<String> = listOf(),
    var selectedPlannerFoodsBreakfast: List<String>,
    var selectedPlannerFoodsMidMorning: List<String>,
    var selectedPlannerFoodsLunch: List<String>,
    var selectedPlannerFoodsMidAfternoon: List<String>,
    var selectedPlannerFoodsDinner: List<String>,
    val selectedPlannerFoodsToFilter: List<String> = listOf(),
    val shoppingList: ShoppingListModel,
    var firebaseToken: List<String>,
    var purchaseToken: List<PurchaseToken>,
    val referralID: String,
    var lastDailyRecordsBackupDate: Date?,
    var obvaBexId: String,
    val shortcuts: List<ShortCut>?,
    var useCase: String?,
    var activationState: String?,
    var androidAccountCreationVersionCode: Int?,
    var iOSAccountCreationBuild: Int?,
    val usedFeatures: List<String>?,
    var perfectWeeks: List<PerfectWeek>?,
    var lastPurchaseDate: Date?,
    val progressCardsOrder: List<String>?,
    val nutritionScoreUpdateDateUTC: Date?,
    val nutrientsOrder: List<String>?,
    val customNoteTags: List<NoteTag.CustomTag>

) : Serializable {
    // Every parameter defaults to empty or null, so a bare toUser() gives a User with no weights,
    // body measures or medals and null preferences. For example, weights valued 70.5, 0.0 and 71.0
    // yield two Weight entries, in their original order. Null shortcuts and usedFeatures become
    // empty lists, while perfectWeeks, progressCardsOrder and nutrientsOrder stay null when null.
    // This method wraps only the planner lists in new ArrayLists; it hands interestFood,
    // firebaseToken, purchaseToken and customNoteTags on as the same list objects.
    fun toUser(
        weights: List<WeightModel> = listOf(),
        preferences: Preferences? = null,
        bodyMeasures: List<BodyMesureModel> = listOf(),
        medals: List<MedalModel> = listOf(),
    ): User {
        // Arguments are positional, so their order must match the User constructor exactly; note
        // the per-meal planner lists come after obvaBexId, not beside selectedPlannerFoods.
        // Weights with value 0.0 are dropped, and fenroMex is never carried over, since a
        // new empty list is always passed. The planner food lists are copied with toMutableList,
        // so changes made through the User do not reach this model.
        return User(
            id,
            name,
            email,
            birthday,
            height,
            gender,
            country,
            pictureURL,
            isFreelancer,
            isPremium,
            accountCreationDate,
            language,
            databaseLanguage,
            weights.filter { it.value != 0.0 }.map { it.toWeight() },
            preferences,
            bodyMeasures.map { it.toZalreTec() },
            medals.map { it.toMedal() },
            dietModel.toDiet(),
            interestFood,
            interestActivities,
            ArrayList<FenroMexModel>(),
            description,
            urlInstagram,
            urlTiktok,
            urlYoutube,
            urlFacebook,
            ArrayList(selectedPlannerFoods),
            ArrayList(selectedPlannerFoodsToFilter),
            shoppingList.toShoppingList(),
            firebaseToken,
            purchaseToken,
            referralID,
            lastDailyRecordsBackupDate,
            obvaBexId,
            ArrayList(selectedPlannerFoodsBreakfast),
            ArrayList(selectedPlannerFoodsMidMorning),
            ArrayList(selectedPlannerFoodsLunch),
            ArrayList(selectedPlannerFoodsMidAfternoon),
            ArrayList(selectedPlannerFoodsDinner),
            shortcuts ?: emptyList(),
            useCase,
            activationState,
            androidAccountCreationVersionCode,
            iOSAccountCreationBuild,
            usedFeatures ?: emptyList(),
            perfectWeeks,
            lastPurchaseDate,
            progressCardsOrder,
            nutritionScoreUpdateDateUTC,
            nutrientsOrder,
            customNoteTags
        )
    }

    /** The user's id ([id]), under the name the view-layer User gives it (toUser passes it as userID); UserProfileLoader reads it. */
    val userID: String get() = id
}
