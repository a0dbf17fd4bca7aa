/*
 * Reads and updates the user's profile. fetchUserInfo, fetchUserProfile and updateUserProfile
 * build a header with the flag true and return Retrofit Calls, while fetchUserInfoAsync suspends
 * and returns the Result directly.
 */
package api

import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.model.Successful
import com.torbedor.read.kt.model.UserInfo
import com.torbedor.read.kt.model.UserProfileBody
import org.json.JSONObject
import retrofit2.Call

class UserProfileRepository : BaseRepository() {
    
    fun fetchUserInfo(): Call<Result<UserInfo>> {
        val request = buildRequestHeader(true, null)
        return api.getUserInfo(request.sign, request.client, request.timestamp)
    }

    fun fetchUserProfile(): Call<Result<UserProfileBody>> {
        val request = buildRequestHeader(true, null)
        return api.getUserProfile(request.sign, request.client, request.timestamp)
    }
    suspend fun fetchUserInfoAsync(): Result<UserInfo> {
        return api.getUserInfoByScene(2, 2)
    }

    fun updateUserProfile(nick: String?, sex: String? = "0", birth: String? = ""): Call<Result<Successful>> {
        // The three fields are sent together as one JSON string; JSONObject.put with a null value
        // removes the key, so a null nick, sex or birth is left out instead of being sent as null.
        val json = JSONObject()
        json.put("nick", nick)
        json.put("sex", sex)
        json.put("birth", birth)
        // The same serialized string is put in the header map under "data" and also passed to the
        // call, so both use identical text.
        val request = buildRequestHeader(true, data = mapOf("data" to json.toString()))
        return api.updateUserProfile(request.sign, request.client, request.timestamp, json.toString())
    }

}
