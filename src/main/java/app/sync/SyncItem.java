/*
 * Holds one synced item: its id, count, version and a status flag, where -1 means inactive, 0
 * active and 1 confirmed.
 */
package app.sync;

/**
 * Sync工具对象
 */
public class SyncItem {

    public static final String STATE_IDLE = "0";

    public static final String STATE_PENDING = "2";

    //物品id
    public String itemId;

    //数量
    public int count;

    //version
    public int version;

    //可能的值：
    //-1: 未激活
    //0：已激活
    //1：已确认
    public int status;


    /**
     * A new item starts inactive with an empty id and zero count and version.
     */
    public SyncItem() {
        itemId = "";
        count = 0;
        version = 0;
        status = -1;
    }

    public void activate() {
        this.status = 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) return false;
        String id = ((SyncItem) obj).itemId;
        return itemId.equals(id);
    }

    public boolean isConfirmed() {
        return status == 1;
    }

    public boolean isActive() {
        return status != -1;
    }

    /**
     * Unlike deactivate, reset also zeroes the count.
     */
    public void reset() {
        count = 0;
        status = -1;
    }

    public void deactivate() {
        status = -1;
    }
}
