/*
 * One goods category in the cart, with its item count.
 */
package app.mall.bean;

//购物车商品分类
public class CartGoods {
    public String goodsCategoryId;
    //商品分类名称
    public String name;
    //该商品分类在购物车中的商品件数
    public int goodsNum;

}
