package com.torbedor.read.kt.model

/** The end of a PayPal billing agreement; baToken identifies the agreement when it succeeded. */
class EventPaypalAgreementResult(val isSuccess: Boolean, val baToken: String?)
