/*
 * Serializable code and message pair for a review or withdrawal status.
 */
package app.mall.bean;

import java.io.Serializable;

//结果状态（可以是审核状态或者提现状态】
public class ResultStatus implements Serializable {
    public String code;//代码
    public String message;//说明
}
