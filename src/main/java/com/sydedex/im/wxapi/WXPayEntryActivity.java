/*
 * Receives WeChat SDK callbacks and, when a payment succeeds, confirms the order with the server
 * before closing. Both onCreate and onNewIntent hand the current intent to the IWXAPI, which calls
 * onResp. On success, getResult posts an order-result query, and only after that succeeds does it
 * post purchase details to the gateway endpoint. A stored "zhifucome" preference picks which
 * fragment's static order fields fill both requests, and it is removed when the gateway replies or
 * the retries run out.
 */
package com.sydedex.im.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.qcloud.ugckit.utils.SpTools;
import com.sydedex.im.chat.utils.ToastUtil;
import com.sydedex.im.manager.UrlManager;
import com.sydedex.im.mvp.fragment.RecommendFragment;
import com.sydedex.im.mvp.fragment.RecommendUserFragment;
import com.sydedex.im.utils.MMkvManger;
import com.sydedex.im.utils.newOkGoUtils;
import com.sydedex.im.utils.okGoListenter;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * 微信支付回调
 */
public class WXPayEntryActivity  extends Activity implements IWXAPIEventHandler {
	
	private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";
	private IWXAPI api;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent keeps getIntent in step with the intent handed to the SDK.
		setIntent(intent);
		api.handleIntent(intent, this);

	}

	@Override
	public void onReq(BaseReq req) {
	}

	/**
	 * @param resp 微信回调
	 */
	@Override
	public void onResp(BaseResp resp) {
		//支付回调 (type 5 = 微信支付)

		if(resp.getType() == 5){

			// Only codes 0, -1 and -2 are handled; any other code leaves the activity open with no
			// message.
			switch (resp.errCode){
				case 0:
					//付款成功
					getResult();
					break;
				case -1:
					ToastUtil.shortToast(getApplicationContext(),"支付失败");
					finish();
					break;
				case -2:
					ToastUtil.shortToast(getApplicationContext(),"支付取消");
					finish();
					break;
			}
		}
	}

	/**
	 * Counts failed order-result queries across recursive getResult calls and is never reset.
	 */
	private int count = 0;

	private void getResult(){
		Map<String, String> paramsLike = new HashMap<>();
		paramsLike.put("uid", MMkvManger.getUid());
		//查詢

		String zhifuname = SpTools.getString(this,"zhifucome","");
		// A TreeMap keeps the gateway parameters in sorted key order; paramsLike goes to
		// OrderResult instead.
		Map<String, String> paramsLik = new TreeMap<>();
		paramsLik.put("uid", MMkvManger.getUid());
		// Any other value, including the empty default, uses RecommendFragment; paytype 0 maps to
		// buy_type "1" and anything else to "3".
		if("recommenduserfragment".equals(zhifuname)){
			paramsLike.put("oid", RecommendUserFragment.oid);
			paramsLik.put("buy_num",RecommendUserFragment.paycounts+"");
			if (RecommendUserFragment.paytype ==0){
				paramsLik.put("buy_type", "1");
			}else {
				paramsLik.put("buy_type", "3");
			}
		}else{
			paramsLike.put("oid", RecommendFragment.oid);
			paramsLik.put("buy_num",RecommendFragment.paycounts+"");
			if (RecommendFragment.paytype ==0){
				paramsLik.put("buy_type", "1");
			}else {
				paramsLik.put("buy_type", "3");
			}
		}


		newOkGoUtils.getInstance().okGoPost(UrlManager.OrderResult,paramsLike,new okGoListenter(){
			@Override
			public void onSuccess(String s) {

				try{


					newOkGoUtils.getInstance().okGoPost(UrlManager.gateway,paramsLik,new okGoListenter(){
						@Override
						public void onSuccess(String s) {
							// The gateway response body is not parsed; any success shows the toast
							// and closes.
							Gson gson = new Gson();

									try {
										ToastUtil.shortToast(getApplicationContext(),"支付成功");
										SpTools.removeString(WXPayEntryActivity.this,"zhifucome");
										finish();
									}catch(Exception e){}

						}

						@Override
						public void onFail(String s) {
							SpTools.removeString(WXPayEntryActivity.this,"zhifucome");
							ToastUtils.showShort(s);
							finish();
						}
					});



				}catch(Exception e){}



			}

			@Override
			public void onFail(String s) {
				// 查询失败时最多重试 5 次
				if (count>=5){
					ToastUtil.shortToast(getApplicationContext(),"支付失败");
					finish();
					SpTools.removeString(WXPayEntryActivity.this,"zhifucome");
				}else{

					// Failures at counts 0 to 4 retry, so six requests at most; each retry
					// rebuilds the parameters from the current static fields.
					count++;
					getResult();
				}

			}
		});

	}


}
