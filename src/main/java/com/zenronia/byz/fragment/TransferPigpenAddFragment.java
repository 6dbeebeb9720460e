/*
 * Builds an Android form for adding or editing a pig pen transfer: a fixed four-row list (transfer
 * type, ear tag or out-pen, in-pen, date), validated and then posted as JSON to a server. ViewHold
 * owns the rows, the adapter and the TransferBean being assembled. The fragment's Handler triggers
 * the row build after the activity exists, and a delayed task then prefills rows from the host
 * TransferPigpenAddActivity. Picker values live in adapter.hashMap keyed by row index, and
 * checkData copies them into the bean before save sends it. On a "0000" reply the form resets and
 * the list activity is brought to the front.
 */
package com.zenronia.byz.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velmetia.example.volley.HandleResponse;
import com.velmetia.example.volley.NetRequestUtil;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.activity.TransferPigpenAddActivity;
import com.zenronia.byz.activity.TransferPigpenShowActivity;
import com.zenronia.byz.adapter.ProduceOperateAdapter;
import com.zenronia.byz.dialog.PigpenDialog;
import com.zenronia.byz.model.BaseDataInfo;
import com.zenronia.byz.model.ProduceOperateItem;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.model.TransferBean;
import com.zenronia.byz.util.AndroidUtils;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TransferPigpenAddFragment extends Fragment {
	public ViewHold viewHold;
	public static final int LOAD_VIEW_MSG = 0;
	public static final int LOAD_RESET_MSG = 1;
	/**
	 * Runs on the main thread's looper, so row rebuilding from onActivityCreated and from reset
	 * both happen on the UI thread; only LOAD_VIEW_MSG does anything.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case LOAD_VIEW_MSG:	//初始化控件显示
				viewHold.initData(true);
				break;
			default:
				break;
			}
		}

	};

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.produce_operate_add, container,
				false);
		viewHold = new ViewHold(view);
		return view;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The list is filled only once the activity exists, because initData needs a context for
		// the dp conversions.
		handler.sendEmptyMessage(LOAD_VIEW_MSG);		//此时会启动handler的消息处理流程
	}

	/**
	 * Both row-index conventions meet here: getChildAt(i) for the visible EditText and
	 * adapter.hashMap.get(i) for the picked value, with i following the order of names.
	 */
	public class ViewHold implements View.OnClickListener {
		Activity ctx;
		ListView listView;
		private TextView saveTextView; // 保存按钮
		private TextView resetTextView; // 重置按钮

		ProgressDialog progressDialog;
		TransferBean breedingBean;

		public List<ProduceOperateItem> items = null;// Adapter对象的数据源
		ProduceOperateAdapter adapter;

		public ViewHold(View view) {
			initView(view);
		}

		void initView(View view) {
			ctx = getActivity();
			breedingBean = new TransferBean();
			resetTextView = (TextView) view.findViewById(R.id.tab1);
			saveTextView = ((TextView) view.findViewById(R.id.tab2));
			resetTextView.setOnClickListener(this);
			saveTextView.setOnClickListener(this);
			listView = (ListView) view.findViewById(R.id.listview);
			// The indices 0 to 3 match the four rows built in getData.
			adapter = new ProduceOperateAdapter(ctx, new int[] { 0, 1, 2, 3 });
			listView.setAdapter(adapter);
			// 从Activity得到的cfarm
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					if (getActivity() == null) {
						return;
					}
					String cfarm = ((TransferPigpenAddActivity) getActivity())
							.getcfarm();
					// A cfarm passed by the activity fixes the form to an individual transfer for
					// that ear tag: rows 0 and 1 are locked and type id "0" is stored, as if it
					// had been picked.
					if (cfarm != null && !cfarm.equals("")) {
						RelativeLayout rllayout1 = (RelativeLayout) listView
								.getChildAt(1);
						EditText et = (EditText) rllayout1
								.findViewById(R.id.et_value);
						et.setText(cfarm);
						et.setEnabled(false);
						RelativeLayout rllayout = (RelativeLayout) listView
								.getChildAt(0);
						EditText et1 = (EditText) rllayout
								.findViewById(R.id.et_value);
						et1.setText("个体");
						et1.setEnabled(false);
						BaseDataInfo mBaseDataInfo = new BaseDataInfo();
						mBaseDataInfo.setId("0");
						adapter.hashMap.put(0, mBaseDataInfo);

					}
					// Edit data, when present, runs after the cfarm prefill and overwrites those
					// rows.
					if (((TransferPigpenAddActivity) getActivity()).bean != null) {
						setEditItem(((TransferPigpenAddActivity) getActivity()).bean);
					}
				}
			}, 500);

		}

		// 当前模式，0为新增、1为修改
		int currentMode = 0;

		/**
		 * 编辑数据
		 */
		public void setEditItem(TransferBean bean) {
			currentMode = 1;
			RelativeLayout viewtypes = (RelativeLayout) listView.getChildAt(0);
			RelativeLayout viewcfarm = (RelativeLayout) listView.getChildAt(1);
			RelativeLayout viewinuout = (RelativeLayout) listView.getChildAt(2);
			RelativeLayout viewdbilldate = (RelativeLayout) listView
					.getChildAt(3);
			EditText ettype = (EditText) viewtypes.findViewById(R.id.et_value);
			EditText etcfarm = (EditText) viewcfarm.findViewById(R.id.et_value);
			TextView tvname = (TextView) viewcfarm.findViewById(R.id.tv_name);
			EditText etinuout = (EditText) viewinuout.findViewById(R.id.et_value);
			EditText etdbilldate = (EditText) viewdbilldate.findViewById(R.id.et_value);
			etcfarm.setEnabled(false);
			if (bean.getType().trim().equals("0")) {
				ettype.setText("个体");
				tvname.setText("耳牌号");
				etcfarm.setText(bean.getIndno());
				breedingBean.setIndno(bean.getIndno());
			} else {
				ettype.setText("批量");
				tvname.setText("转出舍");
				etcfarm.setText(bean.getOtpen());
				breedingBean.setOtpen(bean.getOtpen());
			}
			ettype.setEnabled(false);
			etcfarm.setEnabled(false);
			etdbilldate.setEnabled(false);
			etinuout.setText(bean.getInpen());
			etdbilldate.setText(bean.getDbilldate());
			BaseDataInfo mBaseDataInfo0 = new BaseDataInfo();
			mBaseDataInfo0.setId(bean.getType());
			// Row 1 stores the ear tag as a plain String, while rows 0 and 2 store BaseDataInfo;
			// checkData casts each key accordingly.
			adapter.hashMap.put(0, mBaseDataInfo0);
			adapter.hashMap.put(1, bean.getIndno());
			BaseDataInfo mBaseDataInfo2 = new BaseDataInfo();
			mBaseDataInfo2.setId(bean.getPk_inpen());
			adapter.hashMap.put(2, mBaseDataInfo2);
			adapter.hashMap.put(3, bean.getDbilldate());

			breedingBean.setType(bean.getType().trim());
			// The primary key is only set here, so an update request carries it and an add request
			// does not.
			breedingBean.setPk_yz_sf_transfer(bean.getPk_yz_sf_transfer());
		}

		/**
		 * These three arrays are parallel, one entry per row, and must keep the same length and
		 * order as the row indices used across this class.
		 */
		private String[] names = { "转舍类别", "耳牌号", "转入舍", "转舍日期" }; // 项名
		private int[] types = { 14, 0, 1, 2 }; // 项类型
		private int[] editTypes = { 4, 0, 4, 2 }; // 编辑类型

		final String name1 = "转舍类别";
		final String name2 = "耳牌号";
		final String name3 = "转入舍";
		final String name5 = "转舍日期";
		/**
		 * Rebuilds the row items and sizes the ListView to show every row with no scrolling. For 4
		 * rows the height is 4 × 47dp plus 3dp for the gaps, 191dp in pixels.
		 */
		public void initData(boolean isClear) {
			items = new ArrayList<ProduceOperateItem>();
			getData();
			adapter.addDatas(items, isClear);
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) listView
					.getLayoutParams();
			params.height = items.size()
					* AndroidUtils.dp2px(ctx, 47.0F)
					+ AndroidUtils.dp2px(ctx, items.size() - 1);
			listView.setLayoutParams(params); // 重新设置布局参数
		}
		/**
		 * Scan results go straight into the text of row 0 or row 2 and do not update
		 * adapter.hashMap.
		 */
		public void setSownoScanResult(String result) {
			RelativeLayout viewcfarm = (RelativeLayout) listView.getChildAt(0);
			EditText etcfarm = (EditText) viewcfarm.findViewById(R.id.et_value);
			etcfarm.setText(result);
		}
		public void setBornoScanResult(String result) {
			RelativeLayout viewcfarm = (RelativeLayout) listView.getChildAt(2);
			EditText etcfarm = (EditText) viewcfarm.findViewById(R.id.et_value);
			etcfarm.setText(result);
		}
		/**
		 * Reconfigures row 1 for the chosen transfer type: type 0 makes it a typed ear-tag field,
		 * type 1 makes it a tap-to-pick out-pen field. Each call replaces the previous click
		 * listener.
		 */
		public void setCfarmByTransferType(final int type) {
			RelativeLayout rll = (RelativeLayout) listView.getChildAt(1);
			TextView tview = (TextView) rll.findViewById(R.id.tv_name);
			final EditText editText = (EditText) rll.findViewById(R.id.et_value);
			if (type == 0) {
				tview.setText("耳牌号");
				editText.setHint("");
				editText.clearFocus();
				editText.setClickable(false);
				editText.setFocusable(true);
				editText.requestFocus();
				editText.setFocusableInTouchMode(true);
			} else if (type == 1) {
				tview.setText("转出舍");
				editText.setClickable(true);
				editText.setFocusable(false);
				editText.setHint ("请选择");
			}
			editText.setOnClickListener (new android.view.View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (type == 1) {
						PigpenDialog mDialog = new PigpenDialog(
								getActivity(), R.style.myDialog, editText, mBaseDataInfo);
						showDialog(mDialog);
					}
				}
			});
		}
		/**
		 * Clears rows 1 and 2 and their stored values, including the shared out-pen selection, so
		 * a type change leaves no value from the other mode.
		 */
		public void clearinuout () {
			RelativeLayout rllin = (RelativeLayout) listView.getChildAt(1);
			
			EditText etin = (EditText) rllin.findViewById(R.id.et_value);
			RelativeLayout rllout = (RelativeLayout) listView.getChildAt(2);
			
			EditText etout = (EditText) rllout.findViewById(R.id.et_value);
			etin.setText("");
			etout.setText("");
			mBaseDataInfo.setId("");
			adapter.hashMap.put(1, "");
			BaseDataInfo mBaseDataInfo2 = new BaseDataInfo();
			mBaseDataInfo2.setId("");
			adapter.hashMap.put(2, mBaseDataInfo2);
		}
		/**
		 * Shared between the out-pen dialog, clearinuout and checkData.
		 */
		BaseDataInfo mBaseDataInfo = new BaseDataInfo();
		/**
		 * Shows the dialog full width, content height and centred, and lets a tap outside dismiss
		 * it.
		 */
		void showDialog(Dialog dialog) {
			Window dialogWindow = dialog.getWindow();
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
					WindowManager.LayoutParams.WRAP_CONTENT);
			dialogWindow.setGravity(Gravity.CENTER);
			lp.gravity = Gravity.CENTER;
			dialog.setCanceledOnTouchOutside(true);
			dialogWindow.setAttributes(lp);
			dialog.show();
		}
		/**
		 * 获取项名和类型
		 */
		public void getData() {
			for (int i = 0; i < names.length; i++) {
				ProduceOperateItem item = new ProduceOperateItem();
				item.name = names[i];
				item.editType = editTypes[i];
				item.type = types[i];
				items.add(item);
			}
		}
		String mcfarm = "";
		/**
		 * Validates the form and copies values into breedingBean, returning false after a toast on
		 * the first failure. The ear-tag or out-pen branch is chosen by the label text of row 1,
		 * which setCfarmByTransferType and setEditItem set. In update mode the type and row-1
		 * checks are skipped because setEditItem already filled the bean.
		 */
		boolean checkData() {
			RelativeLayout rllcfarm = (RelativeLayout) listView
					.getChildAt(1);
			TextView tv_name = (TextView) rllcfarm.findViewById(R.id.tv_name);
			String stype = tv_name.getText().toString().trim();
			String inpen = ((BaseDataInfo) adapter.hashMap.get(2)).getId();
			EditText et_time = (EditText) ((RelativeLayout) listView.getChildAt(3))
					.findViewById(R.id.et_value);
			String dbilldate = et_time.getText().toString().trim();
			
			if (currentMode == 0) {
				// 转舍类别
				String type = ((BaseDataInfo) adapter.hashMap.get(0)).getId();
				if (type == null || type.trim().equals("")) {
					ToastUtil.showToast(ctx, "请选择转舍类别!");
					return false;
				}
				breedingBean.setType(type);
				if (stype.equals("耳牌号")) {
					// An ear tag handed over by the activity takes precedence; otherwise the value
					// stored for row 1 is used.
					String cfarm = ((TransferPigpenAddActivity) getActivity())
							.getcfarm();
					if (cfarm != null) {
						if (!cfarm.equals("")) {
							mcfarm = cfarm;
						} else {
							mcfarm = (String) adapter.hashMap.get(1);
						}
					} else {
						mcfarm = (String) adapter.hashMap.get(1);
					}
					if (mcfarm == null || mcfarm.trim().equals("")) {
						ToastUtil.showToast(ctx, "请输入耳号!");
						return false;
					}
					breedingBean.setIndno(mcfarm);
				}
				if (stype.equals("转出舍")) {
					String otpen = mBaseDataInfo.getId();
					if (otpen == null || otpen.trim().equals("")) {
						ToastUtil.showToast(ctx, "请选择转出舍!");
						return false;
					}
					breedingBean.setOtpen(otpen);
				}
			}
			
			// The in-pen is required in both modes, and the date is copied as typed.
			if (inpen == null || inpen.trim().equals("")) {
				ToastUtil.showToast(ctx, "请选择转入舍!");
				return false;
			}
			breedingBean.setInpen(inpen);
			breedingBean.setDbilldate(dbilldate);
			return true;
		}

		/**
		 * 判断手机网络是否可用
		 * 
		 * @return true:可用 false:不可用
		 */
		boolean isOnLine() {
			if (!NetworkUtil.checkNetConn(getActivity())) {
				ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
				return false;
			}
			return true;
		}

		/**
		 * 保存转群信息
		 */
		void save() {
			// Short-circuit order: the network check and its toast happen only after the form is
			// valid.
			if (!checkData() || !isOnLine()) {
				return;
			}
			showProgress();
			String requetUrl = null;
			if (currentMode == 0) {
				// 保存转群信息
				requetUrl = "http://farm.example:9999/control/AddTransfer";
			} else if (currentMode == 1) {
				// 编辑转群信息
				requetUrl = "http://farm.example:9999/control/UpdateTransfer";
			}
			// The body is the JSON array built by makeRequestData; rspListener or errorListener
			// closes the progress dialog.
			NetRequestUtil.makeJSONArrayHttpRequest(requetUrl, makeRequestData(),
					rspListener, errorListener, ctx);
		}

		private void showProgress() {
			// 转圈
			progressDialog = ProgressDialog.show(ctx, "", ctx
					.getResources().getString(R.string.loading));
		}

		private void stopProgress() {
			// Once the screen is gone the dialog has closed with its window; closing it again would throw.
			if (getActivity() != null) {
				progressDialog.cancel();
			}
		}

		/**
		 * 封装请求数据
		 * 
		 * @return
		 */
		String makeRequestData() {
			// Serialises to a two-element JSON array: header first, then the bean.
			Collection<Object> rsArray = new ArrayList<Object>();
			rsArray.add(makeRequestHead());
			rsArray.add(makeRequestBody());
			return new Gson().toJson(rsArray);
		}

		/**
		 * Only the device IMEI is filled in; the other header fields are sent as empty strings.
		 */
		RequestHeader makeRequestHead() {
			RequestHeader header = new RequestHeader();
			header.imei = (((MyApplication) ctx.getApplicationContext())
					.getImei());
			header.reqCode = ("");
			header.reqTime = ("");
			header.tokenId = ("");
			header.transactionId = ("");
			return header;
		}

		/**
		 * Stamps the current pig farm and user onto the same breedingBean and returns that
		 * instance, not a copy.
		 */
		TransferBean makeRequestBody() {
			breedingBean
					.setPk_pigfarm((((MyApplication) ctx.getApplication()))
							.getPk_pigfarm());
			breedingBean.setUser_id((((MyApplication) ctx.getApplication())
					.getUserId_2()));
			return breedingBean;
		}

		// 请求成功回调的监听
		Response.Listener<JSONArray> rspListener = new Response.Listener<JSONArray>() {
			// Only the first element of the reply array is read, as a ResponceHeader; rspCode
			// "0000" means success and rspDesc is shown either way.
			@Override
			public void onResponse(JSONArray response) {
				stopProgress();
				if (response != null) {
					System.out.println("String str=" + response.toString());
					ResponceHeader rspHead = null;
					JSONObject jsobj = null;
					try {
						jsobj = new JSONArray(response.toString())
								.optJSONObject(0);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					Gson gson = new Gson();
					rspHead = gson.fromJson(jsobj.toString(),
							ResponceHeader.class);
					if (rspHead.getRspCode().equals("0000")) {
						// 保存或者修改成功后，重置数据区
						Toast.makeText(ctx, rspHead.getRspDesc(),
								Toast.LENGTH_SHORT).show();
						// The activity is checked before reset, because reset casts getActivity()
						// to the host activity.
						if (getActivity() == null) {
							return;
						}
						reset();
						Intent intent = new Intent(getActivity(),
								TransferPigpenShowActivity.class);
						// CLEAR_TOP with SINGLE_TOP returns to an existing list activity in the
						// task, finishing the screens above it, instead of stacking a new one.
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
						startActivity(intent);
					} else {
						Toast.makeText(ctx, rspHead.getRspDesc(),
								Toast.LENGTH_SHORT).show();

					}

				}
			}
		};
		// 请求失败回调的监听
		Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				stopProgress();
				HandleResponse.handleErroResponse(error, ctx);
			}
		};

		/**
		 * 重置按钮
		 */
		void reset() {
			// Returns to add mode, clears the activity's cfarm so the prefill does not apply
			// again, and starts a new bean. The rows are rebuilt through the handler just as on
			// first load.
			currentMode = 0;
			((TransferPigpenAddActivity) getActivity()).setcfarm("");
			breedingBean = new TransferBean();
			handler.sendEmptyMessage(LOAD_VIEW_MSG);
		}

		@Override
		public void onClick(View v) {
			// tab1 resets the form and tab2 saves it.
			switch (v.getId()) {
			case R.id.tab1:
				reset();
				break;
			case R.id.tab2:
				save();
				break;
			}
		}
	}
}
