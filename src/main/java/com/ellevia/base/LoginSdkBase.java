package com.ellevia.base;

/**
 * 参数	类型	说明
 * errcode	Integer	0:成功；其他：失败
 * errmsg	String	错误信息
 */

public abstract class LoginSdkBase extends ThirdSdkBase {
    // 初始化成功
    protected final String ON_SDK_INITIALIZED = "onInitialized";
    // 登录
    protected final String ON_LOGIN = "onLogin";
    // 获取用户信息
    protected final String ON_GET_USER_INFO = "onGetUserInfo";
    // 切换账号
    protected final String ON_SWITCH_ACCOUNT = "onSwitchAccount";
    // 退出登录
    protected final String ON_LOGOUT = "onLogout";
    // 完成实名认证
    protected final String ON_REAL_AUTHORIZED = "onRealAuthorized";
    // 支付
    protected final String ON_PAYMENT = "onPayment";
    // 升级帐号
    protected final String ON_UPGRADE_ACCOUNT = "onUpgradeAccount";
    // 退出SDK
    protected final String ON_EXIT_SDK = "onExit";
    // 重复登录被踢下线或帐号未激活等导致帐号被冻结
    protected final String ON_ACCOUNT_INVALID = "onAccountInvalid";
    // 成功
    protected final int SUCCESS = 0;
    // SDK初始化失败
    protected final int SDK_INITIALIZED_FAILURE = 1;
    // 登录失败
    protected final int LOGIN_FAILURE = 101;
    // 取消登录
    protected final int LOGIN_CANCEL = 102;
    // 支付失败
    protected final int PAYMENT_FAILURE = 103;
    // 取消支付
    protected final int PAYMENT_CANCEL = 104;
    // 获取用户信息失败
    protected final int GET_USER_INFO_FAILURE = 105;
    // 完成实名认证失败
    protected final int REAL_AUTHORIZED_FAILURE = 106;
    // 升级帐号失败
    protected final int UPGRADE_ACCOUNT_FAILURE = 107;
    // 订单号或签名错误
    protected final int PAY_ORDER_SIGN_ERROR = 201;
    // 支付中止，支付用户与当前登录用户不同
    protected final int PAY_USER_NOT_SAME = 202;
    // 支付发货失败
    protected final int PAY_DELIVERY_FAILURE = 203;
    // 应用不存在
    protected final int APP_NOT_EXIST = 204;
    // access_token 过期
    protected final int ACCESS_TOKEN_EXPIRED = 205;
    // API接口签名错误
    protected final int API_SIGN_ERROR = 206;
    // 无该区服,不能进入游戏
    protected final int PAY_GAME_PRE_OFFLINE = 207;
    // 游客禁止充值
    protected final int PAY_GUEST_CLOSED = 208;
    // 玩家未登录
    protected final int USER_NOT_LOGIN = 209;
    // 帐号密码错误，账号不存在
    protected final int ACCOUNT_INVALID = 210;
    // 该帐号已有手机号绑定
    protected final int VALIDATE_FAILURE = 211;
    // 缺少请求参数或参数超出有效范围
    protected final int REQUEST_PARAM_ERROR = 212;
    // IP请求异常
    protected final int REFUSE_VISIT = 213;
    // 服务器异常
    protected final int SERVER_RSP_EXCEPTION = 214;
    // 网络无法连接
    protected final int NET_NOT_CONNECTED = 215;
    // 退出登录异常
    protected final int LOGOUT_FAILURE = 216;
    // 用户取消注册
    protected final int USER_CANCEL_REGISTER = 217;
    // 该区不开放
    protected final int NOT_NOTIFY_ZONE = 218;
    // 联运渠道临时踢下线
    protected final int SHUTDOWN_LOGIN = 219;
    // 帐号或手机号已注册/超出注册上限
    protected final int USER_REACH_LIMITED = 220;
    // 游戏进入测试流程
    protected final int GAME_ALPHA_BETA = 221;
    // 密码错误
    protected final int PASSWORD_ERROR = 222;
    // 帐号不存在
    protected final int USER_NOT_EXIST = 223;
    // 密码需重新输入次数超出限制
    protected final int PASSWORD_RETRY_LIMITED = 224;
    // 短信发送失败
    protected final int SEND_CODE_FAILURE = 225;
    // 支付发单失败
    protected final int PAY_ORDER_ADD_FAILURE = 226;
    // 未知异常
    protected final int UNKNOWN_ERROR = 10000;
    /**
     * Login state that subclasses fill in. Auth is false, the float view is hidden, and uid and
     * username are empty until set.
     */
    protected boolean isRealAuth = false;
    protected boolean bShowFloatView = false;
    protected String uid = "";
    protected String username = "";

    /**
     * Login replies go to the Unity object "LoginSdkManager". The ON_ names above are the method
     * names called on it, with errcode and errmsg in the JSON payload.
     */
    public LoginSdkBase() {
        UNITY_RECEIVE_MSG = "LoginSdkManager";
    }

    /**
     * Reports only what the subclass stored. It stays false until a subclass sets it.
     */
    public boolean isRealAuth() {
        return isRealAuth;
    }

    /**
     * Empty default, so subclasses need not override it. ThirdSdkBase.init still runs it on the
     * main thread.
     */
    @Override
    protected void internalInit(String params) {

    }

    // 显示用户中心
    public abstract void showUserCenter();

    // 调用登录接口
    public abstract void login();

    // 退出帐号登录
    public abstract void logout();

    // 接入方需要在合适的时机退出游戏
    public abstract void exit();

    // 支付
    public abstract void pay(String paramsStr);

    // 通过接口获取用户信息
    public abstract void getUserInfo(String params);

    // 显示用户浮标，默认不显示
    public abstract void setShowFloatView(boolean isVisible);

    // 启动或退出游戏前需要进行防沉迷时，调用此接口
    public abstract void realAuthorize();

    // 调用该接口切换账号
    public abstract void switchAccount();

    // 创建角色后，需要调用，上传角色信息
    public abstract void createRole(String paramsStr);

    // 进入区服时调用，上传角色信息
    public abstract void notifyZone(String paramsStr);

    // 升级帐号
    public abstract void upgradeAccount();

    // 获取sdk版本信息
    public abstract String getSdkVersion();
}
