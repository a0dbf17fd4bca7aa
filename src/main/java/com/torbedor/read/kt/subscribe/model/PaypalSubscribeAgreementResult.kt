package com.torbedor.read.kt.subscribe.model

/**
 * Paypal
 */
data class PaypalSubscribeAgreementResult (
     val contractId: String,
     val status: String,
     val agreementType: String,
     val outContractId: String,
     val userId: String,
     val outUserId: String,
     val agreementId: String,
     val env: String
)
