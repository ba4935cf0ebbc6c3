/*
 * Builds addresses of server pages for each content type, with a fixed account parameter and the
 * item id in the query. When a non-empty code is given, an extra scode parameter is appended with
 * that code passed through ScodeUtils.encode; otherwise the plain address is returned. Ids are
 * inserted as given, so a null id becomes the text null.
 */
package com.ralnevio.wanzhuanchangji.utils;

import com.ralnevio.wanzhuanchangji.core.utils.CoreStringUtils;
import com.ralnevio.wanzhuanchangji.data.LoginBean;

public class UrlBuilder{
	public static String buildMyLuckMoneysUrl(String uid){
		// An empty uid yields an empty string instead of an address.
		if(CoreStringUtils.isEmpty(uid))return "";
		String url =  String.format("http://www.app-server.example/wweb_8/myluck_moneys.php?accid=118&uid=%s", uid);
		// Here the scode is derived from the uid itself rather than passed in separately.
		url +=  "&scode=" + ScodeUtils.encode(uid);
		return url;
	}
	
    /**
     * Appends with & because url is expected to carry a query already. With no login or an empty
     * id, the url comes back unchanged.
     */
    public static String attachScode(String url, LoginBean loginBean) {
		if(loginBean!=null &&!CoreStringUtils.isEmpty(loginBean.id)){
			url += "&scode=" + ScodeUtils.encode(loginBean.id);
		}
		return url;
	}

    /**
     * With id 42 and an empty scode, the result ends in yellow.php?accid=118&id=42.
     */
    public static String buildYellowUrl(String id,String scode) {
    	if(CoreStringUtils.isEmpty(scode)){
    		return String.format("http://www.app-server.example/wweb_8/yellow.php?accid=118&id=%s", id);
    	}
    	return String.format("http://www.app-server.example/wweb_8/yellow.php?accid=118&id=%s", id) + "&scode=" + ScodeUtils.encode(scode);
    }
    
    /**
     * 获取一元产品详情url 
     * @param productId
     * @param typeId
     * @return
     */
    public static String buildProductDetailUrl(String productId, String typeId,String scode) {
    	if(CoreStringUtils.isEmpty(scode)){
    		// Positional %1$s and %2$s place productId and then typeId: pid 7 with tid 3 gives
    		// …&pid=7&tid=3.
    		return String.format("http://www.app-server.example/wweb_8/1yuan_products_detail.php?accid=118&pid=%1$s&tid=%2$s", productId, typeId);
        }else{
        	return String.format("http://www.app-server.example/wweb_8/1yuan_products_detail.php?accid=118&pid=%1$s&tid=%2$s", productId, typeId) + "&scode=" + ScodeUtils.encode(scode);
        }
	}
    
    /**
     * Gives the same result as attachScode for the same arguments.
     */
    public static String attachLoginScode(String url, LoginBean loginBean) {
		if(loginBean!=null &&!CoreStringUtils.isEmpty(loginBean.id)){
			url += "&scode=" + ScodeUtils.encode(loginBean.id);
		}
		return url;
	}
    
    /**
     * Luck money detail page; the code, when present, is encoded before it is appended.
     */
    public static String buildLuckMoneyDetailUrl(String id,String scode){
    	if(CoreStringUtils.isEmpty(scode)){
    		return String.format("http://www.app-server.example/wweb_8/luck_moneys_detail.php?accid=118&id=%s", id);
    	}
    	return String.format("http://www.app-server.example/wweb_8/luck_moneys_detail.php?accid=118&id=%s", id) + "&scode=" + ScodeUtils.encode(scode);
    }
    
    /**
     * Product page, following the same empty-or-encoded scode rule.
     */
    public static String buildProductUrl(String id,String scode) {
    	if(CoreStringUtils.isEmpty(scode)){
    		return String.format("http://www.app-server.example/wweb_8/product.php?accid=118&id=%s", id);
    	}
    	return String.format("http://www.app-server.example/wweb_8/product.php?accid=118&id=%s", id) + "&scode=" + ScodeUtils.encode(scode);
    }
    /**
     * News page, following the same empty-or-encoded scode rule.
     */
    public static String buildNewsUrl(String id,String scode) {
    	if(CoreStringUtils.isEmpty(scode)){
    		return String.format("http://www.app-server.example/wweb_8/news.php?accid=118&id=%s", id);
    	}
    	return String.format("http://www.app-server.example/wweb_8/news.php?accid=118&id=%s", id) + "&scode=" + ScodeUtils.encode(scode);
    }
    
    /**
     * Used-item page, following the same empty-or-encoded scode rule.
     */
    public static String buildUsedItemUrl(String id,String scode) {
    	if(CoreStringUtils.isEmpty(scode)){
    		return String.format("http://www.app-server.example/wweb_8/useditem.php?accid=118&id=%s", id);
    	}
    	return String.format("http://www.app-server.example/wweb_8/useditem.php?accid=118&id=%s", id) + "&scode=" + ScodeUtils.encode(scode);
    }
    
    /**
     * House page, following the same empty-or-encoded scode rule.
     */
    public static String buildHouseUrl(String id,String scode) {
    	if(CoreStringUtils.isEmpty(scode)){
    		return String.format("http://www.app-server.example/wweb_8/house.php?accid=118&id=%s", id);
    	}
    	return String.format("http://www.app-server.example/wweb_8/house.php?accid=118&id=%s", id) + "&scode=" + ScodeUtils.encode(scode);
    }
    
    /**
     * Forum post detail page, following the same empty-or-encoded scode rule.
     */
    public static String buildBbsDetailUrl(String id,String scode) {
    	if(CoreStringUtils.isEmpty(scode)){
    		return String.format("http://www.app-server.example/wweb_8/bbs_detail.php?accid=118&id=%s", id);
    	}
    	return String.format("http://www.app-server.example/wweb_8/bbs_detail.php?accid=118&id=%s", id) + "&scode=" + ScodeUtils.encode(scode);
    }
    
    /**
     * Shop page, following the same empty-or-encoded scode rule.
     */
    public static String buildShopUrl(String id,String scode) {
    	if(CoreStringUtils.isEmpty(scode)){
    		return String.format("http://www.app-server.example/wweb_8/shop.php?accid=118&id=%s", id);
    	}
    	return String.format("http://www.app-server.example/wweb_8/shop.php?accid=118&id=%s", id) + "&scode=" + ScodeUtils.encode(scode);
    }
    
    /**
     * Out-shop page, following the same empty-or-encoded scode rule.
     */
    public static String buildOutShopUrl(String id,String scode){
    	if(CoreStringUtils.isEmpty(scode)){
    		return String.format("http://www.app-server.example/wweb_8/outshop.php?accid=118&id=%s", id);
    	}
    	return String.format("http://www.app-server.example/wweb_8/outshop.php?accid=118&id=%s", id) + "&scode=" + ScodeUtils.encode(scode);
    }
    
    /**
     * Takes a product id but places it in the id query parameter, not pid.
     */
    public static String buildProductCommentUrl(String productId,String scode){
    	if(CoreStringUtils.isEmpty(scode)){
    		return String.format("http://www.app-server.example/wweb_8/1yuan_products_comment.php?accid=118&id=%s", productId);
    	}
    	return String.format("http://www.app-server.example/wweb_8/1yuan_products_comment.php?accid=118&id=%s", productId) + "&scode=" + ScodeUtils.encode(scode);
    }
}
