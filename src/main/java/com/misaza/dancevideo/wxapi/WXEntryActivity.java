/*
 * Receives the callbacks WeChat sends back to the app and reacts to them as an activity. onCreate
 * and onNewIntent both pass the intent to an IWXAPI, and the API then calls onReq or onResp.
 * onNewIntent relies on the api field set in onCreate. A share reply that succeeds shows a toast
 * and closes the activity. A cancelled reply closes it silently. Any other reply code leaves it
 * open.
 */
package com.misaza.dancevideo.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.misaza.dancevideo.ui.BaseActivity;
import com.misaza.dancevideo.ui.SplashActivity;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {
	private IWXAPI api;

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		api = WXAgent.createWXAPI();
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Updates the stored intent so that later getIntent calls return this one and not the one
		// the activity started with.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		switch (req.getType()) {
		case 3: // request to get a message from WeChat
			// Opens the app at its splash screen and closes this entry point. Other request types
			// are ignored.
			startActivity(new Intent(this, SplashActivity.class));
			finish();
			break;
		}
	}

	@Override
	public void onResp(BaseResp resp) {
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			Toast.makeText(this, "成功分享到微信", Toast.LENGTH_SHORT).show();
			finish();
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			finish();
			break;
		}
	}
}
