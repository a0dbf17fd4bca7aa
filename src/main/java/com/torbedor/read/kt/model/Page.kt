package com.torbedor.read.kt.model

import java.io.Serializable

/** A page of a paged server list (CommentData carries it). */
class Page : Serializable
