/*
 * Collects and submits a bank card: the holder's name, the card number typed twice, a bank chosen
 * from a list popup, and a province-city-district picked from a city picker. initView reads any
 * existing card from the "data" extra, creates BankPresenter, requests the bank list and prefills
 * the non-empty fields. On submit the fields are checked, the city text is split back into
 * province and city, and the JSON is passed to bindBank. onAddSuccess shows a toast and finishes.
 */
package com.norbevik.norbevik.ui.activity.mine;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.lljjcoder.bean.ProvinceBean;
import com.norbevik.norbevik.R;
import com.norbevik.norbevik.adapter.BankAdapter;
import com.norbevik.norbevik.base.BaseActivity;
import com.norbevik.norbevik.bean.BankNameBean;
import com.norbevik.norbevik.bean.BankcardBean;
import com.norbevik.norbevik.presenter2.BankPresenter;
import com.norbevik.norbevik.presenter.impl.BankPresenterImpl;
import com.norbevik.norbevik.ui.activity.mine.view.BankcardAddView;
import com.norbevik.norbevik.ui.custom.CommonTitleView;
import com.norbevik.norbevik.utlis.ToastUtils;

import java.util.List;

public class BankcardActivity2 extends BaseActivity implements BankcardAddView {
	@BindView(R.id.common_title_view)//自定义头部
			CommonTitleView commonTitleView;

	@BindView(R.id.et_open_name)//开户名
			EditText etOpenName;
	@BindView(R.id.et_bankcard_number)//银行卡号
			EditText etBankcardNumber;
	@BindView(R.id.et_affirm_bankcard_number)//确认银行卡号
			EditText etAffirmBankcardNumber;
	@BindView(R.id.rl_open_bank)//开户行布局
			LinearLayout rlOpenBank;
	@BindView(R.id.tv_open_bank)//开户行
			TextView tvOpenBank;
	@BindView(R.id.rl_open_city)//开户城市布局
			LinearLayout rlOpenCity;
	@BindView(R.id.tv_open_city)//开户城市
			TextView tvOpenCity;

	@BindView(R.id.bt_increase_bankcard)//添加银行卡
			Button btIncreaseBankcard;

	private PopupWindow bankPopup;

	private BankPresenter presenter;
	/**
	 * Filled by showBankNames when the presenter answers. The bank popup's adapter and its item
	 * clicks both read from this list.
	 */
	private List<BankNameBean.ResultBean.ListBean> bankNames;
	/**
	 * The card passed in the "data" extra, or null when the caller had none.
	 */
	private BankcardBean.ResultBean bankcard;

	private void fillBankcardInfo() {
		// The bank list is requested even when there is no card to prefill. The dictionary id
		// string is sent unchanged as the request body.
		String cont = "{\"dictionariesId\":\"b760c2cc0da64784be8c90bd4dc1c122\"}";
		presenter.loadBankList(cont);
		if (bankcard == null) {
			return;
		}

		// Each field is prefilled only when its value is not the empty string; otherwise the
		// layout's own text stays. The city shows as province-city so that submit can split it
		// again.
		if (!"".equals(bankcard.getBankName())) {
			tvOpenBank.setText(bankcard.getBankName());
		}
		if (!"".equals(bankcard.getProvince()) && !"".equals(bankcard.getCity())) {
			tvOpenCity.setText(bankcard.getProvince() + "-" + bankcard.getCity());
		}
		if (!"".equals(bankcard.getName())) {
			etOpenName.setText(bankcard.getName());
		}
		if (!"".equals(bankcard.getBankNum())) {
			etBankcardNumber.setText(bankcard.getBankNum());
			etAffirmBankcardNumber.setText(bankcard.getBankNum());
		}

	}

	/**
	 * Shows bankNames in a popup at the bottom; tapping a row copies its name into tvOpenBank and
	 * dismisses. The window dims to half alpha while the popup is open and goes back to 1 on
	 * dismiss.
	 */
	private void showBankPopup() {
		//Popwindow布局抽取，设置adapter
		View popupView = LayoutInflater.from(this).inflate(R.layout.layout_popupwindow, null);
		ListView listView = (ListView) popupView.findViewById(R.id.listview);
		listView.setAdapter(new BankAdapter(this, bankNames));
		//Poupwindow部分参数设置
		bankPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, (int) (getWindowManager().getDefaultDisplay().getWidth() / 2.5), true);
		bankPopup.setContentView(popupView);
		bankPopup.showAtLocation(LayoutInflater.from(this).inflate(R.layout.activity_bankcard2, null), Gravity.BOTTOM, 0, 0);//设置Popupwindow显示位置（从底部弹出）

