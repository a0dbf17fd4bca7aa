/*
 * Both methods build a request header from the same key/value pairs they then send, and return an
 * unexecuted Retrofit Call for the caller to execute or enqueue.
 */
package api

import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.model.Successful
import com.torbedor.read.kt.model.SuccessfulInt
import retrofit2.Call

class AnswerRepository : BaseRepository() {
    
    fun submitAnswer(answerId: Int, content: String): Call<Result<SuccessfulInt>> {
        // The answer id enters the header map as a string, while the API call itself takes the
        // Int.
        val params = hashMapOf("answer_id" to answerId.toString(), "content" to content)
        val request = buildRequestHeader(false, data = params)
        return api.submitHelpAnswer(request.sign, request.client, request.timestamp, answerId, content)
    }

    fun reportPopupClosed(pop_id: String): Call<Result<Successful>> {
        val request = buildRequestHeader(false, data = mapOf("pop_id" to pop_id))
        return api.reportPopupPop(request.sign, request.client, request.timestamp, pop_id)
    }
}
