/*
 * Defines the popup_window event, with companion helpers that fill it and dispatch it. One helper
 * sends a ClickWindowEventModel for float-window clicks instead. Each helper builds a model, sets
 * the window name, type "9" and config id, copies the id into page_key and sets an arrive key. A
 * second apply block then passes the fully filled model to PageEventTracker.handleEvent.
 */
package com.torbedor.read.kt.statistic.model

import com.torbedor.read.kt.floatviewandbanner.model.FloatViewAndBannerLocalDataItem
import app.kit.ActivityStack
import app.statistic.PageEventTracker

class PopupWindowEventModel : EventModel() {

    var window_name: String = ""        //	弹窗名称
    var window_type: String = ""        //	弹窗类型 9:飘窗
    var window_config_id: String = ""    //	对应弹窗的 ID

    init {
        eventName = "popup_window"

        page_type = "popup_window"

        pointId = "968"

        page = "弹窗"

        // Uses getPreciseTime(4), unlike the other getPreciseTime calls elsewhere in these models.
        event_time = "${ActivityStack.getPreciseTime(4)}"
    }


    /**
     * Marks this model as a popup-window event for any code that checks isPopWindowEvent.
     */
    override fun isPopWindowEvent() = true

    companion object {

        @JvmStatic
        fun trackFloatPopupWindow(localItem: FloatViewAndBannerLocalDataItem?, p_arrive_key: String) {
            PopupWindowEventModel().apply {
                window_name = localItem?.title ?: "none"
                window_type = "9"
                window_config_id = localItem?.id?.toString() ?: "none"
                page_key = window_config_id

                page_arrive_key = p_arrive_key
            }.apply {
                PageEventTracker.handleEvent(this)
            }
        }

        @JvmStatic
        fun traceFloatPopupWindowByView(id: String, name: String) {
            PopupWindowEventModel().apply {

                page_type = "popup_window"
                window_config_id = id
                page_key = (window_config_id)
                page = ("弹窗")
                pointId = ("968")
                window_name = name
                window_type = "9"
                log_version = ("1.0.1")
                page_arrive_key = (EnterBookMallEventModel.s_page_arrive_key)
            }.apply {
                PageEventTracker.handleEvent(this)
            }
        }

        //浮窗点击
        @JvmStatic
        fun trackFloatClickWindow(localItem: FloatViewAndBannerLocalDataItem?, buttonContent: String, p_arrive_key: String) {
            ClickWindowEventModel().apply {
                window_name = localItem?.title ?: "none"
                window_type = "9"
                window_config_id = localItem?.id?.toString() ?: "none"

                page_key = window_config_id

                page_arrive_key = p_arrive_key

                // The button position is dataIndex converted with toInt, and it falls back to 0
                // when the item or the index is null.
                content = ContentParam.toJsonStr(ContentParam(buttonContent, (localItem?.dataIndex?.toInt() ?: 0), "none", "button"))
            }.apply {
                PageEventTracker.handleEvent(this)
            }

        }

        //书架浮窗
        fun trackFloatBookSelfPopupWindow(id: String, name: String) {
            PopupWindowEventModel().apply {
                window_name = name
                window_type = "9"
                window_config_id = id
                page_key = window_config_id

                page_arrive_key = EnterBookShelfEventModel.s_page_arrive_key
            }.apply {
                PageEventTracker.handleEvent(this)
            }
        }

    }
}
