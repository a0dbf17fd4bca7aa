/*
 * Bundles the VIP page's products, privileges and user membership. parsePageData builds it from a
 * response body and hands each entry to the parse method of VipProduct, VipPrivilege or
 * VipMembership.
 */
package app.vip;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class VipPageData {

    public VipMembership userVipInfo; //用户权益
    public List<VipPrivilege> privileges; //vip权益
    public List<VipProduct> products;

    public List<VipPrivilege> getPrivileges() {
        return privileges;
    }

    public VipMembership getUserVipInfo() {
        return userVipInfo;
    }

    public List<VipProduct> getProducts() {
        return products;
    }

    public void setPrivileges(List<VipPrivilege> privilegeList) {
        this.privileges = privilegeList;
    }

    public void setProducts(List<VipProduct> productList) {
        this.products = productList;
    }

    public void setUserVipInfo(VipMembership membership) {
        this.userVipInfo = membership;
    }

    /**
     * Any exception, including one from a null body, makes the whole page null. An absent or empty
     * items or privileges array leaves that list null rather than empty, and an absent
     * user_vip_info leaves userVipInfo null.
     */
    public static VipPageData parsePageData(JSONObject body) {
        try {
            VipPageData pageData = new VipPageData();
            JSONArray array = body.optJSONArray("items");
            if (array != null && array.length() > 0) {
                List<VipProduct> list = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    // getJSONObject throws when an element is not an object, which discards the
                    // whole page. An entry whose own parser returns null is kept as a null
                    // element.
                    VipProduct product = VipProduct.parseProduct(array.getJSONObject(i));
                    list.add(product);
                }
                pageData.setProducts(list);
            }
            array = body.optJSONArray("privileges");
            if (array != null && array.length() > 0) {
                List<VipPrivilege> list = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    VipPrivilege privilege = VipPrivilege.parsePrivilege(array.getJSONObject(i));
                    list.add(privilege);
                }
                pageData.setPrivileges(list);
            }
            JSONObject item = body.optJSONObject("user_vip_info");
            if (item != null) {
                VipMembership vipMembership = VipMembership.parseMembership(item);
                pageData.setUserVipInfo(vipMembership);
            }
            return pageData;
        } catch (Exception e) {
            return null;
        }
    }

}
