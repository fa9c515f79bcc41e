/*
 * Serializable balance of one asset type, split into available, frozen and total Money values.
 */
package app.mall.bean;

import java.io.Serializable;

public class Assets implements Serializable {
    public AssetsType assetsType;
    // 可用资産
    public Money availableAmount;
    // 定期冻结
    public Money frozenAmount;
    // 总数额
    public Money totalAmount;
}
