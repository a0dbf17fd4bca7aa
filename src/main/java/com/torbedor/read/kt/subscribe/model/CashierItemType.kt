package com.torbedor.read.kt.subscribe.model

/** An item the cashier can sell: a coin top-up (ChargeBean) or a VIP product (VipProductCashier). */
interface CashierItemType
