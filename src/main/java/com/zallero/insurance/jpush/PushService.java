/*
 * Empty JCommonService subclass; all its behavior comes from the SDK base class.
 */
package com.zallero.insurance.jpush;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {

}
