/*
 * Shows a purchase dialog with three plan tiles and two payment buttons, whose labels and prices
 * depend on type. Tapping a tile stores that plan's count, price and product label in paycount,
 * money and trade_name. It also repaints the tiles so that only the chosen one is highlighted.
 * Tapping either payment button closes the dialog and passes those three stored values to the
 * OnCloseListener. All views exist only after onCreate has inflated the layout, so setup and
 * clicks depend on that order.
 */
package com.sydedex.im.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydedex.im.R;

public class PayDialog extends Dialog implements View.OnClickListener {

	private Context mContext;
	private OnCloseListener listener;
	private String content;
	private TextView cancelTxt;
	private TextView submitTxt;
	private TextView titleTxt;
	private LinearLayout ll_pay_month1, ll_pay_month6, ll_pay_month3, ll_pay_weixin, ll_pay_zhifubao;
	private TextView tv_pay_month1, tv_pay_month6, tv_pay_month3, tv_pay_month_1geyue, tv_pay_month_3geyue, tv_pay_month_6geyue, tv_pay_month_1money, tv_pay_month_3money, tv_pay_month_6money;
	/**
	 * Any value other than 0 takes the second set of plans, both in the constructor and in the
	 * click handler.
	 */
	private int type = 0;//0是会员 1是超级对话
	private String trade_name;
	/**
	 * These defaults match the first tile of type 0. Every constructor except the four-argument
	 * one leaves them in place.
	 */
	private int paycount = 1;
	private String money = "12";

	/**
	 * Leaves listener and trade_name null. With no listener, tile taps change nothing and the
	 * payment buttons only close the dialog.
	 */
	public PayDialog(Context context) {
		super(context);
		this.mContext = context;
	}

	protected PayDialog(Context context, boolean cancelable,
						DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		this.mContext = context;
	}

	/**
	 * Seeds the selection with the first tile of the chosen type. A payment button pressed before
	 * any tile tap still reports a full selection; for example, type 1 gives paycount 25 and money
	 * "25". This is the only constructor that sets listener.
	 */
	public PayDialog(Context context, int theme, int type, String content,
					 OnCloseListener listener) {
		super(context, theme);
		this.type = type;
		if (0 == type) {
			paycount = 1;
			money = "12";
			trade_name = "会员一个月";
		} else {
			paycount = 25;
			money = "25";
			trade_name = "超级对话25个";
		}
		this.mContext = context;
		this.content = content;
		this.listener = listener;
	}

	public PayDialog(Context context, int theme, String content) {
		super(context, theme);
		this.mContext = context;
		this.content = content;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initView, because every findViewById call there looks
		// inside it.
		this.setContentView(R.layout.dialog_pay);
		// Closing by an outside touch dismisses the dialog without calling the listener.
		this.setCanceledOnTouchOutside(true);
		initView();
	}

