/*
 * Holds the string keys, resource-derived values and request paths that the app uses for shared
 * preferences, HTTP payloads, screen arguments and device cloud calls. Most members are const
 * strings, which are inlined at each use, so reading them does not run the object's initializer.
 * The plain val and var members read resources when the object is first initialized, in
 * declaration order, so the application context must be ready before any of them is touched. Later
 * members build on earlier ones: both privacy URLs concatenate accountUrl, so its declaration has
 * to stay above them.
 */
package com.ixvanor.seeeasytv.constantRes

import com.ixvanor.seeeasytv.R
import com.ixvanor.seeeasytv.other.SeeTvApplication
import com.ixvanor.seeeasytv.util.LanguageUtil

object StringConstantResource {
    /**
     * Private and read only through the getter below. Because it is a val set to false, it stays
     * false for the whole process.
     */
    private val UPDATA_FOR_GOOGLE: Boolean = false
    /**
     * Returns the private flag, which is always false because nothing in the object can reassign a
     * val.
     */
    fun getUPDATA_FOR_GOOGLE(): Boolean {
        return UPDATA_FOR_GOOGLE
    }

    /**是否显示toast*/
    const val IS_SHOW_ERRORSTRING = "showtoast"

    /**共享首选项的名字*/
    val SHAREDPREFERENCES_NAME = SeeTvApplication.resContext.resources.getString(R.string.application_id) + ".sharedpreferences"
    /**
     * Sender and receiver must use this exact text, spelling included. Changing the value breaks
     * any reader still using the old string.
     */
    const val HOME_ACTIVIYT_SHOW_FRAGMENT_TAG = "home.activiyt.show.fragment.tag"

    /**共享首选项的key； 账号*/
    const val SHAREDPREFERENCES_DATA_ACCOUNT = "account"
    /**共享首选项的key； 密码*/
    const val SHAREDPREFERENCES_DATA_PASSWORD = "password"
    /**共享首选项的key； 保存密码*/
    const val SHAREDPREFERENCES_DATA_SAVE_PASSWORD = "save_password"
    /**共享首选项的key； 自动登录*/
    const val SHAREDPREFERENCES_DATA_AUTOMATIC_LOGIN = "automatic_login"
    /**共享首选项的key； 智能*/
    const val SHAREDPREFERENCES_DATA_SMART_RULE = "smartrule"
    /**
     * Pairs with the smart rule key above. The open-smart rule and result keys below follow the
     * same pattern under separate names, so the two pairs are stored independently.
     */
    const val SHAREDPREFERENCES_DATA_SMART_RESULT = "smartresult"
    const val SHAREDPREFERENCES_DATA_OPENSMART_RULE = "opensmartrule"
    const val SHAREDPREFERENCES_DATA_OPENSMART_RESULT = "opensmartresult"
    const val SHAREDPREFERENCES_DATA_SOFT_DECOD = "soft_decod"

    const val SHAREDPREFERENCES_DATA_DISK_SPACE = "disk_space"

    const val SHAREDPREFERENCES_DATA_MESSAGE_ADVANCE = "message_advance"

    const val SHAREDPREFERENCES_DATA_DEVICE_BATCH = "device_batch"

    const val SHAREDPREFERENCES_DATA_ALERT_NOTIFICATIONS = "alert_notifications"

    const val SHAREDPREFERENCES_DATA_RECORD_PLAY = "record_play"
    /**
     * Preferences are looked up by exact string. Renaming any key in this group makes values
     * already saved under the old name unreadable.
     */
    const val SHAREDPREFERENCES_DATA_APP_UUID = "appUUID"
    //http请求返回的数据
    const val HTTP_DATA = "data"
    /**
     * HTTP_DATA and DATA both hold "data", so either name reads the same response field.
     */
    const val CODE = "code"
    const val MESSAGE = "message"
    const val DATA = "data"

