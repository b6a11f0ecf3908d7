/*
 * Adapts the game's base activity to the MC SDK: initOnCreate initializes the SDK and, on success,
 * starts login unless a user is already logged in. Login, logout and exit results come back
 * through callback fields and are reported to the base class via sendCallback. The extra_param
 * captured at login is attached to each later payment order. pay and submitExtendData parse a
 * string argument into info objects and map their fields onto SDK order and role objects, while
 * lifecycle methods forward to the SDK.
 */
package com.alvinex.rxsgyc;

import android.content.Intent;
import android.text.TextUtils;

import com.weldatra.open.AuthenticationResult;
import com.weldatra.open.GPExitResult;
import com.weldatra.open.GPUserResult;
import com.weldatra.open.IGPExitObsv;
import com.weldatra.open.IGPSDKInitObsv;
import com.weldatra.open.IGPUserObsv;
import com.weldatra.open.LogoutCallback;
import com.weldatra.open.MCApiFactory;
import com.weldatra.open.OrderInfo;
import com.weldatra.open.PayCallback;
import com.weldatra.open.RealNameAuthenticationCallback;
import com.weldatra.open.RoleInfo;
import com.weldatra.open.UploadRoleCallBack;
import com.weldatra.paysdk.utils.ScreenshotUtils;

