package com.callalia.yuandiyoupin.core.bean.userout;

/**
 * 按手机号查到的用户基本信息
 */
public class baseInfoBean {
}
