package app.mall.bean;

/**
 * 转售商品
 */
public class ResellGoods extends Goods {

    /**
     * 健身卡转售中id
     */
    public String resellGoodsId;

    /**
     * 转售价格
     */
    public Money resellPrice;
}
