package com.torbedor.iReader.read.Search;

/**
 * One hit of a full-text search in the open book: where it starts and ends, and the text around it.
 */
public class SearchItem {
    public String mSearchPositionS;
    public String mSearchPositionE;
    public String mSearchSummary;
}
