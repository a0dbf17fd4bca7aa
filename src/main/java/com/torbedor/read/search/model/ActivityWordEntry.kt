/*
 * Holds a link URL and a search term paired as one activity entry.
 */
package com.torbedor.read.search.model

data class ActivityWordEntry(
    var linkUrl: String,
    var searchTerm: String
)
