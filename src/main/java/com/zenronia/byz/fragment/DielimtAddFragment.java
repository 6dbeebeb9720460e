/*
 * Runs a nine-row form for entering or editing one record, fills parts of it from a server lookup
 * or from a record held by the host activity, and then validates it and posts it as an add or an
 * update. onActivityCreated posts LOAD_VIEW_MSG, whose handler builds the rows through
 * ViewHold.initData. A 500 ms delayed task then prefills row 0 from the activity and, if the
 * activity carries a record, switches the form to edit mode through setEditItem. Rows keep their
 * values in adapter.hashMap, keyed by row position, and in the pk_vtype and pk_state fields.
 * save() reads these, and on a success code from the server the form resets and
 * DielimtShowActivity opens.
 */
package com.zenronia.byz.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.zenronia.byz.activity.DielimtAddActivity;
import com.zenronia.byz.activity.DielimtShowActivity;
import com.zenronia.byz.adapter.ProduceOperateAdapter;
import com.zenronia.byz.model.BaseDataInfo;
import com.zenronia.byz.model.DielimtBean;
import com.zenronia.byz.model.DielimtTypeStateBean;
import com.zenronia.byz.model.ProduceOperateItem;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.util.AndroidUtils;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The host must be a DielimtAddActivity: the delayed prefill, checkData and reset all cast
 * getActivity() to that type without checking.
 */
