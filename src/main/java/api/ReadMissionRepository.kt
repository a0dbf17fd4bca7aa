package api

import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.model.Data
import com.torbedor.read.kt.model.ReadMissionConfigBean
import com.torbedor.read.kt.model.ReadMissionDescBean
import com.torbedor.read.kt.model.ReadMissionDetailBean
import com.torbedor.read.kt.model.Successful
import retrofit2.Call

/** The reading missions: their list, one mission's progress and rules, and claiming its gifts. */
class ReadMissionRepository : BaseRepository() {

    fun fetchConfigs(): Call<Result<Data<List<ReadMissionConfigBean>>>> {
        val header = buildRequestHeader(false, LinkedHashMap())
        return getStore().getReadMissionIndex(header.sign, header.client, header.timestamp)
    }

    fun fetchDetail(id: String): Call<Result<ReadMissionDetailBean>> {
        val header = buildRequestHeader(false, linkedMapOf("id" to id))
        return getStore().getReadMissionInfo(header.sign, header.client, header.timestamp, id)
    }

    fun fetchDesc(id: String): Call<Result<ReadMissionDescBean>> {
        val header = buildRequestHeader(false, linkedMapOf("id" to id))
        return getStore().getReadMissionDesc(header.sign, header.client, header.timestamp, id)
    }

    fun fetchGift(id: String, giftId: String): Call<Result<Successful>> {
        val header = buildRequestHeader(false, linkedMapOf("id" to id, "gift_id" to giftId))
        return getStore().getReadMissionGift(header.sign, header.client, header.timestamp, id, giftId)
    }
}
