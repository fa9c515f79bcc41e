/*
 * Menu entry that doubles as a banner item. The banner image URL is its logo path, and the banner
 * title is always null. It also keeps a fallback image resource in a private field.
 */
package app.mall.bean;

import com.stx.xhb.androidx.entity.BaseBannerInfo;

public class MenuItem implements BaseBannerInfo {
    public String menuLogoPath;//LOGO地址
    public String menuName;//菜单名称
    public String menuGroup;//菜单组
    public String linkAndroidUrl;//链接安卓路径
    public String linkIosUrl;//链接Ios路径
    public int menuType;//菜单类型-0:专有菜单；1：通用菜单
    public int criteriaCode;//对应程序审核时的标示符（1:一开始时（MainActivity 和 AppMe）都显示，2.仅显示AppMe，3:仅显示MainActivity，4：都不显示）

    /**
     * The constructor sets only the logo and fallback image; every other field keeps its default.
     */
    public MenuItem(String menuLogoPath, int errImg) {
        this.menuLogoPath = menuLogoPath;
        this.errImg = errImg;
    }

    @Override
    public String getXBannerUrl() {
        return menuLogoPath;
    }

    @Override
    public String getXBannerTitle() {
        return null;
    }

    public int getErrImg() {
        return errImg;
    }

    private int errImg;
}
