/*
 * Serializable app version record with an integer versionNum alongside the display name.
 * forceUpdate is 1 when the update is mandatory and 0 when it is not.
 */
package app.mall.bean;

import java.io.Serializable;

/**
 * 应用版本信息实体
 */
public class VersionInfo implements Serializable {

    public String osType;              //操作系统类型
    public String versionName;         //版本号名称
    public int versionNum;             //版本号
    public String downloadUrl;         //版本新的下载路径
    public String description;         //新版本描述
    public String iosIsAuditStatus;     //ios审核状态
    public int forceUpdate;            //是否強力升級(1,需要強制升級,0 不强制)
    public boolean isOverseasUpdate;
}
