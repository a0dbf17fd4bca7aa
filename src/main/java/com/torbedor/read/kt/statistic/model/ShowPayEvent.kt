/*
 * Builds the pay-page show event from recharge ways that are passed in or stored beforehand in a
 * shared companion list. getShowPayEvent uses up that list, and isDefaultPayWay compares a pay way
 * with the list's first entry.
 */
package com.torbedor.read.kt.statistic.model

import com.torbedor.read.kt.topup.model.RechargeWayWrapV2
import app.kit.ActivityStack

/**
 * 支付页面展示
 */
class ShowPayEvent : EventModel() {
	/**
	 * 充值方式集合，逗号连接
	 */
	var recharge_types: String? = ""

	/**
	 * 默认充值方式
	 */
	var default_recharge_type: String? = ""

	/**
	 * 默认充值金额
	 */
	var default_pay_amount: String? = ""

	/**
	 * 默认充值档位
	 */
	var default_fee_id: String? = ""

	/**
	 * 表示充值发起页面
	 */
	var recharge_page: String? = ""

	companion object {
		/**
		 * 充值方式集合
		 */
		var rechargeList: List<RechargeWayWrapV2>? = null
		fun getShowPayEvent(
			defaultAmount: String?,
			defaultFeeId: String?,
			page: String,
			list: ArrayList<RechargeWayWrapV2>? = null
		): ShowPayEvent? {
			val show_Pay_event = ShowPayEvent()
			val rechargeList = if (list != null) list else ShowPayEvent.rechargeList
			if (rechargeList == null || rechargeList.isEmpty()) {
				return null
			}
			// The default joinToString separator is ", ", so way ids 3 and 7 give "3, 7".
			show_Pay_event.recharge_types = rechargeList.joinToString { it.way.id.toString() }
			show_Pay_event.default_recharge_type = rechargeList[0].way.id.toString()
			show_Pay_event.default_pay_amount = defaultAmount
			show_Pay_event.default_fee_id = defaultFeeId
			// The shared list is cleared even when a list was passed in, so a later
			// isDefaultPayWay call without a list returns false.
			ShowPayEvent.rechargeList = null
			show_Pay_event.recharge_page = page
			return show_Pay_event
		}

		/**
		 * 用户使用的是默认的支付方式
		 */
		fun isDefaultPayWay(payWay: Int, list: List<RechargeWayWrapV2>? = null): Boolean {
			val rechargeList = if (list != null) list else rechargeList
			// Only the first entry counts, so a first id of 2 with payWay 2 gives true.
			return if (rechargeList == null || rechargeList.isEmpty() || rechargeList[0] == null || rechargeList[0].way == null) false else rechargeList[0].way.id == payWay
		}
	}

	init {
		eventName = "show_pay"
		event_time = ActivityStack.getPreciseTime().toString()
	}
}
