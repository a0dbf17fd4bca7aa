package com.torbedor.read.kt.read.models

/** The answer of account/asset/getUserAssetChapterIds: the chapters of a book the user owns. */
class UserAssetChapterIds
