/*
 * Builds Retrofit calls for checking and fetching VIP payment compensation. Each method returns a
 * Call that has not yet run, so the caller decides whether to execute it or enqueue it.
 */
package api;

import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.read.kt.model.CompensateInfo;
import com.torbedor.read.kt.model.ResultCompensate;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;

public final class CompensateRepository extends BaseRepository {

    @NotNull
    public final String serviceName = "CompensateRepository";

    /**
     * 检查支付VIP订单补偿
     */
    @NotNull
    public final Call<Result<CompensateInfo>> fetchCompensateInfo() {
        ApiService store = (ApiService) getStore();
        return store.checkVipCompensate();
    }

    /**
     * 获取支付VIP订单补偿
     */
    @NotNull
    public final Call<ResultCompensate> fetchVipPayCompensation() {
        // Logs under the tag "devuser" each time the Call is built, not when it runs.
        LOG.E("devuser", "getPayForVip" );
        ApiService store = (ApiService) getStore();
        return store.getPayForVip();
    }

}
