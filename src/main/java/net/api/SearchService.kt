/*
 * searchWord passes the signature, client, timestamp, word and page size unchanged to the
 * inherited service's getSuggestions call.
 */
package net.api

import com.torbedor.iReader.search.net.RearchSupportList
import com.torbedor.read.search.model.Result
import retrofit2.Call

class SearchService : SearchSuggestHolder() {
  fun searchWord(sign: String, client: String, timestamp: String, word: String, pagesize: Int): Call<Result<RearchSupportList>> {
    return service.getSuggestions(sign, client, timestamp, word, pagesize)
  }
}
