/*
 * Handles the push click and remove broadcasts, logging analytics for each and, on a click,
 * starting the screen the notification targets. onReceive reads the extras map and the message
 * from the broadcast intent and branches on its action. The companion's trackEvent sends the
 * generic push_event and, when given a message, a model-based page event plus a named
 * SensorDataReporter event. serializePush builds the JSON handed to WelcomeActivity under the data
 * key. Anything thrown while reading the intent is swallowed by runCatching.
 */
package com.torbedor.read.kt.receiver

import app.analytics2.SensorDataReporter
import android.content.BroadcastReceiver
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import com.torbedor.iReader.Platform.Collection.behavior.BEvent
import com.torbedor.iReader.app.APP
import com.torbedor.read.kt.statistic.model.ClickPushEventModel
import com.torbedor.read.kt.statistic.model.ContentParam
import com.torbedor.read.kt.statistic.model.GetPushEventModel
import com.torbedor.read.ui.activity.WelcomeActivity
import org.json.JSONArray
import org.json.JSONObject
import app.push2.PushMessage
import app.statistic.PageEventTracker
import app.util.StringUtils

/**
 * 推送通知行为转发广播：接收通知广播后上报埋点，并跳转目标页面。
 */
class PushActionReceiver : BroadcastReceiver() {

	companion object {
		const val ACTION_REMOVE = "com.torbedor.read.push.remove"
		const val ACTION_CLICK = "com.torbedor.read.push.click"
		const val EXTRA_DATA_MAP = "data_map"
		const val EXTRA_PUSH_MSG_ID = "push_msg_id"
		const val EXTRA_PUSH_ID = "push_id"
		const val EXTRA_MESSAGE = "message"
		const val TYPE_CLICK = "click"
		const val TYPE_RECEIVE = "receive"
		const val TYPE_SHOW = "show"

		/**
		 * 埋点上报。
		 */
		fun trackEvent(type: String, map: MutableMap<String, String>?, msg: PushMessage? = null) {
			val analysisMap = map ?: mutableMapOf()
			// Writes into the map taken from the broadcast, so the caller's map gains the type key
			// too.
			analysisMap["type"] = type
			BEvent.iEvent("push_event", "push", analysisMap)

			msg?.let {
				val eventName: String
				val jsonModel: GetPushEventModel?

				when (type) {
					TYPE_CLICK -> {
						// Clicks get the click-specific model subclass; show uses the base
						// GetPushEventModel, and receive sends only the named event without a
						// model.
						jsonModel = ClickPushEventModel()
						SensorDataReporter.setDetailOrReaderSource("push_" + it.pushIdValue)
						eventName = "push_click"
					}
					TYPE_RECEIVE -> {
						eventName = "push_receive"
						jsonModel = null
					}
					TYPE_SHOW -> {
						jsonModel = GetPushEventModel()
						eventName = "push_expose"
					}
					else -> {
						eventName = ""
						jsonModel = null
					}
				}

				populateModel(jsonModel, it)

				if (!StringUtils.isEmpty(eventName)) {
					SensorDataReporter.trackEventPairs(
						eventName,
						"type", it.msgType,
						"push_id", it.pushIdValue,
						"name", it.title,
						"url", it.url,
						"book_id", it.bookId
					)
				}
			}
		}

		private fun populateModel(model: GetPushEventModel?, msg: PushMessage) {
			// No model means nothing goes to PageEventTracker; only click and show reach the
			// assignments below.
			if (model == null) return
			model.type = msg.msgType
			model.push_id = msg.pushIdValue
			model.push_name = msg.title
			model.content = ContentParam.toJsonStr(
				ContentParam(
					"none",
					0,
					if (!StringUtils.isNullString(msg.bookId)) msg.bookId else msg.url,
					if (!StringUtils.isNullString(msg.bookId)) "book" else "page"
				)
			)
			PageEventTracker.handleEvent(model)
		}

		private fun serializePush(msg: PushMessage): String {
			return try {
				JSONObject().apply {
					put("type", msg.subAction)
					put("url", msg.url)
					if (!TextUtils.isEmpty(msg.nativeUrl)) {
						try { put("nativeUrl", JSONObject(msg.nativeUrl)) }
						catch (e: Exception) { put("nativeUrl", msg.nativeUrl) }
					}
					// The books array holds exactly one entry, at index 0, describing the pushed
					// book.
					put("books", JSONArray().put(0, JSONObject().apply {
						put("id", msg.bookId)
						put("name", msg.bookName)
						put("fileName", msg.fileName)
						put("url", msg.url)
					}))
				}.toString()
			} catch (e: Exception) {
				e.printStackTrace()
				""
			}
		}
	}

	/**
	 * 处理推送事件。
	 */
	override fun onReceive(context: android.content.Context?, inIntent: Intent?) {
		if (inIntent != null) {
			runCatching {
				// If the extra is not a map, the cast throws and the outer runCatching ends
				// handling with no event logged.
				val map = inIntent.getSerializableExtra(EXTRA_DATA_MAP) as MutableMap<String, String>?
				val pushMsgId = inIntent.getStringExtra(EXTRA_PUSH_MSG_ID)
				when (inIntent.action) {
					ACTION_CLICK -> {
						runCatching {
							// A missing or mistyped message extra makes this cast throw, which
							// lands in onFailure and logs an error event instead of launching
							// anything.
							val msg = inIntent.getSerializableExtra(EXTRA_MESSAGE) as PushMessage
							// 来源标记
							SensorDataReporter.setDetailOrReaderSource("push_" + msg.getPushIdValue())
							trackEvent("click", map, msg)
							val intent = when (msg.flags) {
								1 -> Intent("android.intent.action.VIEW", Uri.parse(msg.url))
								2, 3 -> {
									val dataStr = serializePush(msg)
									Intent(APP.getAppContext(), WelcomeActivity::class.java).apply {
										addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
										putExtras(Bundle().apply {
											// The flags value travels as text, so flags 3 becomes
											// action "3".
											putString("action", msg.flags.toString())
											putString("data", dataStr)
											putString("pushId", inIntent.getStringExtra(EXTRA_PUSH_ID))
											putString("pushType", "anis")
											putString("pushMsgId", pushMsgId)
											putString("title", msg.title)
											putBoolean("fromPush", true)
										})
										data = Uri.parse("three://push/getui")
									}
								}
								else -> Intent(APP.getAppContext(), WelcomeActivity::class.java)
							}
							// The context here is the application one, and Android only lets it
							// start activities with NEW_TASK set.
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
							APP.getAppContext().startActivity(intent)
						}.onFailure { e ->
							e.message?.let { msg ->
								map?.put("data", "error: $msg\ndata: ${map["data"]}")
							}
							// With a null map the error text is dropped, and trackEvent logs a
							// fresh map holding only type error.
							trackEvent("error", map)
						}
					}
					// A dismissed notification is only logged, with type delete and no message.
					ACTION_REMOVE -> trackEvent("delete", map)
					else -> {}
				}
			}
		}
	}
}
