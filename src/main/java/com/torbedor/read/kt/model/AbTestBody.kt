package com.torbedor.read.kt.model

/** The whole A/B test configuration of the user (/common/ab_test/conf). */
class AbTestBody