import my.alvinex.common.MainActivityBase;
import my.alvinex.common.a.PayParams;
import my.alvinex.common.a.RoleParams;
import my.alvinex.common.b.ApkInfo;
import my.alvinex.common.e.CallbackCode;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends MainActivityBase {

    /**
     * Set from a successful login result; pay copies it into each order, so it is null if pay runs
     * before any login succeeds.
     */
    private String extra_param;
    /*
	 * MC API回调
	 *
	 * 实名认证结果回调
	 */
    private RealNameAuthenticationCallback authenticationCallback = new RealNameAuthenticationCallback() {
        @Override
        public void authenticationResult(AuthenticationResult result) {
            int status=AuthenticationResult.AgeStatus;
            String birthday=AuthenticationResult.UserBirthday;
        }
    };

    /*
     * MC API回调
     *
     * 账号登出回调
     */
    private LogoutCallback logoutCallback = new LogoutCallback() {
        @Override
        public void logoutResult(String result) {

            // Empty or null results are ignored; only "1" stops the floating view and reports a
            // logout to the base class with no payload.
            if (TextUtils.isEmpty(result)) {
                return;
            }

            if ("1".equals(result)) {
                MCApiFactory.getMCApi().stopFloating(MainActivity.this);
                sendCallback(CallbackCode.LOGOUT, null);
            }

        }
    };

    /**
     * 登录回调
     */
    private IGPUserObsv loginCallback = new IGPUserObsv() {
        @Override
        public void onFinish(GPUserResult result) {
            // Codes other than -1 and 1 fall through the switch with no action.
            int code=result.getmErrCode();
            switch (code) {
                case -1://登录取消
                    MCApiFactory.getMCApi().stopFloating(MainActivity.this);
                    break;
                case 1://登录成功，处理登录成功逻辑
                    result.getAgeStatus();
                    result.getBirthday();
                    result.getAccountNo();
                    result.getToken();
                    extra_param=result.getExtra_param();
                    //  开始执行后面的操作
                    try {
                        // Builds the payload passed to the base class, e.g.
                        // {"token":"abc","userid":"42"}; a JSONException during put is printed and
                        // the partial object is still sent.
                        final JSONObject object = new JSONObject();
                        try {
                            object.put("token", result.getToken());
                            object.put("userid",result.getAccountNo());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        String extendInfo = object.toString();
                        sendCallback(CallbackCode.LOGIN, extendInfo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;

            }

        }
    };

    /*
    * MC API回调
    *
    * 支付结果回调
    */
    private PayCallback payCallback = new PayCallback() {
        @Override
        public void callback(String result) {


            if (TextUtils.isEmpty(result)) {
                return;
            }

            if ("0".equals(result)) {

            }

        }
    };

    /*
    * MC API回调
    *
    * 退出回调函数
    */
    private IGPExitObsv mExitObsv = new IGPExitObsv() {
        @Override
        public void onExitFinish(GPExitResult result) {

            // Only result code -2 closes the activity and ends the process; any other code leaves
            // the game running.
            if (-2 == result.mResultCode) {
                MCApiFactory.getMCApi().stopFloating(MainActivity.this);
                finish();
                System.exit(0);
            }

        }
    };


    /*
     * MC API回调
     *
     * 角色上报回调
     */
    private UploadRoleCallBack uploadRoleCallBack = new UploadRoleCallBack() {

        @Override
        public void onUploadComplete(String result) {

            if ("1".equals(result)) {

            }

        }
    };



    @Override
    public int getApkChannelID() {
        // Channel id is the static value set to 0 in HTApplication.attachBaseContext.
        return ApkInfo.channelId;
    }

    @Override
    public int getApkPlatformID() {
        // Platform id is the value HTApplication read from the platformid raw resource, or 105
        // when that resource was unreadable or empty.
        return ApkInfo.platformId;
    }

    @Override
    public void initOnCreate() {
        // Login starts automatically only when init reports 1 and no user is logged in; the logout
        // and real-name callbacks are registered right after init is called.
        MCApiFactory.getMCApi().init(this, true,new IGPSDKInitObsv() {
            @Override
            public void onInitFinish(int resultCode) {
                if (resultCode == 1) {
                    if(!MCApiFactory.getMCApi().isLogin()){
                        MCApiFactory.getMCApi().startlogin(MainActivity.this,loginCallback);
                    }
                }

            }
        });
        MCApiFactory.getMCApi().RangersAppLog(this);
        MCApiFactory.getMCApi().initLogoutCallback(logoutCallback);
        MCApiFactory.getMCApi().initRealNameAuthenticationCallback(authenticationCallback);
    }

    @Override
    public void login(String ext) {
    }

    @Override
    public void login() {
        MCApiFactory.getMCApi().startlogin(this, loginCallback);
    }
    @Override
    public void changeAccount() {
        // Switching account and logging out both call the SDK loginout; the result arrives through
        // the logoutCallback registered in initOnCreate.
        MCApiFactory.getMCApi().loginout(this);
    }

    @Override
    public void logoutAccount() {
        MCApiFactory.getMCApi().loginout(this);
    }

    //logout
    @Override
    public void logout() {
        // Shows the SDK exit dialog; the process ends only if mExitObsv then receives code -2.
        MCApiFactory.getMCApi().exitDialog(this, mExitObsv);
    }

    //支付
    @Override
    public void pay(String param) {
        PayParams info = PayParams.fromJson(param);

        // Joins four order fields with colons, e.g. values 1001, 7, 3 and 12 give "1001:7:3:12".
        String extendInfo = info.roleId+":"+info.k+":"+info.s+":"+info.serverId;
        String goodsDes = info.productDesc;
        // A null or empty description is replaced by "0" before it is copied into the order.
        if (goodsDes =="" || goodsDes == null || goodsDes.length() ==0){
            info.productDesc = "0";
        }
        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setProductName(info.productName);//设置商品名称
        orderInfo.setProductDesc(info.productDesc);
        // Amount is the integer price times 100, e.g. "6" gives 600; a value that is not a plain
        // integer, such as "6.5", makes parseInt throw before the SDK pay call.
        orderInfo.setAmount(Integer.parseInt(info.price)*100);
        orderInfo.setServerName(info.serverName);
        orderInfo.setGameServerId(info.serverId);
        orderInfo.setRoleName(info.roleName);//设置游戏角色名称
        orderInfo.setRoleId(info.roleId);//设置游戏角色id
        orderInfo.setRoleLevel(info.roleLevel);
        orderInfo.setExtra_param(extra_param);
        orderInfo.setExtendInfo(extendInfo);
        //调用支付接口
        MCApiFactory.getMCApi().pay(this, orderInfo, payCallback);
    }
    @Override
    public void submitExtendData(String param) {
        RoleParams info = RoleParams.fromJson(param);
        // Only data types 2 and 4 are reported as role info; any other type is ignored.
        if(info.dataType==2 || info.dataType==4) {
            RoleInfo roleInfo = new RoleInfo();//构建Obj对象
            // Server id and combat value are ints in the parsed info, but the SDK role object
            // takes strings.
            roleInfo.setServerId(Integer.toString(info.serverId));
            roleInfo.setServerName(info.serverName);
            roleInfo.setRoleName(info.roleName);
            roleInfo.setRoleId(info.roleId);
            roleInfo.setRoleLevel(info.roleLevel);
            roleInfo.setRoleCombat(Integer.toString(info.roleCombat));
            //调用上报角色接口
            MCApiFactory.getMCApi().uploadRole(roleInfo, uploadRoleCallBack);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the SDK screenshot helper after the base class handles
        // them.
        ScreenshotUtils.getInstance().ActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each lifecycle method calls the base class first, then forwards the same event to the
        // SDK.
        MCApiFactory.getMCApi().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MCApiFactory.getMCApi().onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        MCApiFactory.getMCApi().onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MCApiFactory.getMCApi().onDestroy();
    }

}