	private void initView() {
		titleTxt = findViewById(R.id.title);

		ll_pay_month1 = findViewById(R.id.ll_pay_month1);
		ll_pay_month6 = findViewById(R.id.ll_pay_month6);
		ll_pay_month3 = findViewById(R.id.ll_pay_month3);
		tv_pay_month1 = findViewById(R.id.tv_pay_month1);
		tv_pay_month3 = findViewById(R.id.tv_pay_month3);
		tv_pay_month6 = findViewById(R.id.tv_pay_month6);
		tv_pay_month_1geyue = findViewById(R.id.tv_pay_month_1geyue);
		tv_pay_month_3geyue = findViewById(R.id.tv_pay_month_3geyue);
		tv_pay_month_6geyue = findViewById(R.id.tv_pay_month_6geyue);
		tv_pay_month_1money = findViewById(R.id.tv_pay_month_1money);
		tv_pay_month_3money = findViewById(R.id.tv_pay_month_3money);
		tv_pay_month_6money = findViewById(R.id.tv_pay_month_6money);
		// The text shown on each tile must stay in step with what onClick stores for that tile.
		// For example, for type 1 the third tile shows 5 at 6元, and onClick stores paycount 5 and
		// money "6".
		if (type == 0) {
			titleTxt.setText("每天5个超级对话");
			tv_pay_month1.setText("1");
			tv_pay_month3.setText("3");
			tv_pay_month6.setText("6");
			tv_pay_month_1geyue.setText("个月");
			tv_pay_month_3geyue.setText("个月");
			tv_pay_month_6geyue.setText("个月");
			tv_pay_month_1money.setText("12元");
			tv_pay_month_3money.setText("30元");
			tv_pay_month_6money.setText("50元");
		} else {
			titleTxt.setText("拥有更多超级对话");
			tv_pay_month1.setText("25");
			tv_pay_month3.setText("60");
			tv_pay_month6.setText("5");
			tv_pay_month_1geyue.setText("个");
			tv_pay_month_3geyue.setText("个");
			tv_pay_month_6geyue.setText("个");
			tv_pay_month_1money.setText("25元");
			tv_pay_month_3money.setText("50元");
			tv_pay_month_6money.setText("6元");
		}

		// All five clickable views route to onClick through this dialog.
		ll_pay_month3.setOnClickListener(this);
		ll_pay_month1.setOnClickListener(this);
		ll_pay_month6.setOnClickListener(this);
		ll_pay_weixin = findViewById(R.id.ll_pay_weixin);
		ll_pay_weixin.setOnClickListener(this);
		ll_pay_zhifubao = findViewById(R.id.ll_pay_zhifubao);
		ll_pay_zhifubao.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// The three tile cases act only when a listener is set. The two payment cases always
		// dismiss the dialog.
		switch (view.getId()) {
			case R.id.ll_pay_month1:
				if (listener != null) {
					if (type == 0) {
						paycount = 1;
						money = "12";
						trade_name = "会员一个月";
					} else {
						paycount = 25;
						money = "25";
						trade_name = "超级对话25个";
					}
					// The chosen tile gets the bg_pay background and white text, and the other two
					// get a white background and black_333 text. Every case sets all nine text
					// views, so any earlier highlight is cleared.
					ll_pay_month1.setBackgroundResource(R.color.bg_pay);
					ll_pay_month3.setBackgroundResource(R.color.white);
					ll_pay_month6.setBackgroundResource(R.color.white);


					tv_pay_month1.setTextColor(mContext.getResources().getColor(R.color.white));
					tv_pay_month3.setTextColor(mContext.getResources().getColor(R.color.black_333));
					tv_pay_month6.setTextColor(mContext.getResources().getColor(R.color.black_333));
					tv_pay_month_1geyue.setTextColor(mContext.getResources().getColor(R.color.white));
					tv_pay_month_3geyue.setTextColor(mContext.getResources().getColor(R.color.black_333));
					tv_pay_month_6geyue.setTextColor(mContext.getResources().getColor(R.color.black_333));
					tv_pay_month_1money.setTextColor(mContext.getResources().getColor(R.color.white));
					tv_pay_month_3money.setTextColor(mContext.getResources().getColor(R.color.black_333));
					tv_pay_month_6money.setTextColor(mContext.getResources().getColor(R.color.black_333));
				}
				break;
			// For example, with type 0 this tile stores paycount 3 and money "30". With type 1 it
			// stores paycount 60 and money "50".
			case R.id.ll_pay_month3:
				if (listener != null) {
					if (type == 0) {
						paycount = 3;
						money = "30";
						trade_name = "会员三个月";
					} else {
						paycount = 60;
						money = "50";
						trade_name = "超级对话60个";
					}
					ll_pay_month1.setBackgroundResource(R.color.white);
					ll_pay_month3.setBackgroundResource(R.color.bg_pay);
					ll_pay_month6.setBackgroundResource(R.color.white);

					tv_pay_month1.setTextColor(mContext.getResources().getColor(R.color.black_333));
					tv_pay_month3.setTextColor(mContext.getResources().getColor(R.color.white));
					tv_pay_month6.setTextColor(mContext.getResources().getColor(R.color.black_333));
					tv_pay_month_1geyue.setTextColor(mContext.getResources().getColor(R.color.black_333));
					tv_pay_month_3geyue.setTextColor(mContext.getResources().getColor(R.color.white));
					tv_pay_month_6geyue.setTextColor(mContext.getResources().getColor(R.color.black_333));
					tv_pay_month_1money.setTextColor(mContext.getResources().getColor(R.color.black_333));
					tv_pay_month_3money.setTextColor(mContext.getResources().getColor(R.color.white));
					tv_pay_month_6money.setTextColor(mContext.getResources().getColor(R.color.black_333));


				}
				break;
			case R.id.ll_pay_month6:
				if (listener != null) {
					if (type == 0) {
						paycount = 6;
						money = "50";
						trade_name = "会员六个月";
					} else {
						paycount = 5;
						money = "6";
						trade_name = "超级对话5个";
					}
					ll_pay_month1.setBackgroundResource(R.color.white);
					ll_pay_month3.setBackgroundResource(R.color.white);
					ll_pay_month6.setBackgroundResource(R.color.bg_pay);

					tv_pay_month1.setTextColor(mContext.getResources().getColor(R.color.black_333));
					tv_pay_month3.setTextColor(mContext.getResources().getColor(R.color.black_333));
					tv_pay_month6.setTextColor(mContext.getResources().getColor(R.color.white));
					tv_pay_month_1geyue.setTextColor(mContext.getResources().getColor(R.color.black_333));
					tv_pay_month_3geyue.setTextColor(mContext.getResources().getColor(R.color.black_333));
					tv_pay_month_6geyue.setTextColor(mContext.getResources().getColor(R.color.white));
					tv_pay_month_1money.setTextColor(mContext.getResources().getColor(R.color.black_333));
					tv_pay_month_3money.setTextColor(mContext.getResources().getColor(R.color.black_333));
					tv_pay_month_6money.setTextColor(mContext.getResources().getColor(R.color.white));
				}
				break;
			case R.id.ll_pay_weixin:
				// The dialog is dismissed before the callback runs. The values sent are whatever
				// the last tile tap, or the constructor, stored.
				this.dismiss();
				if (listener != null) {
					listener.onClickWeixin(paycount, money, trade_name);
				}

				break;
			case R.id.ll_pay_zhifubao:
				this.dismiss();
				if (listener != null) {
					listener.onClickhifubao(paycount, money, trade_name);
				}

				break;
		}
	}


	/**
	 * Receives the chosen count, the price as a plain number string without the 元 unit, and the
	 * product label. onClickhifubao fires for the zhifubao button and onClickWeixin for the weixin
	 * button.
	 */
	public interface OnCloseListener {
		void onClickhifubao(int paycount, String money, String product_name);

		void onClickWeixin(int paycount, String money, String product_name);
	}
}
