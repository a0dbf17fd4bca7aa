package app.messagecenter;

import android.text.TextUtils;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.app.IreaderApplication;

import app.message.BannerConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * 小红点管理器
 */
public class RedPointManager
{
    /**
     * Count sent when neither the provider nor the message entry gives a value.
     */
    public static final int NO_POINT = -1;
    /**
     * Keyed by BannerConfig.url; the posted Runnable and the CountProvider get this same map, so
     * they see changes made before the Runnable runs.
     */
    public Map<String, BannerConfig> items = new HashMap<>();
    public CountProvider countProvider;
    public CountListener countListener;

    /**
     * Created eagerly; the field is public and non-final, so getInstance returns whatever it holds
     * at the time of the call.
     */
    public static RedPointManager INSTANCE = new RedPointManager();

    public static RedPointManager getInstance()
    {
        return INSTANCE;
    }

    public interface CountProvider
    {
        /**
         * 计算并返回小红点上应该显示的数字
         *
         * @param items 当前可用的消息点列表
         * @return -1表示无点，0表示小点，大于0则返回的值就是显示的数字
         */
        int computeCount(Map<String, BannerConfig> items);
    }

    public interface CountListener
    {
        /**
         * @param count -1表示无点，0表示小点，大于0则返回的值就是显示的数字
         */
        void onCountChanged(int count);
    }

    public void dispatchCount(int count)
    {
        if (countListener != null)
        {
            countListener.onCountChanged(count);
        }
    }

    public void setCountProvider(CountProvider countProvider)
    {
        this.countProvider = countProvider;
    }

    public void setCountListener(CountListener countListener)
    {
        this.countListener = countListener;
    }

    /**
     * 根据items中的数据缓存后并触发监听回调
     */
    public void refreshRedPoints()
    {
        if (items.size() > 0)
        {
            String json = BannerConfig.toJsonArray(items.values());
            SPHelperTemp.getInstance().setString("redPointJson", json);
        } else
        {
            SPHelperTemp.getInstance().setString("redPointJson", "");
        }

        // Saving has already happened on the caller's thread; only the count calculation and the
        // listener call run later on the application handler.
        IreaderApplication.getInstance().getHandler().post(new Runnable()
        {
            @Override
            public void run()
            {
                int count = NO_POINT;
                if (countProvider != null)
                {
                    count = countProvider.computeCount(items);
                } else
                {
                    //默认展示消息中心的小红点数据
                    BannerConfig bannerConfig = items.get("open://message");
                    if (bannerConfig != null && bannerConfig.isShow)
                    {
                        // Example: type 0 gives 0, a plain dot; type 1 with number 5 sends 5. A
                        // missing or hidden entry keeps NO_POINT.
                        count = bannerConfig.type == 0 ? 0 : bannerConfig.number;
                    }
                }

                dispatchCount(count);
            }
        });
    }

    /**
     * 从缓存中获取
     */
    public void loadFromCache()
    {
        String redPointJson = SPHelperTemp.getInstance().getString("redPointJson", "");
        // An empty string, which refreshRedPoints stores for an empty map, means there is nothing
        // to load.
        if (!TextUtils.isEmpty(redPointJson))
        {
            try
            {
                JSONArray array = new JSONArray(redPointJson);
                if (array.length() > 0)
                {
                    for (int i = 0; i < array.length(); ++i)
                    {
                        BannerConfig redPoint = BannerConfig.fromJson(array.getJSONObject(i));
                        if (redPoint != null)
                        {
                            // Loaded entries replace existing ones with the same url; if parsing
                            // fails partway, the entries already put are kept.
                            items.put(redPoint.url, redPoint);
                        }
                    }
                }
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Drops only the callbacks; the items and the saved JSON stay.
     */
    public void clear()
    {
        countProvider = null;
        countListener = null;
    }

    /**
     * 添加消息点
     */
    public void addItems(List<BannerConfig> items)
    {
        // A null or empty list changes nothing and skips the refresh; within one list, a later
        // config with the same url replaces an earlier one.
        if (items != null && items.size() != 0)
        {
            for (BannerConfig bannerConfig : items)
            {
                this.items.put(bannerConfig.url, bannerConfig);
            }
            // 添加的情况下，需要更新下小红点
            refreshRedPoints();
        }
    }

    /**
     * 若 systemNum 与 userNum 均为0，则从列表中将其删除
     *
     * @return 是否被删除
     */
    public boolean removeIfInactive(String url)
    {
        BannerConfig config = items.get(url);
        // Only systemNum and userNum are checked here, while putItem also requires number to be 0
        // before removing.
        if (config != null && config.systemNum == 0 && config.userNum == 0)
        {
            items.remove(url);

            refreshRedPoints();
            return true;
        }
        return false;
    }

    public BannerConfig getItem(String url)
    {
        return items.get(url);
    }

    public void putItem(String url, BannerConfig config)
    {
        // Acts only on a url already in the map with a non-null config; otherwise nothing changes
        // and nothing is refreshed. A config whose number, systemNum and userNum are all 0 removes
        // the entry instead of storing it.
        if (items.get(url) != null && config != null)
        {
            if (config.number == 0 && config.systemNum == 0 && config.userNum == 0)
            {
                items.remove(url);
            } else
            {
                items.put(url, config);
            }

            refreshRedPoints();
        }
    }
}
