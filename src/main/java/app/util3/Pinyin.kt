package app.util3

import pinyin.PinyinHelper

/** The text with each Chinese character written as its pinyin (upper case), for sorting by name. */
fun toPinyin(text: String?): String? {
    if (text == null) return null
    return PinyinHelper.getInstance().toPinyinTokens(text).joinToString("") { it.pinyin }
}
