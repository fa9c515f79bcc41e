/*
 * Serializable pair of the original and current price as Money.
 */
package app.mall.bean;

import java.io.Serializable;

public class PriceInfo implements Serializable {
    public Money oldPrice;//原价
    public Money nowPrice;//最新价格
}
