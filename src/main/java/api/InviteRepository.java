/*
 * Builds signed requests for invite data. Each method puts its query values into a string map and
 * passes the map to buildRequestHeader with the flag false. The returned sign, client and
 * timestamp become the first three arguments of the suspending ApiService call, and the same
 * values then follow as ordinary arguments. Keep the map keys and values matched to the arguments
 * sent.
 */
package api;

import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.read.kt.model.DataPaged;
import com.torbedor.read.kt.model.InviteUserBean;
import com.torbedor.read.kt.model.ShareInviteBody;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;
import app.net.header.RequestHeaderParam;

/**
 * 邀请数据仓库
 */
public final class InviteRepository extends BaseRepository {

    
    /**
     * 获取分享邀请信息
     * @return 分享邀请信息
     */
    @Nullable
    public final Object fetchShareInvite(int id, @NotNull Continuation<? super Result<ShareInviteBody>> continuation) {
        Map<String, String> params = new LinkedHashMap<>();
        // id goes into the map as decimal text and to getShareInvite as an int.
        params.put("id", String.valueOf(id));
        RequestHeaderParam headers = buildRequestHeader(false, params);
        ApiService store = (ApiService) getStore();
        return store.getShareInvite(headers.sign, headers.client, headers.timestamp, id, continuation);
    }

    /**
     * 默认参数入口：mask 含 4 时 pageSize 取 15
     */
    public static Object fetchUserGroupPage$default(InviteRepository repository, String userGroup, int currentPage, int pageSize, Continuation continuation, int mask, Object marker) {
        // For example, mask 4 gives pageSize 15 and mask 0 keeps the caller's pageSize. No other
        // bit is checked, so userGroup and currentPage are always taken as passed.
        return repository.fetchUserGroupPage(userGroup, currentPage, (mask & 4) != 0 ? 15 : pageSize, continuation);
    }

    
    /**
     * 获取邀请用户列表
     * @param userGroup 用户分组
     * @param currentPage 当前页码
     * @param pageSize 每页数量
     * @return 邀请用户列表
     */
    @Nullable
    public final Object fetchUserGroupPage(@NotNull String userGroup, int currentPage, int pageSize, @NotNull Continuation<? super Result<DataPaged<InviteUserBean>>> continuation) {
        // A HashMap has no fixed iteration order, unlike the LinkedHashMap in fetchShareInvite.
        // Its three keys mirror the three query arguments passed below.
        Map<String, String> params = new HashMap<>();
        params.put("user_group", userGroup);
        params.put("current_page", String.valueOf(currentPage));
        params.put("page_size", String.valueOf(pageSize));
        RequestHeaderParam headers = buildRequestHeader(false, params);
        ApiService store = (ApiService) getStore();
        return store.getShareUserList(headers.sign, headers.client, headers.timestamp, userGroup, currentPage, pageSize, continuation);
    }

}
