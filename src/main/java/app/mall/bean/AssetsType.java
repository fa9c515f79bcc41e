/*
 * Serializable code, message and icon name describing one kind of asset.
 */
package app.mall.bean;

import java.io.Serializable;

public class AssetsType implements Serializable {
    public String code;//分欲款类型代码
    public String message;//分欲款类型信息
    public String icon;//分欲款logo图片名称
    public String walletAssetsType;//分欲款类型代码
}