		bankPopup.setFocusable(true); //获取焦点
		bankPopup.setTouchable(true); //设置PopupWindow可触摸
		bankPopup.setOutsideTouchable(true); //设置非PopupWindow区域可触摸
		//让popupwindow空白背景生效
		bankPopup.setBackgroundDrawable(new BitmapDrawable());
		//点击外部消失
		bankPopup.setTouchInterceptor(new View.OnTouchListener() {
			// An ACTION_OUTSIDE touch dismisses the popup and consumes the event; other touches
			// return false and go on to the list.
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				//点击外部消失
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					bankPopup.dismiss();
					return true;
				}
				return false;
			}
		});
		//透明度
		final WindowManager.LayoutParams attributes = getWindow().getAttributes();
		attributes.alpha = 0.5f;
		getWindow().setAttributes(attributes);
		//传值变换
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				tvOpenBank.setText(bankNames.get(position).getName());
				bankPopup.dismiss();
			}
		});

		bankPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				attributes.alpha = 1f;
				getWindow().setAttributes(attributes);
			}
		});
	}

	@Override
	public void onAddSuccess() {
		ToastUtils.show("添加成功");
		// Finishing returns to the previous screen; when that screen is BankcardActivity, its
		// onResume loads the card again.
		finish();
	}

	@Override
	public void showBankNames(List<BankNameBean.ResultBean.ListBean> result) {
		bankNames = result;
	}

	@Override
	public int getLayout() {
		return R.layout.activity_bankcard2;
	}

	@Override
	public void initView() {
		bankcard = (BankcardBean.ResultBean) getIntent().getSerializableExtra("data");
		commonTitleView.setLeftImageViewGone(0);
		commonTitleView.setMiddleText("银行卡");
		commonTitleView.setMiddleTextColor(getResources().getColor(R.color.black));
		presenter = new BankPresenterImpl(this);
		fillBankcardInfo();
	}

	@OnClick({R.id.rl_open_bank, R.id.rl_open_city, R.id.bt_increase_bankcard})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.rl_open_bank:
				showBankPopup();
				break;
			case R.id.rl_open_city:
				// The picker opens preset to a fixed province, city and district. A selection
				// fills tvOpenCity as province-city-district.
				com.lljjcoder.citypickerview.widget.CityPicker addressPickerL = new com.lljjcoder.citypickerview.widget.CityPicker.Builder(this)
						.textSize(20)
						.title("地址选择")
						.backgroundPop(-1610612736)
						.titleBackgroundColor("#C0C0C0")
						.titleTextColor("#000000")
						.backgroundPop(-1610612736)
						.confirTextColor("#000000")
						.cancelTextColor("#000000")
						.province("海南省")
						.city("海口市")
						.district("龙华区")
						.textColor(Color.parseColor("#000000"))
						.provinceCyclic(true)
						.cityCyclic(false)
						.districtCyclic(false)
						.visibleItemsCount(7)
						.itemPadding(10)
						.onlyShowProvinceAndCity(false)
						.build();
				addressPickerL.show();
				addressPickerL.setOnCityItemClickListener(new com.lljjcoder.citypickerview.widget.CityPicker.OnCityItemClickListener() {
					@Override
					public void onSelected(ProvinceBean province, com.lljjcoder.bean.CityBean city, com.lljjcoder.bean.DistrictBean area) {
						String pro = province.toString();
						String cit = city.toString();
						// City names longer than three characters keep only their first three, so
						// a four-character name loses its last character; shorter names are kept
						// whole.
						if (cit.length() > 3) {
							cit = cit.substring(0, 3);
						}
						String dist = area.toString();
						tvOpenCity.setText(pro + "-" + cit + "-" + dist);
					}

					@Override
					public void onCancel() {

					}

				});
				break;
			case R.id.bt_increase_bankcard:
				String openName = etOpenName.getText().toString();
				String bankcardNumber = etBankcardNumber.getText().toString();
				String affirmBankcardNumber = etAffirmBankcardNumber.getText().toString();
				String openBank = tvOpenBank.getText().toString();
				String openCity = tvOpenCity.getText().toString();
				// A bank or city label that still reads "选择" counts as not chosen, the same as an
				// empty text field.
				if (TextUtils.isEmpty(openName)
						|| TextUtils.isEmpty(bankcardNumber)
						|| TextUtils.isEmpty(affirmBankcardNumber)
						|| openBank.equals("选择")
						|| openCity.equals("选择")) {
					ToastUtils.show("所有信息不能为空");
				} else if (bankcardNumber.equals(affirmBankcardNumber)) {//验证银行卡号两次输入是否一致
					// Accepted lengths are 15, 16, 17 and 19, so an 18-digit number gets the
					// length-error toast.
					if (bankcardNumber.length() == 15
							|| bankcardNumber.length() == 16
							|| bankcardNumber.length() == 17
							|| bankcardNumber.length() == 19) {
						// Picker text "P-C-D" splits into three parts, giving province P and city
						// "C-D". Prefilled text "P-C" gives province P and city C, so a card saved
						// with city "C-D" comes back unchanged.
						String[] s = openCity.split("-");
						// The true argument keeps the keys in insertion order, so the JSON body
						// lists them in the order they are put below.
						JSONObject params = new JSONObject(true);
						params.put("bankName", openBank);
						params.put("bankAddr", "");
						params.put("province", s[0]);
						params.put("city", s[1] + (s.length > 2 ? ("-" + s[2]) : ""));
						params.put("bankNum", bankcardNumber);
						params.put("name", openName);
						String cont = params.toJSONString();

						presenter.bindBank(cont);
					} else {
						ToastUtils.show("银行卡号长度输入错误");
					}
				} else {
					ToastUtils.show("两次银行卡号输入不一致");
				}

				break;
		}
	}
}
