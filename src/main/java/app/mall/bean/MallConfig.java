/*
 * Mall configuration holding a single flag that switches on interface debug mode.
 */
package app.mall.bean;

public class MallConfig {

    /**
     * 商城 -接口调试模式
     */
    public boolean mallDebugOpen;
}
