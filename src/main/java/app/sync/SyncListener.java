package app.sync;

import java.util.HashMap;

/**
 * 同步工具配置项变更监听接口
 */
public interface SyncListener {

    /**
     * Item 状态变更时会调用到这个方法
     *
     * @param items 以物品id为键的 SyncItem 表
     */
    void onItemsChanged(HashMap<String, SyncItem> items);
}
