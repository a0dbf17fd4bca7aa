/*
 * Reports custom view exposures: callers tag views with an event name and a JSON property string,
 * and a detector built in setup calls back with the views currently on screen. Each callback sends
 * one event for every tagged view whose properties differ from what was last reported for that
 * view's hash code. The shared exposedViews map remembers those reports, loses entries for views
 * that leave the displayed list and is emptied when detection is disabled.
 * ClickFreqContent.onClick is read and cleared inside the callback to suppress two frequency
 * events for one pass after a click.
 */
package app.statistic

import android.content.Context
import android.view.View
import com.torbedor.iReader.tools.LOG
import com.torbedor.read.R
import com.torbedor.read.kt.statistic.model.ClickFreqContent
import org.json.JSONException
import org.json.JSONObject
import p8.ExposureBuilder
import app.analytics2.RecommendShelfHolder
import vj.IdListUtil

/**
 * Description :自定义曝光统计
 */
class ExposureTracker private constructor(context: Context) {

    companion object {
        const val TAG = "Statistic"
        /**
         * Views carry their exposure data as tags under these ids, and the callback in setup reads
         * them back by the same ids.
         */
        const val PROPERTY_TAG_ID = R.id.statistic_property_id
        const val MARK_VIEW_TAG_ID = R.id.statistic_mark_view_id
        const val EXPOSURE_EVENT_TAG_ID = R.id.statistic_exposure_event_id

        fun create(context: Context): ExposureTracker {
            return ExposureTracker(context)
        }

        fun markExposure(view: View, event: String) {
            // The mark tag uses the id that setup passes to setMarkViewId.
            view.setTag(MARK_VIEW_TAG_ID, "")
            view.setTag(EXPOSURE_EVENT_TAG_ID, event)
        }

        /**
         * Params are key/value pairs, so ("a","1","b","2") is stored as {"a":"1","b":"2"}. A null
         * key becomes "unknown", and an empty or odd-length list throws before any tag is written.
         */
        fun setProperties(view: View, vararg params: String?) {
            if (params.isEmpty() || params.size % 2 == 1) {
                throw IllegalArgumentException("参数不能为空，且参数个数必须是偶数！")
            } else {
                val jsonObject = JSONObject()
                var index = 0

                try {
                    for (param in params) {
                        val curIndex = index++
                        if (curIndex % 2 == 0 && index < params.size) {
                            jsonObject.put(param ?: "unknown", params[index])
                        }
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                view.setTag(PROPERTY_TAG_ID, jsonObject.toString())
            }
        }

        fun setProperties(view: View, js: JSONObject) {
            view.setTag(PROPERTY_TAG_ID, js.toString())
        }

        fun clearTags(view: View) {
            // Blank tags fail the isNotBlank check in the exposure callback, so a cleared view is
            // no longer reported.
            view.setTag(EXPOSURE_EVENT_TAG_ID, "")
            view.setTag(PROPERTY_TAG_ID, "")
        }
    }

    /**
     * Maps a view's hashCode to the property JSON last reported for it, so the same view with
     * unchanged properties is reported once while it stays displayed.
     */
    val exposedViews = HashMap<Int, String>()

    init {
        setup(context)
    }

    fun setup(context: Context) {
        // start() runs last, after every option and callback is set, and the setup runs from init,
        // so tracking begins as soon as an instance is created.
        ExposureBuilder(context)
            .setMarkViewId(R.id.statistic_mark_view_id)          // 标记View的id
            .setIntervalMillis(10)                          // 检测周期
            .setThreshold(1)                                // 曝光阈值
            .setIncludeHidden(false)
            .setReportOnce(true)
            .setAutoStart(true)                             // 设置自动触发
            .setActivityName(IdListUtil.of("com.torbedor.read.ui.activity.WelcomeActivity"))
            .setPackagePrefix("com.torbedor")               // 设置包名前缀
            .setOnEnabledChanged { enabled ->
                if (!enabled) {
                    // Clearing the history means every view is reported again once detection is
                    // enabled.
                    exposedViews.clear()
                }
            }
            .setOnExposure { displayViews ->
                val iterator = displayViews.iterator()
                val addExposedViews = HashMap<Int, String>()
                var count = 0
                val maxSize = displayViews.size

                // An empty display list still clears the click flag, because the per-view reset
                // below never runs.
                if (maxSize == 0) {
                    ClickFreqContent.onClick = false
                }

                while (iterator.hasNext()) {
                    count++
                    val view = iterator.next() as View

                    try {
                        // A view without both tags makes these casts throw, and the catch below
                        // logs it and moves on to the next view.
                        val exposureEvent = view.getTag(EXPOSURE_EVENT_TAG_ID) as String
                        val propertyJson = view.getTag(PROPERTY_TAG_ID) as String

                        if (exposureEvent.isNotBlank() && propertyJson.isNotBlank()) {
                            // The equals check compares against the last reported JSON. For
                            // example, if view A was reported with {"p":1} and now carries
                            // {"p":2}, it is reported again.
                            val contains = exposedViews[view.hashCode()].equals(propertyJson)
                            if (!contains) {
                                // 用户点击后，第一次触发的曝光数据
                                if (!ClickFreqContent.onClick ||
                                    exposureEvent != "get_freq_block" && exposureEvent != "get_freq_position"
                                ) {
                                    // While onClick is true, get_freq_block and get_freq_position
                                    // are skipped and are not recorded, so they can fire on a
                                    // later pass.
                                    handleBookshelfTestExpose(exposureEvent, propertyJson)
                                    PageEventTracker.trackPageEvent(exposureEvent, JSONObject(propertyJson))
                                    // New reports go into a separate map and are merged only after
                                    // pruning, so exposedViews is not changed during this loop.
                                    addExposedViews[view.hashCode()] = propertyJson
                                }
                            }
                        }


                    } catch (e: Exception) {
                        LOG.E(TAG, e.toString())
                    }

                    // The flag is reset after the last view, so every view in this pass sees the
                    // same onClick value.
                    if (count == maxSize) {
                        if (ClickFreqContent.onClick) {
                            ClickFreqContent.onClick = false
                        }
                    }

                }

                // 移除已不在可见列表中的View记录
                val invisibleKeys = ArrayList<Int>()
                val keyIterator: Iterator<*> = exposedViews.keys.iterator()

                while (keyIterator.hasNext()) {
                    val key = keyIterator.next() as Int
                    var view: View? = null
                    val viewIterator = displayViews.iterator()

                    while (viewIterator.hasNext()) {
                        val item = viewIterator.next()
                        // A key is kept only if some displayed view has the same hashCode. If A
                        // was recorded and the list is now [B], A's entry is dropped, and A is
                        // reported again when it returns.
                        if (item.hashCode() == key) {
                            view = item
                            break
                        }
                    }

                    if (view == null) {
                        invisibleKeys.add(key)
                    }
                }

                val invisibleIterator: Iterator<*> = invisibleKeys.iterator()

                while (invisibleIterator.hasNext()) {
                    val key = invisibleIterator.next() as Int
                    exposedViews.remove(key)
                }

                exposedViews.putAll(addExposedViews)
            }.start()
    }

    /**
     * This only acts on bookshelf_test_expose. Both ids must parse as integers; an empty or
     * non-numeric value throws, and the exception is swallowed, so no update is made.
     */
    private fun handleBookshelfTestExpose(eventId: String, lastAttrs: String) {
        if ("bookshelf_test_expose" == eventId) {
            try {
                val `object` = JSONObject(lastAttrs)
                val bookId = `object`.optString("book_id")
                val testId = `object`.optString("bookshelf_test_id")
                RecommendShelfHolder.launchUpdate(
                    Integer.parseInt(
                        testId
                    ), Integer.parseInt(bookId)
                )
            } catch (e: Exception) {
            }
        }
    }
}
