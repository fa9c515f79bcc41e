/*
 * Picks staging or production web addresses through the dev-build flag, once, when the interface's
 * static fields are initialized in textual order. Each page field holds the staging host in dev
 * builds and the production host otherwise. The three detail URLs keep a literal {id} placeholder
 * for callers to replace. Two fields get their value from static helper methods instead of a
 * ternary.
 */
package app.mall;

import app.login.AppUtils;

/**
 * 常量配置文件
 */
public interface UrlConstants {

    /**
     * base url
     **/
    String baseUrl = AppUtils.isDevBuild() ? "http://staging.shop.example/" : "https://www.shop.example/";

    /**
     * 幸运众筹协议网页-HTML
     **/
    String groupBuyingUrl = buildGroupBuyingUrl();

    /**
     * All three checks read the same flag. In practice a dev build yields the staging groupbuying
     * page and any other build the production one.
     */
    static String buildGroupBuyingUrl() {
        if (AppUtils.isDevBuild()) {
            if (AppUtils.isDevBuild()) {
                if (AppUtils.isDevBuild()) {
                    return  "http://staging.shop.example/groupbuying";
                }
                return  "http://staging.shop.example/groupbuying";
            }
            return  "http://staging.shop.example/groupbuying";
        }
        return  "https://www.shop.example/groupbuying";
    }

    /**
     * 直购网页-HTML
     **/
    String directPurchaseUrl = AppUtils.isDevBuild() ? "http://staging.shop.example/directPurchase" : "https://www.shop.example/directPurchase";


    /**
     * 用户协议网页-HTML
     **/
    String agreementUrl = AppUtils.isDevBuild() ? "http://staging.shop.example/user/agreement" : "https://www.shop.example/user/agreement";


    /**
     * 版本下载的链接
     **/
    String downloadUrl = AppUtils.isDevBuild() ? "http://staging.shop.example/download" : "https://www.shop.example/download";


    /**
     * 版本更新日志-HTML
     **/
    String versionLogUrl = AppUtils.isDevBuild() ? "http://staging.shop.example/user/versionLog" : "https://www.shop.example/user/versionLog";

    /**
     * 拼团成功-详情
     **/
    String groupBuyingDetailUrl = AppUtils.isDevBuild() ? "http://staging.shop.example/groupbuyingDetail?id={id}" : "https://www.shop.example/groupbuyingDetail?id={id}";

    /**
     * 拼团中-详情
     **/
    String chainDetailUrl = AppUtils.isDevBuild() ? "http://staging.shop.example/chainDetail?id={id}" : "https://www.shop.example/chainDetail?id={id}";


    /**
     * 转售-详情
     **/
    String resellDetailUrl = AppUtils.isDevBuild() ? "http://staging.shop.example/resellDetail?id={id}" : "https://www.shop.example/resellDetail?id={id}";


    /**
     * 用户隐私协议网页-HTML
     **/
    String privacyUrl = AppUtils.isDevBuild() ? "http://staging.shop.example/user/privacy" : "https://www.shop.example/user/privacy";
    /**
     * 链合同-html
     **/
    String contractUrl = buildContractUrl();

    /**
     * As with the group-buying helper, every check tests one flag. A dev build gets the staging
     * contract page; otherwise the production page is returned.
     */
    static String buildContractUrl() {
        if (AppUtils.isDevBuild()) {
            if (AppUtils.isDevBuild()) {
                if (AppUtils.isDevBuild()) {
                    return  "http://staging.shop.example/contract";
                }
                return  "http://staging.shop.example/contract";
            }
            return  "http://staging.shop.example/contract";
        }
        return  "https://www.shop.example/contract";
    }
}