    val oauth20Url = "https://" + SeeTvApplication.resContext.resources.getString(
        R.string.oauth20_url
    ) + ":" + SeeTvApplication.resContext.resources.getString(
        R.string.oauth_prot
    )
    /**
     * Has the same shape as oauth20Url but uses its own host and port resources. The privacy URLs
     * below append "/api/v3/..." to this value.
     */
    val accountUrl = "https://" + SeeTvApplication.resContext.resources.getString(
        R.string.account_url
    ) + ":" + SeeTvApplication.resContext.resources.getString(
        R.string.account_prot
    )
    const val REQUEST_USERID = "userId"
    const val REQUEST_TOKEN = "token"
    const val REQUEST_RESPONSE_TYPE = "response_type"
    const val REQUEST_CLIENT_ID = "client_id"
    const val REQUEST_PASSWORD = "password"
    const val REQUEST_TYPE = "type"
    //服务器返回数据
    const val HTTP_RESULT_RESULT_CODE = "resultCode"
    /**
     * Read from server replies together with the result code above.
     */
    const val HTTP_RESULT_RESULT_ERROR_STRING = "errorString"
    const val REQUEST_DEVICEID = "deviceId"
    const val REQUEST_CHANGEACCOUNT = "changeAccount"
    const val REQUEST_LANGUAGE = "language"
    const val REQUEST_QRCODE = "qrcode"
    const val REQUEST_INFO = "info"
    const val REQUEST_NAME = "name"
    const val REQUEST_ACCOUNT = "account"
    const val REQUEST_ISOCODE = "isoCode"
    const val REQUEST_ACTION = "action"
    const val REQUEST_VERIFYCODE = "verifyCode"
    const val REQUEST_SERVERSITE = "serverSite"
    const val REQUEST_MAINID = "mainId"
    /**
     * Holds the same text as REQUEST_SERVERSITE, so both names produce the same parameter key.
     */
    const val REQUEST_SERVER_SITE = "serverSite"
    const val REQUEST_USERACCOUNT = "userAccount"
    /**夏时令偏移量*/
    const val SUMMER_OFFSET = "summerOffset"
    /**
     * WEB_ACTIVITY_TYPE and REQUEST_TYPE both hold "type", and only the constant name tells them
     * apart.
     */
    const val WEB_ACTIVITY_TITLE = "title"
    const val WEB_ACTIVITY_TYPE = "type"
    const val WEB_ACTIVITY_URL = "url"
    var USER_PRIVACY_AGREEMENT_URL =
        accountUrl +
                "/api/v3/userAgreement/" +
                SeeTvApplication.resContext.resources.getString(R.string.application_id) +
                "/" +
                LanguageUtil.getLanguageToCN_TW_EN()
    /**
     * Built the same way as the agreement URL, with "/privacy/" in place of "/userAgreement/". It
     * is likewise fixed at initialization time until reassigned.
     */
    var USER_PRIVACY_POLICY_URL =
        accountUrl +
                "/api/v3/privacy/" +
                SeeTvApplication.resContext.resources.getString(R.string.application_id) +
                "/" +
                LanguageUtil.getLanguageToCN_TW_EN()

    /**
     * Reads the language resource through getSeeTvApplicationContext() rather than resContext. It
     * still runs during object initialization, so it also needs the application to be set up
     * first.
     */
    val AILYUN_CN: String = SeeTvApplication.getSeeTvApplicationContext().resources.getString(R.string.language)
    /**
     * A constant counterpart to AILYUN_CN. The two language pairs below hold full locale tags such
     * as "en-US" instead of region codes.
     */
    const val AILYUN_US = "US"
    /**阿里云语言版本*/
    const val AILYUN_LANG_CN = "zh-CN"
    const val AILYUN_LANG_US = "en-US"
    // iot
    const val AILYUN_REQUEST_CHNUM = "chNum"
    /**
     * Map keys are matched as exact strings, so "iotId" and "IotId" would count as different keys.
     */
    const val AILYUN_REQUEST_IDENTIFIER = "identifier"
    const val AILYUN_REQUEST_IOTID = "iotId"
    const val AILYUN_REQUEST_IOTIDLIST = "iotIdList"
    const val AILYUN_REQUEST_PRODUCTKEY = "productKey"
    const val AILYUN_REQUEST_ARGS = "args"
    const val AILYUN_REQUEST_AUTHTYPE = "iotAuth"
    const val AILYUN_REQUEST_FILETYPE = "FileType"

    const val REQUEST_ENCODE = "encode"

    const val REQUEST_STATE = "state"

    const val REQUEST_SHAREID = "shareId"
    const val AILYUN_REQUEST_IDENTITYIDS = "identityIds"

    const val ORIGINAL_STARTTIME = "originalStarttime"

    const val APP_KEY = "YOUR_APP_KEY"

