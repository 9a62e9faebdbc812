/*
 * Connects the app activity to the Xiaomi game center SDK for login and exit. Login starts in
 * onCreate when the stored agreement flag is already set; otherwise the first Login call sets and
 * saves the flag and then starts it. A successful login saves the session id and posts the uid and
 * session, signed with the configured app secret, to a validation endpoint whose reply is only
 * logged. The saved session decides whether Back and QuitApp go through the SDK exit flow or fall
 * back to default handling.
 */
package com.pririzo.xiaomi;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.pririzo.AppActivity;
import com.pririzo.YHUserData;
import com.pririzo.config.BaseConfig;
import com.pririzo.util.OKHTTPTool;
import com.pririzo.util.OKHttpDataResponse;
import com.pririzo.util.YHConfigManager;

import java.util.HashMap;

public class YHXiaoMiActivity extends AppActivity {
    private static String TAG = "YH-" + YHXiaoMiActivity.class.getSimpleName();
    BaseConfig baseConfig;
    AppActivity mThisActivity;
    /**
     * Set only in the login success branch, so while it is null or empty both exit paths skip the
     * SDK.
     */
    private String session;

    static String xiaomiLoginUrl = "https://mis.migc.xiaomi.com/api/biz/service/loginvalidate";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mThisActivity = this;
        // Looked up by XiaoMiAdService's class name; getPlayerInfo reads the app id and secret
        // from this same object.
        baseConfig = YHConfigManager.getInstance().getConfig(XiaoMiAdService.class.getName());
        Log.d(TAG, "onCreate: " + baseConfig.getAppId());

        // Without a recorded agreement, nothing starts here and login waits for the first Login
        // call.
        if (YHUserData.getInstance().isAgreement()) {
            runLogin();
        }

    }

    @Override
    public void Login() {
        super.Login();
        Log.d(TAG, "Login: notifySdkInit");
        // When agreement was already recorded, onCreate has already started login, so runLogin is
        // skipped here to avoid a second login.
        if (!YHUserData.getInstance().isAgreement()) {
            YHUserData.getInstance().setAgreement(true);
            YHUserData.getInstance().writeData();
            runLogin();
        }
        // Runs on every Login call, whether or not agreement was just recorded.
        notifySdkInit();
    }

    void runLogin() {
        Log.d(TAG, "runLogin: ");
        // The SDK is told the user agreed before miLogin is called.
        MiCommplatform.getInstance().onUserAgreed(YHXiaoMiActivity.this);
        MiCommplatform.getInstance().miLogin(mThisActivity, new OnLoginProcessListener() {
            @Override
            public void finishLoginProcess(int i, MiAccountInfo miAccountInfo) {
                // Code 0 is handled as success; -12, -102 and every unlisted code call runLogin
                // again with no retry limit, while -18006 stops.
                switch (i) {
                    case 0:
                        try {
                            // Failures while building the request are only logged, so the session
                            // below is still saved.
                            getPlayerInfo(miAccountInfo.getUid(), miAccountInfo.getSessionId());
                        } catch (Exception e) {
                            Log.d(TAG, "getPlayerInfo: " + e);
                        }
                        Log.d(TAG, "登录成功: ");
                        session = miAccountInfo.getSessionId();
                        break;
                    case -12:
                        Log.d(TAG, "取消登录: ");
                        runLogin();
                        break;
                    case -102:
                        Log.d(TAG, "登陆失败: ");
                        runLogin();
                        break;
                    case -18006:
                        // no retry for this code
                        break;
                    default:
                        Log.d(TAG, "登录失败default: ");
                        runLogin();
                        break;
                }
            }
        });
    }

    void getPlayerInfo(String uid, String session) throws Exception {

        // With no config, no request is sent and the caller is not told.
        if (baseConfig == null) {
            Log.d(TAG, "getPlayerInfo: baseConfig is null");
            return;
        }

        HashMap<String, String> param = new HashMap<>();
        param.put("appId", baseConfig.getAppId());
        param.put("session", session);
        param.put("uid", uid);

        // The keys are joined in fixed alphabetical order, for example appId=A&session=S&uid=U,
        // and that string is what gets signed.
        String encryStr = "appId=" + baseConfig.getAppId() + "&session=" + session + "&uid=" + uid;
        Log.d(TAG, "getPlayerInfo: encryStr: " + encryStr);
        String signature = XiaoMiUtil.HmacSHA1Encrypt(encryStr, baseConfig.getAppSecret());

        param.put("signature", signature);

        // The post is asynchronous and its result is only logged.
        OKHTTPTool.postwww(xiaomiLoginUrl, param, new OKHttpDataResponse<XiaoMiPlayerInfoResponse>() {
            @Override
            public void onError(Exception e) {
                Log.d(TAG, "onError: " + e.getMessage());
            }

            @Override
            public void onSuccess(XiaoMiPlayerInfoResponse response) {
                Log.d(TAG, "onSuccess: data: " + response.toString());
                // An adult value of 408 or 409 takes the first log branch and any other value
                // takes the second; nothing is stored.
                if (response.adult == 408 || response.adult == 409) {
                    Log.d(TAG, "onSuccess: 未成年，未实名");
                } else {
                    Log.d(TAG, "onSuccess: 成年");
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only after login; otherwise it falls through to the parent handler.
        if (keyCode == KeyEvent.KEYCODE_BACK && !TextUtils.isEmpty(session)) {
            MiCommplatform.getInstance().miAppExit(this, new OnExitListner() {
                public void onExit(int code) {

                    // Only exit code 10001 kills the process; any other code leaves the app
                    // running.
                    if (code == 10001) {
                        Log.d(TAG, "onExit: ");
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                }
            });
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void QuitApp() {
        if (!TextUtils.isEmpty(session)) {
            MiCommplatform.getInstance().miAppExit(this, new OnExitListner() {
                public void onExit(int code) {
                    Log.e("errorCode===", code + "");
                    if (code == 10001) {
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                }
            });
        } else {
            // When there is no session, only this activity is finished and the process is not
            // killed.
            finish();
        }
    }
}
