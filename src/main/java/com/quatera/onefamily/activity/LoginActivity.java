package com.quatera.onefamily.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;

import com.litesuits.http.response.Response;
import com.quatera.onefamily.R;
import com.quatera.onefamily.net.ApiService;
import com.quatera.onefamily.net.response.info2.UserInfos;
import com.quatera.onefamily.util.PrefKeys;
import com.quatera.onefamily.util.WeiboConfig;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.SendAuth;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

/**
 * Login screen: phone and password, or QQ, Weibo or WeChat sign-in. Login replies are handed to
 * LoginResultHandler: message 2 (phone) opens the main screen, message 3 (third party) sends a new
 * account to the sign-up info screen first. WeChat's sign-in answer comes back to onResp.
 */
public class LoginActivity extends BaseActivity implements IWXAPIEventHandler {

	EditText phoneEdit;
	EditText passwordEdit;
	String deviceId;

	UserInfos userInfo;
	boolean loginPending;

	// The token of whichever third party signed in last (QQ, Weibo or WeChat), and its profile.
	String accessToken;
	String avatarUrl;
	String nickname;
	String age;
	String gender;

	Tencent tencent;
	Oauth2AccessToken sinaToken;
	private WeiboAuth weiboAuth;
	String wxAppId = "YOUR_WECHAT_APP_ID";
	IWXAPI wxApi;

	private Handler loginHandler = new LoginResultHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		// This may be null if no device id has been stored yet. It is sent as the account field of
		// third-party logins.
		deviceId = getSharedPreferences(PrefKeys.spFileName, MODE_PRIVATE).getString(
				PrefKeys.deviceId, null);
		tencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
		weiboAuth = new WeiboAuth(this, "YOUR_WEIBO_APP_KEY", WeiboConfig.SCOPE);
		wxApi = WXAPIFactory.createWXAPI(this, wxAppId);

		phoneEdit = (EditText) findViewById(R.id.phone);
		passwordEdit = (EditText) findViewById(R.id.password);
		findViewById(R.id.login).setOnClickListener(new PhoneLoginClickListener(this));
		findViewById(R.id.login_qq).setOnClickListener(new QqLoginClickListener(this));
		findViewById(R.id.login_weibo).setOnClickListener(new WeiboLoginClickListener(this));
		findViewById(R.id.login_wechat).setOnClickListener(new WxLoginClickListener(this));
		findViewById(R.id.register).setOnClickListener(new RegisterClickListener(this));
		findViewById(R.id.reset_pwd).setOnClickListener(new ResetPwdClickListener(this));
	}

	@Override
	public void onResponse(Response response) throws Exception {
		super.onResponse(response);
		String flag = response.getRequest().getRequestFlag();
		// Phone login goes straight on (2); a third-party login may have created a new account (3).
		if (resultCode == 0 && ("loginV2".equals(flag) || "loginV2OtherSign".equals(flag)
				|| "getSinaUserInfo".equals(flag))) {
			userInfo = response.getObject(UserInfos.class);
			// loginV2OtherSign and getSinaUserInfo are both third-party logins, so only a phone
			// login gets message 2.
			loginHandler.sendEmptyMessage("loginV2".equals(flag) ? 2 : 3);
		}
	}

	/**
	 * Clearing before each third-party login keeps profile fields from an earlier provider off the
	 * sign-up screen, and ends any pending login.
	 */
	final void clearOtherLoginData() {
		accessToken = null;
		avatarUrl = null;
		nickname = null;
		age = null;
		gender = null;
		sinaToken = null;
		userInfo = null;
		loginPending = false;
	}

	final void loginQq() {
		tencent.login(this, "all", new QqLoginListener(this));
	}

	final void loginSina() {
		weiboAuth.authorize(new WeiboLoginListener(this));
	}

	final void loginWechat() {
		SendAuth.Req req = new SendAuth.Req();
		// snsapi_userinfo asks WeChat for the user's profile as well as the sign-in.
		req.scope = "snsapi_userinfo";
		// WeChat sends state back unchanged with its answer.
		req.state = "login";
		wxApi.sendReq(req);
	}

	/**
	 * WeChat's sign-in answer. As with QQ, its token and nickname log in through "loginV2OtherSign";
	 * a cancelled sign-in does nothing.
	 */
	@Override
	public void onResp(BaseResp resp) {
		// Any other errCode, such as a cancelled or denied sign-in, is ignored.
		if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
			// This screen only sends SendAuth.Req, so the answer is read as SendAuth.Resp.
			accessToken = ((SendAuth.Resp) resp).token;
			nickname = ((SendAuth.Resp) resp).userName;
			// loginType "1" is sent with no phone or password; the nickname and WeChat token stand
			// for the user, and the device id goes as account.
			ApiService.getInstance().authenticate(this, "loginV2OtherSign", "1", null, null, nickname, accessToken, deviceId);
		}
	}

	final void goMain() {
		startActivity(new Intent(this, MainTabHostNewActivity.class));
		// The login screen is finished so that Back from the main screen does not return here.
		finish();
	}

	/**
	 * Opens the sign-up info screen prefilled with the third-party profile. This screen stays
	 * registered so that the sign-up flow can close it.
	 */
	final void goRegister() {
		BaseActivity.registerActivity("LoginActivity", this);
		Intent intent = new Intent(this, RegisterSelfInfoActivity.class);
		intent.putExtra("userTxUrl", avatarUrl);
		intent.putExtra("userAge", age);
		intent.putExtra("userSex", gender);
		intent.putExtra("userName", nickname);
		startActivity(intent);
	}
}
