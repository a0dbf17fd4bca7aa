package com.torbedor.read.kt.read.models

/**
 * A book's price (/store/book/price): the first free_chapter_count chapters are free, the rest
 * cost price_per_unit each (base_price for the whole book); fee_unit 10 sells the whole book,
 * 20 by chapter.
 */
data class BookPrice(
    val fee_unit: Int = 20,
    val free_chapter_count: Int = 0,
    val price_per_unit: Int = 0,
    val base_price: Int = 0
)
