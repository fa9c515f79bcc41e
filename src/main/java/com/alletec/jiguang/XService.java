package com.alletec.jiguang;

import cn.jpush.android.service.JCommonService;

/**
 * 描述：极光推送服务
 */
public class XService extends JCommonService {
}