    /**阿里云服务操作命令 获取通道状态*/
    const val ALIYUN_SERVICE_CHANNELINFO = "ChannelStatus"
    /**阿里云服务操作命令 云台控制*/
    const val ALIYUN_SERVICE_PTZCONTROL = "PtzControl"
    /**
     * The service command keys use capitalized names such as "Cmd" and "Speed", unlike the
     * camel-case request keys above. Each must be copied exactly.
     */
    const val ALIYUN_SERVICE_CMD = "Cmd"
    /**阿里云服务操作命令 云台速度*/
    const val ALIYUN_SERVICE_SPEED = "Speed"
    /**阿里云服务操作命令 云台Mode*/
    const val ALIYUN_SERVICE_MODE = "Mode"
    /**阿里云服务操作命令 云台预置*/
    const val ALIYUN_SERVICE_PERSETINDEX = "PersetIndex"
    // 查看录像列表月
    const val AILYUN_QUERY_MONTH = "QueryMonth"
    /**阿里云服务操作命令 查看月录像文件*/
    const val ALIYUN_SERVICE_QUERYBYMONTH = "QueryRecordByMonth"
    // 年
    const val AILYUN_QUERY_YEAR = "QueryYear"
    /**
     * Values that begin with "/" are request paths, unlike the bare parameter and service names
     * elsewhere in this object.
     */
    const val AILYUN_REQUEST_UC_GETBYACCOUNTANDDEV = "/uc/getByAccountAndDev"
    const val AILYUN_REQUEST_QUERY_PRODUCTINFO_PRODUCTKEY = "/thing/detailInfo/queryProductInfoByProductKey"
    const val AILYUN_REQUEST_QUERY_RECORD_TIMELIST = "QueryRecordTimeList"
    const val AILYUN_REQUEST_PRE_QUERY_RECORD_TIMELIST = "QueryRecordPrepare"
    const val AILYUN_REQUEST_STARTTIME = "StartTime"
    const val AILYUN_REQUEST_STOPTIME = "StopTime"
    const val AILYUN_REQUEST_ENDTIME = "EndTime"
    const val AILYUN_REQUEST_BEGINTIME = "BeginTime"
    /**
     * Version strings are used as written. The numeric suffix in a name does not always match the
     * last part of the value (_11 holds "1.1.1"), so choose a constant by its value.
     */
    const val AILYUN_REQUEST_APIVERSION_210 = "2.1.0"
    const val AILYUN_REQUEST_APIVERSION_00 = "1.0.0"
    const val AILYUN_REQUEST_APIVERSION_01 = "1.0.1"
    const val AILYUN_REQUEST_APIVERSION_02 = "1.0.2"
    const val AILYUN_REQUEST_APIVERSION_03 = "1.0.3"
    const val AILYUN_REQUEST_APIVERSION_04 = "1.0.4"
    const val AILYUN_REQUEST_APIVERSION_05 = "1.0.5"
    const val AILYUN_REQUEST_APIVERSION_06 = "1.0.6"
    const val AILYUN_REQUEST_APIVERSION_07 = "1.0.7"
    const val AILYUN_REQUEST_APIVERSION_08 = "1.0.8"
    const val AILYUN_REQUEST_APIVERSION_09 = "1.0.9"
    const val AILYUN_REQUEST_APIVERSION_10 = "1.0.10"
    const val AILYUN_REQUEST_APIVERSION_11 = "1.1.1"

