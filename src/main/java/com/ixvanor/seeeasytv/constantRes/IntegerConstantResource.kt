/*
 * Integer codes shared across the app, grouped by use: HTTP result flags and error codes, web page
 * types, loading-view back behaviour and device ownership. Further groups hold request type ids
 * for the app's own backend and for Aliyun services, pan-tilt commands, event type ids and device
 * login statuses. Values repeat between groups (0 is a fail flag, a web type and a shared device),
 * so a constant is only meaningful against others of its own group.
 */
package com.ixvanor.seeeasytv.constantRes

/**
 * Integer常量定义
 */
object IntegerConstantResource {
    /**http响应成功*/
    const val HTTP_RESULT_SUCCESS= 1
    /**http响应失败*/
    const val HTTP_RESULT_FAIL= 0
    /**
     * Error codes 0x1001 (4097) and 0x1002 (4098) sit just below the event ids, which start at
     * 0x1003.
     */
    const val HTTP_RESULT_CODE_FOR_NETWORK= 0X1001
    const val HTTP_RESULT_CODE_FOR_UNKNOW= 0X1002

    const val WEB_TYPE_USER_AGREEMENT= 0
    const val WEB_TYPE_HELP= 1
    const val WEB_TYPE_PRIVACY_POLICY= 2

    /**
     * The two loading-view values differ only in sign, -1 and 1; no constant names 0.
     */
    const val LOADING_VIEW_NO_ALLOW_BACK= -1
    const val LOADING_VIEW_ALLOW_BACK= 1
    const val DEVICE_SHARE= 0 //共享设备
    const val DEVICE_OWENED= 1 //拥有设备

    /***************自有后台http****************************************************/
    /** http请求-登录 */
    const val HTTP_TYPE_LOGIN          =     0x2001
    /** http请求-检查app更新 */
    const val HTTP_TYPE_GET_UPDATA_VERSION         =     0x2002
    /** http请求-获取自有后台设备列表 */
    const val HTTP_TYPE_GET_OUR_SERVICE_DEVICE_LIST          = 0x2003
    /** http请求-删除设备共享 */
    const val HTTP_TYPE_DELET_OUR_SERVICE_SHARE_DEVICE    = 0x2004

    /**http请求-请求二维码登录*/
    const val HTTP_TYPE_QR_CODE_APPLICATION    = 0x2005
    /**http请求-确定二维码登录*/
    const val HTTP_TYPE_QR_CODE_LOGIN    = 0x2006

    /**http请求-HTTP_TYPE_LOGIN_PASSWORD_FREE*/
    const val HTTP_TYPE_LOGIN_PASSWORD_FREE    = 0x2007

    /**
     * Own-backend request types fill 0x2001 through 0x2008 with no gaps, so the next free id in
     * this range is 0x2009.
     */
    const val HTTP_TYPE_GET_CUSTOMIZELIST    = 0x2008


/*******************阿里服务接口****************************/
    const val ALIYUN_HTTP_QUERY_USER_INFO= 0x3001 /*获取用户信息*/
    const val ALIYUN_HTTP_LIST_BINDING_BY_ACCOUNT= 0x3002 /*获取设备列表*/
    const val ALIYUN_HTTP_DELETE_DEVICE= 0x3003 /*删除设备*/
    const val ALIYUN_HTTP_GET_DEVICE_PROPERTY= 0x3004 /*获取设备Property信息*/
    const val ALIYUN_HTTP_GET_CHILD_DEVICE= 0x3005 /*获取子设备*/
    const val ALIYUN_HTTP_GET_DEVICE_OFFLINE_TIME= 0x3006 /*获取设备离线时间*/
/*******************OPENSDK阿里服务接口****************************/
    const val ALIYUN_SERVICE_GET_CHANNEL_INFO= 0x4001 /*获取通道信息*/
    /**
     * Declared out of numeric order: 0x4003 comes before 0x4002, and the block covers 0x4001 to
     * 0x4005.
     */
    const val ALIYUN_SERVICE_PRE_GET_RECORD_LIST= 0x4003 /*预获取回放信息*/
    const val ALIYUNSERVICE_PTZ_CONTROL= 0x4002 /*控制云台*/
    const val ALIYUN_SERVICE_TIME_SLICE_GET_RECORD_LIST= 0x4004 /*分片获取回放列表*/
    const val ALIYUN_SERVICE_GET_RECORD_FILE_DAY= 0x4005 /*获取回放日期*/

    /**
     * Pan-tilt commands are plain decimal 100 to 104: 100 stops, and 101 to 104 are the four
     * directions.
     */
    const val PTZ_CTRL_STOP= 100 //停止
    const val PTZ_CTRL_MOVE_UP= 101 //up
    const val PTZ_CTRL_MOVE_DOWN= 102 //down
    const val PTZ_CTRL_MOVE_LEFT= 103 //left
    const val PTZ_CTRL_MOVE_RIGHT= 104 // RIGHT

