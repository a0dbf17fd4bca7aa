/*
 * Plain holder for a gift store page; its group and gift lists start empty rather than null, so
 * callers can add to them directly.
 */
package bookstore.model;

import java.util.ArrayList;
import java.util.List;

public class GiftStore {

    public String iconUrl;
    public List<GiftGroup> groups=new ArrayList<> ();
    public List<GiftInfo> gifts=new ArrayList<> ();

    public String banner;
    public String moreUrl;
    public String header;
    public String footer;
    public boolean hasMore;
    public String link;
    public String tip;
    public boolean isFree;
}
