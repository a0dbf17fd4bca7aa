/*
 * Builds a Retrofit call for the user's VIP package information.
 */
package api;

import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.read.kt.model.VipSubscribeInfo;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;

/**
 * VIP 数据仓库
 *
 */
public final class VipRepository extends BaseRepository {

  @NotNull
  public final String serviceName = "VipRepository";

  /**
   * Sent as the first argument of every getMyVipPackage call; speciesId is the only value the
   * caller chooses.
   */
  public final int VIP_TYPE = 2;

  @NotNull
  public final Call<Result<VipSubscribeInfo>> fetchVipSubscribeInfo(int speciesId) {

    ApiService store = (ApiService) getStore();

    return store.getMyVipPackage(VIP_TYPE, speciesId);
  }

}