    /**
     * Event ids fill 0x1003 through 0x1027 with no gaps or repeats, but they are not declared in
     * numeric order (0x1008, 0x1017 and 0x1027 sit out of place), so check the whole block before
     * adding one; 0x1028 is the next free value.
     */
    const val EVENT_TYPE_SHOW_LOADING_VIEW= 0x1003 //显示加载页面或进度框
    const val EVENT_TYPE_DISMISS_LOADING_VIEW= 0x1004 //隐藏加载页面或进度框
    const val EVENT_TYPE_ALIYUN_LOGIN_OVER= 0x1005 //阿里登录完成
    const val EVENT_TYPE_GET_DEVICE_LIST= 0x1006 //获取设备列表

    const val EVENT_TYPE_EXIT_APP= 0x1007 //退出APP，finishAll

    const val EVENT_TYPE_REFRESH_LIST= 0x1009 //通知刷新列表数据

    /**
     * The five permission-denied events take 0x100A to 0x100E, that is decimal 4106 to 4110.
     */
    const val EVENT_TYPE_DENY_CAMERA_PERMISSION= 0x100A //拒绝了相机权限
    const val EVENT_TYPE_DENY_READ_AND_WRITE_PERMISSIONS= 0x100B //拒绝了读写权限
    const val EVENT_TYPE_DENY_PHONE_PERMISSION= 0x100C //拒绝了电话权限
    const val EVENT_TYPE_DENY_RECORDING_PERMISSION= 0x100D //拒绝了录音权限
    const val EVENT_TYPE_DENY_LOCATION_PERMISSION= 0x100E //拒绝了位置信息

    const val EVENT_TYPE_WITHOUT_LOGIN_FAGMENT= 0x100F //免登录用户处理


    const val EVENT_TYPE_HOME_PAGE_FAGMENT= 0x1010 //准备完成，跳转到首页

    const val EVENT_TYPE_LOGIN_FAGMENT= 0x1011 //跳转到登录页

    const val EVENT_TYPE_TOKEN_ERROR= 0x1012 //token失效

    const val EVENT_TYPE_LOGIN_OUT= 0x1008 //退出登录



    const val EVENT_TYPE_DEVICELISTFRAGMENT_SET_FOCUS= 0x1013 //首页设置焦点

    const val EVENT_TYPE_PTZ_CONTROL= 0x1014 //控制云台

    const val EVENT_TYPE_PTZ_CONTROL_STOP= 0x1015 //停止控制云台



    const val EVENT_TYPE_UPDATE_SCREEN_SHOT_COVER= 0x1016 //更新封面



    const val EVENT_TYPE_ADATPER_NOTIFYDATASETCHANGED= 0x1018 //刷新列表

    const val EVENT_TYPE_DEVICE_CHANNEL_STATUS= 0x1017 //设备通道状态

    const val EVENT_TYPE_WEB_ACTIVITY_CLOSE= 0x1019 //WEB 结束


    const val EVENT_TYPE_PLAY_BACK_CHANGE_SRC= 0x101A //回放切换


    const val EVENT_TYPE_GET_SPEED_REQUEST= 0x101B //获取倍速
    const val EVENT_TYPE_GET_SPEED_RESPONSE= 0x101C //返回倍速
    const val EVENT_TYPE_SET_SPEED= 0x101D //设置倍速
    const val EVENT_TYPE_PLAY_BACK_RESET_FOCUS= 0x101E //回放设置焦点

    const val EVENT_TYPE_FILE_EXIST_FOR_MONTH= 0x101F //当月回放文件是否存在

    const val EVENT_TYPE_GET_PLAY_BACK_DATE= 0x1020 //获取回放日期

    const val EVENT_TYPE_SET_PLAY_BACK_DATE= 0x1021 //切换回放日期

    const val EVENT_TYPE_FOCUS_SEARCH_NULL= 0x1022 //焦点搜索为空



    const val EVENT_TYPE_CHANGE_PLAY_BACK_DATE= 0X1023

    const val EVENT_TYPE_CHANGE_PLAY_BACK_SPEED= 0X1027

    const val EVENT_TYPE_DOWN_UPDATA_APK_FILE= 0X1024

    const val EVENT_TYPE_DOWN_APK_FILE= 0X1025

    const val EVENT_TYPE_VERSION_UPDATE_CLOSE= 0X1026



/*******************设备状态****************************/

    const val DEVICE_LOGIN_STATUS_ONLINE          = 0x0001//在线
    /**
     * Status values are 1, 3 and 8; no constant names 2 or 4 to 7.
     */
    const val DEVICE_LOGIN_STATUS_OFFLINE         = 0x0003//离线
    const val DEVICE_LOGIN_STATUS_FORBIDDEN       = 0x0008//被禁用


}
