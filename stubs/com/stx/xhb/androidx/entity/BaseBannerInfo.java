// Stand-in for com.stx.xhb.androidx.entity.BaseBannerInfo (XBanner, not served by any registry):
// one banner page's data.
package com.stx.xhb.androidx.entity;

public interface BaseBannerInfo {

    /**
     * The page's image address.
     */
    String getXBannerUrl();

    String getXBannerTitle();
}
