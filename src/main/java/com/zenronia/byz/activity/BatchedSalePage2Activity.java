/*
 * Hosts a fragment that finishes a batch sale: the launching intent carries a BatchSaleBean, whose
 * comma-separated farm list is shown, and the user enters a price and a total weight. As either
 * input changes, ViewHold recomputes the average weight, total money and average money per farm.
 * Save posts a JSON array of a request header and the bean to the sale endpoint. On a "0000" reply
 * it resets and re-searches the first sale page's fragment through
 * BatchedSalePage1Activity.instance, then finishes. The live activity is exposed through a static
 * field that onDestroy clears.
 */
package com.zenronia.byz.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velmetia.example.volley.HandleResponse;
import com.velmetia.example.volley.NetRequestUtil;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.fragment.ProduceOperateBaseFragment;
import com.zenronia.byz.model.BatchSaleBean;
import com.zenronia.byz.model.ProduceOperateItem;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.TLog;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.util.UtilsStyle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BatchedSalePage2Activity extends ActionBarActivity {
	public BatchedBreedingMainFragment fragment = null;
	/**
	 * Static handle to the live activity; onDestroy clears it only while it still points at this
	 * instance.
	 */
	public static BatchedSalePage2Activity instance = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main);

		instance = this;
		// The fragment is added only on first creation, because on recreation the fragment manager
		// restores the old one and adding again would stack a duplicate; in that case the fragment
		// field stays null.
		if (savedInstanceState == null) {
			fragment = new BatchedBreedingMainFragment();
			getSupportFragmentManager().beginTransaction()
					.add(R.id.container, fragment).commit();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// If a newer instance has already set the field before this one is destroyed, this guard
		// keeps the newer reference intact.
		if (instance == this) {
			instance = null;
		}
	}

	public static class BatchedBreedingMainFragment extends
			ProduceOperateBaseFragment {
		public static final int LOAD_VIEW_MSG = 0;
		public static final int LOAD_RESET_MSG = 1;
		public ViewHold viewHold;

		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);

		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View rootview = inflater.inflate(R.layout.batched_sale_add2,
					container, false);
			// A new ViewHold is built on every view inflation, so it rereads the intent extra and
			// rewires all listeners each time.
			viewHold = new ViewHold(rootview, inflater);
			UtilsStyle.setTranslateStatusBar(getActivity(), rootview);
			return rootview;
		}

		public class ViewHold implements View.OnClickListener {
			EditText et_price, et_totalweight;
			TextView et_aveweight, et_cfarms, et_totalmoney, et_avemoney;// 均价
			String pk_pigPen, pk_state;
			BatchSaleBean bean;
			public List<ProduceOperateItem> items = null;
			ArrayList<Object> cfarmList = new ArrayList<Object>();
			/**
			 * The divisor for every per-farm average, taken from the comma-split farm list:
			 * "a,b,c" gives 3. An empty string still splits to one element, so only text made of
			 * commas alone gives length 0.
			 */
			String[] cfarmsSize;
			ProgressDialog progressDialog;
			private TextView nextTextView, resetTextView, tv_title;
			private ImageButton ib_home;

			public ViewHold(View rootview, LayoutInflater inflater) {
				initView(rootview, inflater);
			}

			void initView(View rootview, LayoutInflater inflater) {
				// The fresh bean is replaced at once by the intent extra, so the launching intent
				// must carry a "bean" extra with cfarm set; cfarm is used on the next lines.
				bean = new BatchSaleBean();
				bean = (BatchSaleBean) getActivity().getIntent()
						.getSerializableExtra("bean");
				BatchedBreedingMainFragment.this.initView(rootview);
				et_price = (EditText) rootview.findViewById(R.id.et_price);
				et_totalweight = (EditText) rootview
						.findViewById(R.id.et_totalweight);
				et_aveweight = (TextView) rootview
						.findViewById(R.id.et_aveweight);
				et_cfarms = (TextView) rootview.findViewById(R.id.et_cfarms);
				et_cfarms.setText(bean.cfarm);
				cfarmsSize = bean.cfarm.split(",");
				et_totalmoney = (TextView) rootview
						.findViewById(R.id.et_totalmoney);
				et_avemoney = (TextView) rootview.findViewById(R.id.et_avemoney);
				tv_title = (TextView) rootview.findViewById(R.id.tv_title);
				tv_title.setText("批量销售");
				ib_home = (ImageButton) rootview.findViewById(R.id.ib_home);
				ib_home.setVisibility(View.GONE);
				nextTextView = (TextView) rootview.findViewById(R.id.tab2);
				resetTextView = (TextView) rootview.findViewById(R.id.tab3);
				nextTextView.setText("保存");
				nextTextView.setOnClickListener(this);
				resetTextView.setOnClickListener(this);
				et_price.addTextChangedListener(new TextWatcher() {
					@Override
					public void onTextChanged(CharSequence s, int start,
							int before, int count) {
						// Keeps at most two decimals. For example, "12.345" has its dot at index
						// 2, and 6-1-2=3 is more than 2, so it is cut to index 5, giving "12.34".
						// The setText call fires this watcher again with the shortened text, which
						// then passes.
						if (s.toString().contains(".")) {
							if (s.length() - 1 - s.toString().indexOf(".") > 2) {
								s = s.toString().subSequence(0,
										s.toString().indexOf(".") + 3);
								et_price.setText(s);
								et_price.setSelection(s.length());
							}
						}
						// A lone "." becomes "0.", and the caret is put after the dot at index 2.
						if (s.toString().trim().substring(0).equals(".")) {
							s = "0" + s;
							et_price.setText(s);
							et_price.setSelection(2);
						}

						// A leading zero not followed by a dot, such as "05", is cut back to "0",
						// so whole numbers cannot start with zero.
						if (s.toString().startsWith("0")
								&& s.toString().trim().length() > 1) {
							if (!s.toString().substring(1, 2).equals(".")) {
								et_price.setText(s.subSequence(0, 1));
								et_price.setSelection(1);
								return;
							}
						}
					}

					@Override
					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {

					}

					@Override
					public void afterTextChanged(Editable s) {
						// Both inputs and a non-zero farm count are needed. For example, a weight
						// of 300, a price of 12.5 and 3 farms give an average weight of 100.00, a
						// total of 3750.00 and an average money of 1250.00, each formatted to two
						// decimals.
						if (cfarmsSize.length > 0
								&& !et_totalweight.getText().toString().trim()
										.equals("")
								&& !et_price.getText().toString().trim()
										.equals("")) // 不为空
						{
							Double aveWeightValue = 0.0;
							String aveweight = "";
							aveWeightValue = Double.valueOf(et_totalweight
									.getText().toString().trim())
									/ cfarmsSize.length;
							aveweight = String.format("%.2f", aveWeightValue);
							et_aveweight.setText(aveweight);
							Double totalMoneyValue = 0.0;
							String totalmoney = "";
							totalMoneyValue = Double.valueOf(et_totalweight
									.getText().toString().trim())
									* Double.valueOf(et_price.getText()
											.toString().trim());
							totalmoney = String.format("%.2f", totalMoneyValue);
							et_totalmoney.setText(totalmoney);
							Double aveMoneyValue = 0.0;
							String avemoney = "";
							aveMoneyValue = totalMoneyValue / cfarmsSize.length;
							avemoney = String.format("%.2f", aveMoneyValue);
							et_avemoney.setText(avemoney);
						} else {
							et_aveweight.setText("");
							et_totalmoney.setText("");
							et_avemoney.setText("");
						}
					}
				});
				// This watcher repeats the price watcher, so whichever input changes last triggers
				// the same recomputation with the current text of both fields.
				et_totalweight.addTextChangedListener(new TextWatcher() {
					@Override
					public void onTextChanged(CharSequence s, int start,
							int before, int count) {
						if (s.toString().contains(".")) {
							if (s.length() - 1 - s.toString().indexOf(".") > 2) {
								s = s.toString().subSequence(0,
										s.toString().indexOf(".") + 3);
								et_totalweight.setText(s);
								et_totalweight.setSelection(s.length());
							}
						}
						if (s.toString().trim().substring(0).equals(".")) {
							s = "0" + s;
							et_totalweight.setText(s);
							et_totalweight.setSelection(2);
						}

						if (s.toString().startsWith("0")
								&& s.toString().trim().length() > 1) {
							if (!s.toString().substring(1, 2).equals(".")) {
								et_totalweight.setText(s.subSequence(0, 1));
								et_totalweight.setSelection(1);
								return;
							}
						}
					}

					@Override
					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {

					}

					@Override
					public void afterTextChanged(Editable s) {
						if (cfarmsSize.length > 0
								&& !et_totalweight.getText().toString().trim()
										.equals("")
								&& !et_price.getText().toString().trim()
										.equals("")) // 不为空
						{
							Double aveWeightValue = 0.0;
							String aveweight = "";
							aveWeightValue = Double.valueOf(et_totalweight
									.getText().toString().trim())
									/ cfarmsSize.length;
							aveweight = String.format("%.2f", aveWeightValue);
							et_aveweight.setText(aveweight);
							Double totalMoneyValue = 0.0;
							String totalmoney = "";
							totalMoneyValue = Double.valueOf(et_totalweight
									.getText().toString().trim())
									* Double.valueOf(et_price.getText()
											.toString().trim());
							totalmoney = String.format("%.2f", totalMoneyValue);
							et_totalmoney.setText(totalmoney);
							Double aveMoneyValue = 0.0;
							String avemoney = "";
							aveMoneyValue = totalMoneyValue / cfarmsSize.length;
							avemoney = String.format("%.2f", aveMoneyValue);
							et_avemoney.setText(avemoney);
						} else {
							et_aveweight.setText("");
							et_totalmoney.setText("");
							et_avemoney.setText("");
						}
					}
				});

			}

			@Override
			public void onClick(View v) {
				// tab2 (relabelled as save) validates and then posts; tab3 clears the form.
				switch (v.getId()) {
				case R.id.tab2:
					if (checkData()) {
						save();
					}
					break;
				case R.id.tab3:
					reset();
					break;
				default:
					break;
				}
			}

			/**
			 * Only the inputs and the derived fields are cleared; the farm list and the bean keep
			 * their values.
			 */
			void reset() {
				et_price.setText("");
				et_totalweight.setText("");
				et_aveweight.setText("");
				et_totalmoney.setText("");
				et_avemoney.setText("");
			}

			boolean checkData() {
				String price = et_price.getText().toString().trim();
				String totalweight = et_totalweight.getText().toString().trim();
				String aveweight = et_aveweight.getText().toString().trim();
				String cfarm = et_cfarms.getText().toString().trim();
				String totalmoney = et_totalmoney.getText().toString().trim();
				String avemoney = et_avemoney.getText().toString().trim();
				// All six fields must be non-empty. The derived three are filled only by the
				// watchers, so in effect both inputs must have produced a result.
				if (!price.equals("") && !totalweight.equals("")
						&& !aveweight.equals("") && !cfarm.equals("")
						&& !totalmoney.equals("") && !avemoney.equals("")) {
					bean.price = price;
					// towgt receives the per-farm average weight rather than the total, and tocnt
					// is fixed at "1".
					bean.towgt = aveweight;
					bean.tocnt = "1";
					return true;
				}
				ToastUtil.showToast(getActivity(), "请完善数据");
				return false;
			}

			boolean isOnLine() {
				if (!NetworkUtil.checkNetConn(getActivity())) {
					ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
					return false;
				}
				return true;
			}

			/**
			 * Only connectivity is checked before the request; the progress dialog shown here is
			 * closed by whichever listener fires.
			 */
			void save() {
				if (isOnLine()) {
					showProgress();
					NetRequestUtil
							.makeJSONArrayHttpRequest(
									"http://sales.example:9999/control//batchSale/addBatchSale",
									makeSaveRequestData(),
									saveRspListener, errorListener,
									getActivity());
				}
			}

			/**
			 * The body is the Gson form of a two-element array, header first and bean second; the
			 * reply is read the same way, with the header at index 0.
			 */
			String makeSaveRequestData() {
				Collection c = new ArrayList();
				RequestHeader identity = makeRequestHead();
				c.add(identity);
				BatchSaleBean bean = makeSaveRequestBody();
				c.add(bean);
				TLog.i("请求数据：----" + (new Gson().toJson(c)));
				return new Gson().toJson(c);
			}

			RequestHeader makeRequestHead() {
				RequestHeader builder = new RequestHeader();
				builder.imei = (((MyApplication) getActivity()
						.getApplicationContext()).getImei());
				// Apart from the IMEI, the header fields are sent as empty strings.
				builder.reqCode = "";
				builder.reqTime = "";
				builder.tokenId = "";
				builder.transactionId = "";
				return builder;
			}

			BatchSaleBean makeSaveRequestBody() {
				// The farm key and user id come from the application at save time and overwrite
				// any values the bean arrived with.
				bean.pk_pigfarm = ((MyApplication) getActivity().getApplication()).getPk_pigfarm();
				bean.user_id = (((MyApplication) getActivity().getApplication()).getUserId_2());
				return bean;
			}
			
			private Response.Listener<JSONArray> saveRspListener = new Response.Listener<JSONArray>() {
				@Override
				public void onResponse(JSONArray response) {
					// The dialog is closed before any early return, so it never stays on screen
					// after a reply.
					stopProgress();
					if (getActivity() == null) {
						return;
					}
					if (null != response) {
						String str = response.toString();
						System.out.println("String str=" + str);
						JSONArray jsonArray;
						JSONObject headJsonObject = null;
						try {
							// The reply is parsed again from its string form, and only element 0
							// is read; a missing or non-object header shows the failure toast.
							jsonArray = new JSONArray(response.toString());
							headJsonObject = jsonArray.optJSONObject(0);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						if (headJsonObject == null) {
							ToastUtil.showToast(getActivity(), "保存失败!");
							return;
						}
						ResponceHeader head = new Gson().fromJson(
								headJsonObject.toString(), ResponceHeader.class);
						// The server's description is shown in both cases. On success, this relies
						// on BatchedSalePage1Activity still being alive, since its fragment's form
						// is reset and its list re-searched before this screen closes.
						if (head.getRspCode().equals("0000")) {
							Toast.makeText(getActivity(), head.getRspDesc(), Toast.LENGTH_SHORT)
									.show();
							BatchedSalePage1Activity.instance.fragment.viewHold.reset();
							BatchedSalePage1Activity.instance.fragment.viewHold.reSearch();//刷新列表
							getActivity().finish();
						} else {
							Toast.makeText(getActivity(), head.getRspDesc(), Toast.LENGTH_SHORT)
									.show();
							return;
						}
					}
				}
			};

			private Response.ErrorListener errorListener = new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					stopProgress();
					if (getActivity() == null) {
						return;
					}
					// Network and server errors go to the shared handler, which is given the
					// activity as context.
					HandleResponse.handleErroResponse(error, getActivity());
				}
			};
			/**
			 * The dialog is kept in a field so that stopProgress can close it; stopProgress
			 * expects this method to have run first.
			 */
			private void showProgress() {
				progressDialog = ProgressDialog.show(getActivity(), "",
						getActivity().getResources().getString(R.string.loading));
			}
			private void stopProgress() {
				// Once the screen is gone the dialog has closed with its window; closing it again would throw.
				if (getActivity() != null) {
					progressDialog.cancel();
				}
			}
		}

	}
}
