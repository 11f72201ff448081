/*
 * Subclasses the JPush common service, adding and overriding nothing.
 */
package com.alvovik.zhangshangxian.service;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {

}
