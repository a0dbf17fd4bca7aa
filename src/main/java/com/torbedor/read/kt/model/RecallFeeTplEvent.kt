/*
 * Has no members; an instance differs from others only by type.
 */
package com.torbedor.read.kt.model

class RecallFeeTplEvent {

}
