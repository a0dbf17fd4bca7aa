/*
 * Serializable pair of a name and a numeric dialing code whose natural order puts larger codes
 * first.
 */
package app.account;

import java.io.Serializable;

/**
 * 地区名称与区号，按区号降序排列
 */
public class RegionCode implements Serializable, Comparable<RegionCode> {

    public static final long serialVersionUID = 7793628999094101798L;
    public String name;
    public String code;

    public RegionCode(String name, String code) {
        this.code = code;
        this.name = name;
    }

    @Override
    public int compareTo(RegionCode another) {
        // With codes "7" and "44" the result is 37 for "7", so "44" sorts first. A non-numeric
        // code throws.
        int cmp = Integer.parseInt(another.code) - Integer.parseInt(this.code);
        return cmp;
    }
}
