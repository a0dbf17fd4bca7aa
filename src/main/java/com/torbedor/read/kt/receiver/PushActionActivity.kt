/*
 * Turns a tapped or dismissed push notification into analytics events and, for a tap, into a
 * launch of the target screen. The activity has no screen of its own: onCreate and onNewIntent
 * pass the intent to handlePushIntent and then finish. trackEvent always logs a generic
 * push_event. When it is given a PushMessage, it also fills a page-event model through
 * populateModel and sends a named SensorDataReporter event. serializePush packs the message into
 * the JSON string that WelcomeActivity receives as its data extra.
 */
package com.torbedor.read.kt.receiver

import app.analytics2.SensorDataReporter
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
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
 * 推送通知行为转发 Activity：上报埋点，并跳转目标页面。
 */
class PushActionActivity : FragmentActivity() {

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
			// The caller's map is written into, so the type key lands in the same map the intent
			// carried; a null map is replaced by a fresh empty one.
			val analysisMap = map ?: mutableMapOf()
			analysisMap["type"] = type
			BEvent.iEvent("push_event", "push", analysisMap)

			// In this file only the click path passes a message, so the delete and error calls
			// skip this block and log just the generic event.
			msg?.let {
				val eventName: String
				val jsonModel: GetPushEventModel?

				when (type) {
					TYPE_CLICK -> {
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
						// An unknown type gets no model and an empty name, so neither
						// populateModel nor trackEventPairs reports anything.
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
			if (model == null) return
			model.type = msg.msgType
			model.push_id = msg.pushIdValue
			model.push_name = msg.title
			// The content points at the book when bookId is set and at the url otherwise: bookId
			// "123" gives id "123" with kind "book", while a null-string bookId gives the url with
			// kind "page".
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
						// A nativeUrl that parses as a JSON object is nested as an object; any
						// other text is stored as the raw string.
						try { put("nativeUrl", JSONObject(msg.nativeUrl)) }
						catch (e: Exception) { put("nativeUrl", msg.nativeUrl) }
					}
					put("books", JSONArray().put(0, JSONObject().apply {
						put("id", msg.bookId)
						put("name", msg.bookName)
						put("fileName", msg.fileName)
						put("url", msg.url)
					}))
				}.toString()
			} catch (e: Exception) {
				// Any failure yields an empty string, which is still passed on as the data extra.
				e.printStackTrace()
				""
			}
		}
	}

	/**
	 * 处理推送事件后立即关闭。
	 */
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		handlePushIntent(this, intent)
		finish()
	}

	override fun onNewIntent(intent: Intent?) {
		super.onNewIntent(intent)
		handlePushIntent(this, intent)
		finish()
	}

	private fun handlePushIntent(context: android.content.Context?, intent: Intent?) {
		intent?.let { inIntent ->
			runCatching {
				val map = inIntent.getSerializableExtra(EXTRA_DATA_MAP) as MutableMap<String, String>?
				val pushMsgId = inIntent.getStringExtra(EXTRA_PUSH_MSG_ID)
				when (inIntent.action) {
					ACTION_CLICK -> {
						runCatching {
							val msg = inIntent.getSerializableExtra(EXTRA_MESSAGE) as PushMessage
							// 来源标记
							SensorDataReporter.setDetailOrReaderSource("push_" + msg.getPushIdValue())
							trackEvent(TYPE_CLICK, map, msg)
							// Flags 1 opens the url in whatever app handles VIEW. Flags 2 and 3
							// open WelcomeActivity with the serialized message and the flags value
							// as the action extra, for example "2". Any other value just opens
							// WelcomeActivity.
							val intent = when (msg.flags) {
								1 -> Intent("android.intent.action.VIEW", Uri.parse(msg.url))
								2, 3 -> {
									val dataStr = serializePush(msg)
									Intent(APP.getAppContext(), WelcomeActivity::class.java).apply {
										addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
										putExtras(Bundle().apply {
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
							// The launch goes through the application context rather than an
							// Activity, and Android requires NEW_TASK for that.
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
							APP.getAppContext().startActivity(intent)
						}.onFailure { e ->
							e.message?.let { msg ->
								map?.put("data", "error: $msg\ndata: ${map["data"]}")
							}
							// A failed cast or launch prefixes the map's data entry with "error: "
							// and the exception message, followed by a newline and the old data,
							// then logs it as type error; a null map sends the error event without
							// that text.
							trackEvent("error", map)
						}
					}
					ACTION_REMOVE -> trackEvent("delete", map)
					else -> {}
				}
			}
		}
	}
}
