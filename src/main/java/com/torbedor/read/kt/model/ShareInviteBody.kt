package com.torbedor.read.kt.model

import com.torbedor.iReader.nativeBookStore.model.LoadMoreBean
import java.io.Serializable

/** The invite page's three friend lists: invited users, those who read, and those who topped up. */
class ShareInviteBody(
    val user_list: ArrayList<InviteUserBean>?,
    val read_user_list: ArrayList<InviteUserBean>?,
    val charge_user_list: ArrayList<InviteUserBean>?
)

/** A friend the user invited: name, avatar and when the friend joined. */
class InviteUserBean(
    val nick: String?,
    val avatar: String?,
    val create_time: String?,
    val user_id: Int,
    val user_group: String?,
    val status: Int
) : LoadMoreBean(), Serializable

/** One page of a paged list: the page counters and its rows. */
class DataPaged<T>(val page: PageBean?, val data: List<T>?)
