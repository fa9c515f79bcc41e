/*
 * Group-buy goods, extending Goods with timing, group prices, shop and supplier IDs, and group
 * size limits, most of them stored as strings. The object also keeps the joined members' avatar
 * URLs, the first of which is read as the sponsor's avatar. It also keeps a timestamp taken from
 * the wall clock when the object is constructed, not from server data.
 */
package app.mall.bean;

import app.util.ObjectUtils;

public class GroupGoods extends Goods {
    //团购交易时间，时间戳
    public String endTime;
    public long endTimeMS;
    //保留字段价格W
    public Money settlePrice;
    //团购价
    public Money groupPrice;
    //团购内购价
    public Money groupInternalPrice;
    //商品的所属店铺ID
    public String shopId;
    //供应商id
    public String supplierId;
    //商城ID
    public String partnerId;
    public String partnerName;
    //讲师ID或电话
    public String sponsorPhone;
    // 商品分类id
    public String goodsCategoryId;
    // 商品分类名称
    public String goodsCategoryName;
    // 人民币交易币种，推荐为大写的"CNY"
    public String currency ;
    //11位团购ID串(时间2位自增进制2位值班员编号，5位随机码，2位验证码)
    public String groupNo;
    //开团时,最大允许参团数量
    public String winningQuantity;
    //团购状态
    public String status;
    //开团时,最小成团数量
    public String groupQuantity;
    //支持七天无理由退货(0:否,1:是)
    public String sevenDayReturnGoods;
    //是否自营(1:否,2:是)
    public String selfGoods;
    /**
     * 参团头像列表
     */
    public String[] joinHeadSrcList;
    /**
     * 自定义数据： 创建对象时的时间戳
     */
    public long newInstanceTime = System.currentTimeMillis();

    /**
     * Returns element zero when the list passes the not-empty check; otherwise it returns an empty
     * string. The catch prints any error from the read and also falls back to the empty string.
     */
    public String getSponsorHead() {
        if (ObjectUtils.isNotEmpty(joinHeadSrcList)) {
            try {
                return joinHeadSrcList[0];
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }
}
