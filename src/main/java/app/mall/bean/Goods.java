package app.mall.bean;

//商品
public class Goods {
    //商品id
    public String goodsId;
    //商品图
    public String imageUrl;
    //商品名称
    public String title;
    //商品简介
    public String subtitle;
    //商品属性(属性名和属性值用":"分割，每个属性之间用","分割)
    public String goodsAttr;
    //市场价
    public Money marketPrice;
    //拼购价
    public Money internalPrice;
    //库存
    public String stock;
    //销量
    public String sale;
    //上传用的商品积分种类，可取20,10
    public String partnerPoints;
    //传商品积分种类的金额，自动填入
    public Money partnerPointsNum;
    //TP积分抵用
    public Money tpPointsNum;
    //消费奖励金额即PP，
    public Money commissionNum;
    //MP分抵用
    public Money proPointsNum;
    //普通用户 = 10，内部会员 = 20，抵用券 = 30
    public String partnerPointsType;
    //关注
    public String attention;
    //推荐商品 (1:是否推荐)
    public int recommendTag;
}
