/*
 * Serializable money value whose amount, cent and factor fields are all kept as strings.
 */
package app.mall.bean;

import java.io.Serializable;

public class Amount implements Serializable {
    public String amount;
    public String standardString;
    public String currency;//货币
    public String cent;
    public String centFactor;
}