    const val AILYUN_REQUEST_DEVICENAME = "deviceName"
    const val AILYUN_REQUEST_USERIDENTITY = "userIdentity"
    const val AILYUN_REQUEST_SHARE_DEVICES = "/uc/shareDevicesAndScenes"
    const val AILYUN_REQUEST_CANCEL_SHARE = "/uc/cancelShare"
    // 阿里云错误码
    const val AILYUN_MODEL_RESPONSE_RESULTCODE = "ResultCode"
    const val AILYUN_REQUEST_REQUEST = "request"
    const val AILYUN_REQUEST_NOTICE_LIST = "/message/center/device/notice/list"
    const val AILYUN_REQUEST_NOTICE_SET = "/message/center/device/notice/set"
    const val AILYUN_REQUEST_PUSH_TIME = "/vision/customer/bizevent/config/get"
    const val AILYUN_REQUEST_PUSH_TIME_SET = "/vision/customer/bizevent/config/set"
    // 获取消息列表
    const val AILYUN_REQUEST_GET_PUSH_MESSAGE = "/message/center/query/push/message"
    // 删除消息
    const val AILYUN_REQUEST_DELETE_MESSAGE = "/message/center/record/delete"
    // 修改状态
    const val AILYUN_REQUEST_RECORD_MODIFY = "/message/center/record/modify"
    const val AILYUN_REQUEST_USER_BIND = "/awss/time/window/user/bind"
    const val AILYUN_REQUEST_TOKEN_CHECK = "/awss/token/check"
    const val AILYUN_REQUEST_TOKEN_USER_BIND = "/awss/token/user/bind"
    const val AILYUN_REQUEST_USER_ACCOUNT_REGCHECK = "/user/account/regcheck"
    // 语言
    const val AILYUN_REQUEST_LANG = "lang"
    const val AILYUN_REQUEST_LIST_BINDING_BY_ACCOUNT = "/uc/listBindingByAccount"
    // 获取通知
    const val AILYUN_REQUEST_NOTICE_CONFIG_GET = "/living/message/device/notice/user/config/get"
    const val AILYUN_REQUEST_NOTICE_CONFIG_SET = "/living/message/device/notice/user/config/set"
    const val AILYUN_REQUEST_SET_DEVICE_NICKNAME = "/uc/setDeviceNickName"
    const val AILYUN_REQUEST_CONFIRM_SHARE = "/uc/confirmShare"
    const val AILYUN_REQUEST_SHARE_NOTICELIST = "/uc/getShareNoticeList"
    // 解绑设备
    const val AILYUN_REQUEST_UNBIND_ACCOUNT_DEV = "/uc/unbindAccountAndDev"
    const val AILYUN_REQUEST_GETBYEVENT = "/vision/customer/pic/getbyevent"
    // 获取设备属性
    const val AILYUN_REQUEST_THING_PROPERTIES_GET = "/thing/properties/get"
    const val AILYUN_REQUEST_THING_PROPERTIES_SET = "/thing/properties/set"
    const val AILYUN_REQUEST_VISION_CUSTOMER_RECORD_SWITCH_GET = "/vision/customer/record/switch/get"
    const val AILYUN_REQUEST_VISION_CUSTOMER_RECORD_SWITCH_SET = "/vision/customer/record/switch/set"
    const val AILYUN_REQUEST_PARAMS_PAGENO = "pageNo"
    const val AILYUN_REQUEST_PARAMS_PAGESIZE = "pageSize"
    // 子设备查询
    const val AILYUN_REQUEST_QUERY_NVR_CHILD_DEVICE = "/living/device/subdevice/query"
    const val AILYUN_REQUEST_PARAMS_ISSUBDEVICE = "isSubDevice"
    // 解绑子设备
    const val AILYUN_REQUEST_UNBINDSUBDEVICE = "unbindSubdevice"
    /**
     * Its text is a prefix of AILYUN_REQUEST_THING_STATUS_GET below. They are still separate
     * constants, and neither is built from the other.
     */
    const val DEVICE_THING_STATUS = "/thing/status"
    // 获取设备状态
    const val AILYUN_REQUEST_THING_STATUS_GET = "/thing/status/get"
    // 获取设备模型
    const val AILYUN_REQUEST_THING_TSL_GET = "/thing/tsl/get"
    // 服务调用
    const val AILYUN_REQUEST_THING_SERVICE_INVOKE = "/thing/service/invoke"
    const val AILYUN_REQUEST_UC_QUERYIDENTITYLIST = "/iotx/account/queryIdentityList"
    const val AILYUN_REQUEST_UC_MODIFYACCOUNT = "/iotx/account/modifyAccount"
    /**用户扫描二维码*/
    const val AILYUN_REQUEST_UC_SCANBINDBYSHAREQRCODE = "/uc/scanBindByShareQrCode"
    /**查询设备的分享列表*/
    const val AILYUN_REQUEST_UC_LISTBINDINGBYDEV = "/uc/listBindingByDev"
    const val AILYUN_REQUEST_UC_UNBINDBYMANAGER = "/uc/unbindByManager"
    /**生成二维码*/
    const val AILYUN_REQUEST_UC_GENERATESHAREQRCODE = "/uc/generateShareQrCode"


    /**
     * Starts with a dot, so it can be appended directly to another string with no separator added.
     */
    const val FILEPROVIDER = ".fileprovider"

    /**
     * Reads the same application_id resource already used for SHAREDPREFERENCES_NAME and the
     * privacy URLs, here through getSeeTvApplicationContext(). It is the last member initialized
     * in declaration order.
     */
    val PACKAGE_NAME: String = SeeTvApplication.getSeeTvApplicationContext().resources.getString(R.string.application_id)

    /**
     * A request path in the same leading-slash form as the other path constants. As a const it is
     * inlined at each use and does not depend on the members initialized above it.
     */
    const val AILYUN_REQUEST_ACCOUNT_UNREGISTER = "/account/unregister"
}