public class DielimtAddFragment extends Fragment {
	public static final int LOAD_VIEW_MSG = 0;
	public static final int LOAD_RESET_MSG = 1;
	/**
	 * Created in onCreateView, before onActivityCreated posts the message that first uses it.
	 */
	public ViewHold viewHold;

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.produce_operate_add1, container,
				false);
		viewHold = new ViewHold(view);
		return view;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Posting the message, rather than calling initData here, defers the row build to a later
		// pass of the main-thread message loop.
		handler.sendEmptyMessage(LOAD_VIEW_MSG);
	}

	/**
	 * Built with no Looper argument, so it binds to the looper of the thread that constructs the
	 * fragment. Only LOAD_VIEW_MSG does any work; every other code reaches the empty default
	 * branch.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case LOAD_VIEW_MSG:
				viewHold.initData(true);
				break;

			default:
				break;
			}
		}
	};

	/**
	 * Row i of names, editTypes and types, adapter position i, listView child i and
	 * adapter.hashMap key i all refer to the same form row. The code reaches each row's EditText
	 * by these fixed indexes.
	 */
	public class ViewHold implements View.OnClickListener {
		Activity ctx;
		ListView listView;
		ProduceOperateAdapter adapter;
		private TextView saveTextView, resetTextView;
		public List<ProduceOperateItem> items = null;
		ProgressDialog progressDialog;
		DielimtBean dielimtBean;
		final String name1 = "耳牌号/批次号";
		final String name2 = "存栏位置";
		final String name3 = "猪只类型";
		final String name4 = "死淘阶段";
		final String name5 = "死淘类别";
		final String name6 = "死淘原因";
		final String name7 = "数量";
		final String name8 = "总重(kg)";
		final String name9 = "死淘日期";
		private String[] names = new String[] { name1, name2, name3, name4,
				name5, name6, name7, name8, name9 };
		/**
		 * Indexed in step with names by getData, so all three arrays must keep the same length and
		 * order.
		 */
		private int[] editTypes = new int[] { 27, 26, 26, 26, 4, 4, 0, 0, 2 };
		private int[] types = new int[] { 0, 0, 0, 0, 9, 10, 17, 34, 2 };
		int currentMode = 0;// 0新增，1修改
		String mcfarm = "";
		/**
		 * checkData validates and sends these two fields, not hashMap keys 2 and 3. They are set
		 * by searchListener or setEditItem and cleared to "" by initData.
		 */
		String pk_vtype = null;
		String pk_state = null;
		String pk_pigpen = null;

		public ViewHold(View view) {
			initView(view);
		}

		void initView(View view) {
			ctx = getActivity();
			dielimtBean = new DielimtBean();
			resetTextView = (TextView) view.findViewById(R.id.tab1);
			saveTextView = (TextView) view.findViewById(R.id.tab2);
			resetTextView.setOnClickListener(this);
			saveTextView.setOnClickListener(this);
			listView = (ListView) view.findViewById(R.id.listview);
			// Positions 0 to 8 match the nine rows. hashMap holds a String for typed rows (0, 6,
			// 7, 8) and a BaseDataInfo for picked rows (4, 5).
			adapter = new ProduceOperateAdapter(ctx, new int[] { 0, 1, 2, 3, 4,
					5, 6, 7, 8 });

			BaseDataInfo bean2 = new BaseDataInfo();
			// Keys 1 and 2 share this one empty instance until searchListener stores a fresh
			// object under key 2.
			adapter.hashMap.put(1, bean2);
			adapter.hashMap.put(2, bean2);

			listView.setAdapter(adapter);
			// getChildAt only returns row views once the list has been laid out, so the prefill
			// waits 500 ms instead of running inside onCreateView.
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					// The fragment may have been detached during the delay; without this check the
					// cast below would fail on null.
					if (getActivity() == null) {
						return;
					}
					String cfarm=((DielimtAddActivity) getActivity())
		 					.getcfarm();
					// A non-empty value from the activity is locked into row 0 so it can't be
					// edited. A null or empty value leaves the row open for typing.
					if(cfarm!=null&&!cfarm.equals("")){
						RelativeLayout layout = (RelativeLayout) listView
								.getChildAt(0);
						EditText editText = (EditText) layout
								.findViewById(R.id.et_value);
						editText.setText(cfarm);
						editText.setEnabled(false);
					}
					// A record held by the activity puts the form into edit mode (currentMode 1).
					if (((DielimtAddActivity) getActivity()).bean != null) {
						setEditItem(((DielimtAddActivity) getActivity()).bean);
					}
				}
			}, 500);
		}

		/**
		 * Rebuilds all nine items. With isClear true, the adapter is asked to clear its old rows
		 * first. Key 0 is set to "" so checkData sees an empty entry until a new value is stored.
		 */
		public void initData(boolean isClear) {
			items = new ArrayList<ProduceOperateItem>();
			getData();
			adapter.addDatas(items, isClear);
			this.pk_state = "";
			this.pk_vtype = "";
			adapter.hashMap.put(0, "");
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) listView
					.getLayoutParams();
			// The list is sized to show every row at once, so child index equals row position.
			// With 9 items the height is dp2px(47) × 9 plus dp2px(8), for the eight gaps between
			// rows.
			layoutParams.height = items.size()
					* AndroidUtils.dp2px(ctx, 47)
					+ AndroidUtils.dp2px(ctx, items.size() - 1);
			listView.setLayoutParams(layoutParams);// 为listview设置高度
		}

		public void getData() {
			for (int i = 0; i < names.length; i++) {
				ProduceOperateItem item = new ProduceOperateItem();
				item.name = names[i];
				item.editType = editTypes[i];
				item.type = types[i];
				items.add(item);
			}
		}

		/**
		 * Clears row 4's stored value and its text. Storing "" instead of a BaseDataInfo makes
		 * checkData's instanceof test yield null, so a new pick is required before saving.
		 */
		public void resetDielimtReasonValue() {
			RelativeLayout relativeLayout = (RelativeLayout) listView
					.getChildAt(4);
			EditText editText01 = (EditText) relativeLayout
					.findViewById(R.id.et_value);
			adapter.hashMap.put(4, "");
			editText01.setText("");
		}

		/**
		 * Handles the add/update reply, a JSON array whose element 0 is the response header.
		 */
		private Response.Listener<JSONArray> rspListener = new Response.Listener<JSONArray>() {

			@Override
			public void onResponse(JSONArray response) {
				stopProgress();
				if (null != response) {
					String str = response.toString();
					System.out.println("String str=" + str);
					JSONArray jsonArray = null;
					JSONObject jsonObjectHead = null;
					try {
						jsonArray = new JSONArray(response.toString());
						jsonObjectHead = jsonArray.optJSONObject(0);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					ResponceHeader rspHead = new Gson().fromJson(
							jsonObjectHead.toString(), ResponceHeader.class);
					// "0000" is the success code. Any other code only shows the server's
					// description and leaves the form as entered.
					if (rspHead.getRspCode().equals("0000")) {
						Toast.makeText(ctx, rspHead.getRspDesc(),
								Toast.LENGTH_SHORT).show();
						// The reply may arrive after the fragment is detached. In that case the
						// toast still shows, but reset and navigation are skipped.
						if (getActivity() == null) {
							return;
						}
						reset();
						Intent intent=new Intent(getActivity(), DielimtShowActivity.class);
						// CLEAR_TOP together with SINGLE_TOP reuses an existing
						// DielimtShowActivity in the task and closes the screens above it, rather
						// than stacking a new copy.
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

		/**
		 * Handles the lookup reply: element 0 is the header and element 1 is an array of result
		 * objects. Only the first result is used.
		 */
		private Response.Listener<JSONArray> searchListener = new Response.Listener<JSONArray>() {

			@Override
			public void onResponse(JSONArray response) {
				stopProgress();
				if (null != response) {
					String str = response.toString();
					System.out.println("String str=" + str);
					JSONArray jsonArray = null;
					JSONArray jsonArray2 = null;
					JSONObject jsonObjectHead = null;
					JSONObject bodyJsonObject = null;
					try {
						jsonArray = new JSONArray(response.toString());
						jsonObjectHead = jsonArray.optJSONObject(0);
						jsonArray2 = jsonArray.optJSONArray(1);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					ResponceHeader rspHead = new Gson().fromJson(
							jsonObjectHead.toString(), ResponceHeader.class);
					if (rspHead.getRspCode().equals("0000")) {
						bodyJsonObject = jsonArray2.optJSONObject(0);
						pk_vtype=bodyJsonObject.optString("pk_vtype");
						String vtype = bodyJsonObject.optString("vtype");
						
						pk_state=bodyJsonObject.optString("pk_state");
						pk_pigpen=bodyJsonObject.optString("pk_pigpen");
						String state = bodyJsonObject.optString("state");
						
						// Rows 1, 2 and 3 receive the returned cname, vtype and state texts. Row 6
						// is the count field, whose focus depends on "type".
						RelativeLayout pigtypeLayout = (RelativeLayout) listView
								.getChildAt(2);
						EditText pigtypeEditText = (EditText) pigtypeLayout
								.findViewById(R.id.et_value);

						RelativeLayout pigstageLayout = (RelativeLayout) listView
								.getChildAt(3);
						EditText pigstageEditText = (EditText) pigstageLayout
								.findViewById(R.id.et_value);
						
						
						RelativeLayout pigpenLayout = (RelativeLayout) listView
								.getChildAt(1);
						EditText pigpenEditText = (EditText) pigpenLayout
								.findViewById(R.id.et_value);
						
						RelativeLayout countLayout = (RelativeLayout) listView
								.getChildAt(6);
						EditText countEditText = (EditText) countLayout
								.findViewById(R.id.et_value);
						
						
						pigpenEditText.setText(bodyJsonObject.optString("cname"));
						pigtypeEditText.setText(vtype);
						pigstageEditText.setText(state);
						
						// Fresh BaseDataInfo objects replace the instance shared by keys 1 and 2,
						// so writing key 2 doesn't also change key 1.
						BaseDataInfo bean2 = new BaseDataInfo();

						bean2.setPk_vtype(pk_vtype);
						adapter.hashMap.put(2, bean2);
						
						BaseDataInfo bean3 = new BaseDataInfo();
						bean3.setPk_state(pk_state);
						adapter.hashMap.put(3, bean3);	
						
						// When "type" is "0", the count is fixed at "1" and can't be focused. Any
						// other value lets the user type a count.
						if(bodyJsonObject.optString("type").equals("0")){
							countEditText.setText("1");
							countEditText.setFocusable(false);
							countEditText.setFocusableInTouchMode(false);
						}else{
							countEditText.setFocusable(true);
							countEditText.setFocusableInTouchMode(true);
						}
						
					} else {
						// On a failure code, the three pk fields and rows 1 to 3 are cleared and
						// the count field is made editable again. checkData will then stop at the
						// pig type check until a later lookup succeeds.
						pk_vtype="";
						pk_pigpen="";
						pk_state="";
						
						RelativeLayout pigpenLayout = (RelativeLayout) listView.getChildAt(1);
						EditText pigpenEditText = (EditText) pigpenLayout.findViewById(R.id.et_value);
						
						RelativeLayout pigtypeLayout = (RelativeLayout) listView.getChildAt(2);
						EditText pigtypeEditText = (EditText) pigtypeLayout.findViewById(R.id.et_value);
						
						RelativeLayout pigstageLayout = (RelativeLayout) listView.getChildAt(3);

						EditText pigstageEditText = (EditText) pigstageLayout.findViewById(R.id.et_value);
						
						RelativeLayout countLayout = (RelativeLayout) listView.getChildAt(6);
						EditText countEditText = (EditText) countLayout.findViewById(R.id.et_value);
						countEditText.setFocusable(true);
						countEditText.setFocusableInTouchMode(true);
						
						pigpenEditText.setText("");
						pigtypeEditText.setText("");
						pigstageEditText.setText("");
						
						Toast.makeText(ctx, rspHead.getRspDesc(),
								Toast.LENGTH_SHORT).show();
					}
				}
			}
		};

		/**
		 * Shared by the lookup, add and update requests. It closes the dialog first so a failed
		 * request doesn't leave the form blocked.
		 */
		private Response.ErrorListener errorListener = new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				stopProgress();
				HandleResponse.handleErroResponse(error, ctx);
			}
		};

		/**
		 * Looks up the values that go with the identifier typed in row 0. The reply is applied by
		 * searchListener.
		 */
		public void searchtypeandstate() {
			showProgress();
			String url = "http://service.example:9999/control/VtypeStateDielimt";
			NetRequestUtil.makeJSONArrayHttpRequest(url, makeRequestData1(),
					searchListener, errorListener, ctx);
		}

		/**
		 * Collects the form into dielimtBean and returns false at the first missing field, after
		 * showing a toast for that field. The identifier comes from the activity's cfarm when it
		 * is non-empty, and from hashMap key 0 otherwise.
		 */
		boolean checkData() {
			String cfarm=((DielimtAddActivity) getActivity())
 					.getcfarm();
			if(cfarm!=null){
				if(!cfarm.equals("")){
					mcfarm=cfarm;
				}else{
					mcfarm = (String) adapter.hashMap.get(0);
				}
			}else{
				mcfarm = (String) adapter.hashMap.get(0);
			}
			String vtype = this.pk_vtype;
			String state = this.pk_state;
			// Rows 4 and 5 count as chosen only when their stored value is a BaseDataInfo. A
			// String such as "" gives null and fails the check below.
			String type = adapter.hashMap.get(4) instanceof BaseDataInfo ? ((BaseDataInfo) adapter.hashMap.get(4)).getId() : null;
			String reason = adapter.hashMap.get(5) instanceof BaseDataInfo ? ((BaseDataInfo) adapter.hashMap.get(5)).getId() : null;

			// Count, weight and date are read from the row views, not from hashMap. The date is
			// copied into the bean but is not validated.
			View relativeLayout01 = listView
					.getChildAt(6);
			EditText incnttex = (EditText) relativeLayout01
					.findViewById(R.id.et_value);
			String incnt = incnttex.getText().toString().trim();

			View relativeLayout02 = listView
					.getChildAt(7);
			EditText weighttex = (EditText) relativeLayout02
					.findViewById(R.id.et_value);
			String weight = weighttex.getText().toString().trim();

			RelativeLayout relativeLayout03 = (RelativeLayout) listView
					.getChildAt(8);
			EditText dateEditText = (EditText) relativeLayout03
					.findViewById(R.id.et_value);
			String dbilldate = dateEditText.getText().toString().trim();

			// Checks run in row order, so only the first gap is reported. For example, a missing
			// count and weight together show only the count message.
			if (mcfarm == null || mcfarm.trim().equals("")) {
				ToastUtil.showToast(ctx, "请输入耳牌号/批次号!");
				return false;
			} else if (vtype == null || vtype.trim().equals("")) {
				ToastUtil.showToast(ctx, "请选择猪只类型!");
				return false;
			} else if (state == null || state.trim().equals("")) {
				ToastUtil.showToast(ctx, "请选择死淘阶段!");
				return false;
			} else if (type == null || type.trim().equals("")) {
				ToastUtil.showToast(ctx, "请选择死淘类别!");
				return false;
			} else if (reason == null || reason.trim().equals("")) {
				ToastUtil.showToast(ctx, "请选择死淘原因!");
				return false;
			} else if (incnt == null || incnt.trim().equals("")) {
				ToastUtil.showToast(ctx, "请输入数量!");
				return false;
			} else if (weight == null || weight.trim().equals("")) {
				ToastUtil.showToast(ctx, "请输入总重!");
				return false;
			}
			// Reached only when every check passed, so the bean is filled only for a request that
			// will be sent.
			dielimtBean.setIndno(mcfarm);
			// 获取猪只类型、死淘阶段ID
			dielimtBean.setPk_vtype(vtype);
			dielimtBean.setPk_state(state);
			// 获取死淘类别id
			dielimtBean.setVkind(type);
			// 获取死淘原因id
			dielimtBean.setPk_diersn(reason);
			// 获取数量
			dielimtBean.setIncnt(incnt);
			// 获取重量
			dielimtBean.setWeght(weight);
			// 获取日期
			dielimtBean.setDbilldate(dbilldate);
			return true;
		}

		boolean isOnLine() {
			if (!NetworkUtil.checkNetConn(getActivity())) {
				ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
				return false;
			}
			return true;
		}

		/**
		 * isOnLine runs only after checkData passes, so invalid input shows its field message
		 * rather than a network message.
		 */
		void save() {
			if (checkData() && isOnLine()) {
				showProgress();
				String url = null;
				// currentMode 0 posts to AddDielimt. currentMode 1, set by setEditItem, posts to
				// UpdateDielimt.
				if (currentMode == 0) {
					url = "http://service.example:9999/control/AddDielimt";
				} else if (currentMode == 1) {
					url = "http://service.example:9999/control/UpdateDielimt";
				}
				NetRequestUtil.makeJSONArrayHttpRequest(url, makeRequestData(),
						rspListener, errorListener, ctx);
			}
		}

		/**
		 * Skipped while the activity is finishing. Each call stores a new dialog in
		 * progressDialog, replacing the previous reference.
		 */
		private void showProgress() {
			if (!ctx.isFinishing()) {
				progressDialog = ProgressDialog.show(ctx, "", ctx
						.getResources().getString(R.string.loading));
			}
		}

		private void stopProgress() {
			// Once the screen is gone the dialog has closed with its window; closing it again would throw.
			if (getActivity() != null && progressDialog != null && progressDialog.isShowing()) {
				progressDialog.cancel();
			}
		}

		/**
		 * Serialises to a two-element JSON array, [header, record], which is the shape both
		 * request URLs receive here.
		 */
		String makeRequestData() {
			Collection<Object> collection = new ArrayList<Object>();
			collection.add(makeRequestHead());
			collection.add(makeRequestBody());
			return new Gson().toJson(collection);
		}

		String makeRequestData1() {
			Collection<Object> collection = new ArrayList<Object>();
			collection.add(makeRequestHead());
			collection.add(makeRequestBody1());
			return new Gson().toJson(collection);
		}

		/**
		 * Only imei is filled, from the application object. The other header fields are sent as
		 * empty strings.
		 */
		RequestHeader makeRequestHead() {
			RequestHeader reqHead = new RequestHeader();
			// 从手机中读取相应的信息
			reqHead.imei = ((MyApplication) (ctx.getApplicationContext()))
					.getImei();
			reqHead.reqCode = "";
			reqHead.reqTime = "";
			reqHead.tokenId = "";
			reqHead.transactionId = "";
			return reqHead;
		}

		/**
		 * The pig farm id is added only in add mode. In edit mode the bean instead carries the
		 * record key copied in setEditItem. The user id is set in both modes.
		 */
		DielimtBean makeRequestBody() {
			if (currentMode == 0) {
				dielimtBean
						.setPk_pigfarm(((MyApplication) (ctx.getApplication()))
								.getPk_pigfarm());
			}
			dielimtBean
					.setUser_id(((MyApplication) (ctx.getApplication()))
							.getUserId_2());
			return dielimtBean;
		}

		/**
		 * Uses the text currently typed in row 0, not hashMap key 0 or the activity's cfarm. If
		 * row 0 has not been laid out, only the pig farm id is sent.
		 */
		DielimtTypeStateBean makeRequestBody1() {
			DielimtTypeStateBean dielimtTypeStateBean = new DielimtTypeStateBean();
			RelativeLayout relativeLayout = (RelativeLayout) listView
					.getChildAt(0);
			if (relativeLayout != null) {
				EditText editText = (EditText) relativeLayout
						.findViewById(R.id.et_value);
				dielimtTypeStateBean.setIndno(editText.getText().toString()
						.trim());
			}
			dielimtTypeStateBean
					.setPk_pigfarm(((MyApplication) (ctx.getApplication()))
							.getPk_pigfarm());
			return dielimtTypeStateBean;
		}

		/**
		 * Returns to add mode, clears the activity's cfarm and replaces the bean, so no record key
		 * from an edit carries over. The rows are then rebuilt through the same LOAD_VIEW_MSG path
		 * used at start-up.
		 */
		void reset() {
			currentMode = 0;
			((DielimtAddActivity) getActivity()).setcfarm("");
			dielimtBean = new DielimtBean();
			handler.sendEmptyMessage(LOAD_VIEW_MSG);
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.tab1:
				reset();
				break;
			case R.id.tab2:
				save();
				break;
			}
		}

		/**
		 * Fills every row from an existing record and switches save() to the update URL. It
		 * requires the list to be laid out, since every getChildAt result is used without a null
		 * check.
		 */
		public void setEditItem(DielimtBean bean) {
			currentMode = 1;
			RelativeLayout cfarmLayout = (RelativeLayout) listView.getChildAt(0);
			RelativeLayout pigpenLayout = (RelativeLayout) listView.getChildAt(1);
			RelativeLayout pigtypeLayout = (RelativeLayout) listView.getChildAt(2);
			RelativeLayout pigstageLayout = (RelativeLayout) listView.getChildAt(3);
			RelativeLayout diereasonLayout = (RelativeLayout) listView.getChildAt(5);
			RelativeLayout dieTypeLayout = (RelativeLayout) listView.getChildAt(4);
			RelativeLayout countLayout = (RelativeLayout) listView.getChildAt(6);
			RelativeLayout weightLayout = (RelativeLayout) listView.getChildAt(7);
			RelativeLayout timeLayout = (RelativeLayout) listView.getChildAt(8);
			EditText cfarmEditText = (EditText) cfarmLayout
					.findViewById(R.id.et_value);
			EditText pigpenEditText = (EditText) pigpenLayout
					.findViewById(R.id.et_value);
			
			EditText pigtypeEditText = (EditText) pigtypeLayout
					.findViewById(R.id.et_value);
			EditText pigstageEditText = (EditText) pigstageLayout
					.findViewById(R.id.et_value);
			
			EditText diereasonEditText = (EditText) diereasonLayout
					.findViewById(R.id.et_value);
			EditText dieTypeEditText = (EditText) dieTypeLayout.findViewById(R.id.et_value);

			EditText countEditText = (EditText) countLayout.findViewById(R.id.et_value);
			EditText weightEditText = (EditText) weightLayout.findViewById(R.id.et_value);
			EditText timeEditText = (EditText) timeLayout.findViewById(R.id.et_value);
			// Row 0, the type and date rows, and row 1 are locked in edit mode. The count row is
			// also locked when the record's type is "0", matching the lookup rule in
			// searchListener.
			cfarmLayout.setEnabled(false);
			dieTypeEditText.setEnabled(false);
			timeEditText.setEnabled(false);
			cfarmEditText.setEnabled(false);
			pigpenEditText.setEnabled(false);
			if(bean.getType().equals("0")){
				countEditText.setEnabled(false);
			}
			pigpenEditText.setText(bean.getCname());
			pigtypeEditText.setText(bean.getVtype().trim());
			pigstageEditText.setText(bean.getState());
			cfarmEditText.setText(bean.getIndno());
			dieTypeEditText.setText(bean.getVkind());
			diereasonEditText.setText(bean.getLimtrsn());
			countEditText.setText(bean.getIncnt());
			weightEditText.setText(bean.getWeght());
			timeEditText.setText(bean.getDbilldate());
			
			// Stored values mirror the texts, so checkData passes without re-picking. Keys 4 and 5
			// wrap the record's ids in BaseDataInfo to satisfy its instanceof tests.
			adapter.hashMap.put(0, bean.getIndno());

			BaseDataInfo bean2 = new BaseDataInfo();

			bean2.setId(bean.getPk_vkind());
			adapter.hashMap.put(4, bean2);

			BaseDataInfo bean3 = new BaseDataInfo();

			bean3.setId(bean.getPk_limtrsn());
			adapter.hashMap.put(5, bean3);

			adapter.hashMap.put(6, bean.getIncnt());
			adapter.hashMap.put(7, bean.getWeght());
			adapter.hashMap.put(8, bean.getDbilldate());
			// This record key is what makeRequestBody sends in place of the pig farm id when
			// updating.
			dielimtBean.setPk_yz_sf_dielimt(bean.getPk_yz_sf_dielimt());
			// checkData reads these fields, not hashMap keys 2 and 3, so they must be copied here
			// for validation to pass.
			this.pk_state=bean.getPk_state();
			this.pk_vtype=bean.getPk_vtype();
		}
	}
	
}
