/*
 * Serializable amount carried as preformatted strings at two-decimal, four-decimal and standard
 * precision.
 */
package app.mall.bean;

import java.io.Serializable;

public class Money implements Serializable {
    public String decimalTwoString;//保留两位小数点
    public String decimalFourString;
    public String standardString;

}
