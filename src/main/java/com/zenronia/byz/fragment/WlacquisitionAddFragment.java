/*
 * Shows a seven-row material requisition form, validates it, and posts it as a new record or as an
 * update to an existing one. onCreateView builds a ViewHold. onActivityCreated then posts
 * LOAD_VIEW_MSG, and the handler answers it by filling the adapter with one item per row. About
 * 500 ms later a runnable fills the first rows from the activity's list, and fills every row from
 * the activity's bean when one is set. Row positions 0 to 6 are shared by every method: they index
 * both the ListView children and the adapter's hashMap, which holds each row's chosen value.
 */
package com.zenronia.byz.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.zenronia.byz.activity.WlacquisitionAddActivity;
import com.zenronia.byz.adapter.ProduceOperateAdapter;
import com.zenronia.byz.model.BaseDataInfo;
import com.zenronia.byz.model.ProduceOperateItem;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.model.WlacquisitionBean;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WlacquisitionAddFragment extends Fragment {
	/**
	 * Assigned in onCreateView, which runs before onActivityCreated posts the first LOAD_VIEW_MSG,
	 * so the handler finds it set.
	 */
	public ViewHold viewHold;
	/**
	 * The handler acts only on this code and rebuilds the row items when it arrives; any other
	 * code falls through to its default branch.
	 */
	public final static int LOAD_VIEW_MSG = 0;
	public final static int LOAD_RESET_MSG = 1;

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
		// Posting defers building the list rows to a later turn of the main looper instead of
		// running it inside this callback.
		handler.sendEmptyMessage(LOAD_VIEW_MSG);
	}

	/**
	 * Holds the form's views and state. The delayed fill, the scan setters, checkData and
	 * setEditItem all reach rows by their fixed position.
	 */
	public class ViewHold implements View.OnClickListener {
		public List<ProduceOperateItem> items = null;
		Activity ctx;
		ListView listView;
		private TextView resetTextView, saveTextView;
		ProgressDialog progressDialog;
		ProduceOperateAdapter adapter;
		WlacquisitionBean breedingBean;
		final String name1 = "物料类别";
		final String name2 = "类别明细";
		final String name3 = "物料名称";
		final String name4 = "计量单位";
		final String name5 = "领料人";
		final String name6 = "数量";
		final String name7 = "领料日期";

		public ViewHold(View view) {
			initView(view);
		}

		/**
		 * Mode 0 sends to the add endpoint and requires the material and the requisitioner to be
		 * chosen. Mode 1, set by setEditItem, sends to the update endpoint and skips those two
		 * checks.
		 */
		int currentMode = 0;// 0：第一次添加；1：修改
		private String[] names = new String[] { name1, name2, name3, name4,
				name5, name6, name7 };

		/**
		 * editTypes and types are read by the same index as names in getData, so each array needs
		 * at least seven entries; a shorter one throws ArrayIndexOutOfBoundsException.
		 */
		private int[] editTypes = new int[] { 4, 4, 4, 26, 4, 0, 2 };

		private int[] types = new int[] { 11, 12, 39, 0, 2, 17, 2 };

		void initView(View view) {
			ctx = getActivity();

			breedingBean = new WlacquisitionBean();
			resetTextView = (TextView) view.findViewById(R.id.tab1);
			saveTextView = (TextView) view.findViewById(R.id.tab2);
			resetTextView.setOnClickListener(this);
			saveTextView.setOnClickListener(this);

			listView = (ListView) view.findViewById(R.id.listview);
			adapter = new ProduceOperateAdapter(ctx);
			listView.setAdapter(adapter);
			// wait for the list rows to be laid out before filling them
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					// The fragment may have been detached during the 500 ms delay; the casts below
					// would then fail on a null activity.
					if (getActivity() == null) {
						return;
					}
					List<String> mList = ((WlacquisitionAddActivity) getActivity())
							.getcfarm();
					// A non-empty list is read at indices 0 to 4, so it needs five entries.
					// Entries 0 to 3 become the text of rows 0 to 3, and entry 4 becomes the
					// material pk in hashMap key 2. getChildAt counts only laid-out children,
					// which is why the rows must already be on screen.
					if (mList.size() > 0) {
						RelativeLayout view0 = (RelativeLayout) listView
								.getChildAt(0);
						EditText et_value0 = (EditText) view0
								.findViewById(R.id.et_value);

						RelativeLayout view1 = (RelativeLayout) listView
								.getChildAt(1);
						EditText et_value1 = (EditText) view1
								.findViewById(R.id.et_value);

						RelativeLayout view2 = (RelativeLayout) listView
								.getChildAt(2);
						EditText et_value2 = (EditText) view2
								.findViewById(R.id.et_value);

						RelativeLayout view3 = (RelativeLayout) listView
								.getChildAt(3);
						EditText et_value3 = (EditText) view3
								.findViewById(R.id.et_value);

						et_value0.setText(mList.get(0));
						et_value1.setText(mList.get(1));
						et_value2.setText(mList.get(2));
						et_value3.setText(mList.get(3));

						((BaseDataInfo) adapter.hashMap.get(2)).setPk(mList.get(4));
						((BaseDataInfo) adapter.hashMap.get(2)).setName(mList.get(2));
						// Rows 0 to 2 are locked so the material carried over from the activity
						// cannot be retyped; the unit row stays editable.
						et_value0.setEnabled(false);
						et_value1.setEnabled(false);
						et_value2.setEnabled(false);
					}
					// Runs after the list prefill, so an edit bean overwrites any values the list
					// placed in rows 0 to 3.
					if (((WlacquisitionAddActivity) getActivity()).bean != null) {
						setEditItem(((WlacquisitionAddActivity) getActivity()).bean);
					}
				}
			}, 500);

		}// end initView

		/**
		 * Builds a fresh item list on every call; clearold is passed to the adapter so a reset
		 * replaces the rows instead of appending to them.
		 */
		public void initData(boolean clearold) {
			items = new ArrayList<ProduceOperateItem>();
			getData();
			adapter.addDatas(items, clearold);
		}// end initData

		/**
		 * A scan result goes only into the text of row 1, not into the adapter's hashMap.
		 */
		public void setSownoScanResult(String scanResult) {
			RelativeLayout view = (RelativeLayout) listView.getChildAt(1);
			EditText et_value = (EditText) view.findViewById(R.id.et_value);
			et_value.setText(scanResult);
		}

		/**
		 * Same as above but targets row 2, the material row, whose text setEditItem also writes.
		 */
		public void setBornoScanResult(String scanResult) {
			RelativeLayout view = (RelativeLayout) listView.getChildAt(2);
			EditText et_value = (EditText) view.findViewById(R.id.et_value);
			et_value.setText(scanResult);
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
		 * Writes the unit text into row 3 only.
		 */
		public void setUnit(String grade) {
			RelativeLayout view = (RelativeLayout) listView.getChildAt(3);
			EditText et_value = (EditText) view.findViewById(R.id.et_value);
			et_value.setText(grade);
		}

		/**
		 * Keys 2 and 4 must hold BaseDataInfo and keys 3 and 5 must hold String, or the casts
		 * throw. pk_matnm and pk_people are written to the bean before the count and unit checks,
		 * so a later failure still leaves those two fields changed. In mode 1 a missing staff id
		 * passes and is stored as is.
		 */
		boolean checkData() {
			String classType = ((BaseDataInfo) adapter.hashMap.get(2)).getPk();
			String unit = (String) adapter.hashMap.get(3);
			String staff = ((BaseDataInfo) adapter.hashMap.get(4)).getId();
			String cnt = (String) adapter.hashMap.get(5);
			// The date comes from row 6's visible text rather than from the hashMap, so it is
			// whatever the row shows when save is pressed.
			EditText editView = (EditText) ((RelativeLayout) listView
					.getChildAt(6)).findViewById(R.id.et_value);
			String ebirthdate = editView.getText().toString().trim();

			if (currentMode == 0) {
				if (classType == null || classType.trim().equals("")) {
					ToastUtil.showToast(ctx, "请选择物料名称!");
					return false;
				}
				if (staff == null || staff.trim().equals("")) {
					ToastUtil.showToast(ctx, "请选择领料人!");
					return false;
				}
			}

			breedingBean.setPk_matnm(classType);
			breedingBean.setPk_people(staff);

			if (cnt == null || cnt.trim().equals("")) {
				ToastUtil.showToast(ctx, "请输入耳牌号(母)!");
				return false;
			}

			if (unit == null || unit.trim().equals("")) {
				ToastUtil.showToast(ctx, "请输入计量单位!");
				return false;
			}
			breedingBean.setUnit(unit);
			breedingBean.setInventory(cnt);
			breedingBean.setDbilldate(ebirthdate);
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
		 * Validation runs before the connectivity check, so a bad form shows its field message
		 * even when offline. Only modes 0 and 1 choose a URL.
		 */
		void save() {
			if (checkData() && isOnLine()) {
				showProgress();
				String requetUrl = null;
				if (currentMode == 0)
					requetUrl = "http://byz.example:9999/control/AddWlacquisitionServlet";
				else if (currentMode == 1)
					requetUrl = "http://byz.example:9999/control/UpdateWlacquisitionServlet";
				NetRequestUtil.makeJSONArrayHttpRequest(requetUrl,
						makeRequestData(), rspListener, errorListener, ctx);
			}
		}

		private void showProgress() {
			progressDialog = ProgressDialog.show(ctx, "", ctx.getResources()
					.getString(R.string.loading));
		}

		private void stopProgress() {
			// Once the screen is gone the dialog has closed with its window; closing it again would throw.
			if (getActivity() != null) {
				progressDialog.cancel();
			}
		}

		/**
		 * Gson serialises the list as a two-element JSON array: the header object first, then the
		 * bean.
		 */
		String makeRequestData() {
			Collection<Object> data = new ArrayList<Object>();
			data.add(makeRequestHead());
			data.add(makeRequestBody());
			return new Gson().toJson(data);
		}

		/**
		 * Only imei is filled; the code, time, token and transaction fields are sent as empty
		 * strings.
		 */
		RequestHeader makeRequestHead() {
			RequestHeader head = new RequestHeader();
			head.imei = ((MyApplication) ctx.getApplicationContext())
					.getImei();
			head.reqCode = "";
			head.reqTime = "";
			head.tokenId = "";
			head.transactionId = "";
			return head;
		}

		/**
		 * The farm pk and user id are read from the application at send time, so they reflect the
		 * current session rather than the moment the form was filled.
		 */
		WlacquisitionBean makeRequestBody() {
			breedingBean.setPk_pigfarm(((MyApplication) ctx.getApplication())
					.getPk_pigfarm());
			breedingBean.setUser_id(((MyApplication) ctx.getApplication())
					.getUserId_2());
			return breedingBean;
		}

		/**
		 * The dialog is dismissed first. The first array element is then parsed as a
		 * ResponceHeader, and code "0000" counts as success. Both outcomes toast the server's
		 * description, but only success resets the form.
		 */
		private Response.Listener<JSONArray> rspListener = new Response.Listener<JSONArray>() {
			@Override
			public void onResponse(JSONArray response) {
				stopProgress();
				if (response != null) {
					JSONObject json = null;
					String str = response.toString();
					System.out.println("String str=" + str);
					try {
						json = new JSONArray(response.toString())
								.optJSONObject(0);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					ResponceHeader header = new Gson().fromJson(
							json.toString(), ResponceHeader.class);
					if (header.getRspCode().equals("0000")) {
						Toast.makeText(ctx, header.getRspDesc(),
								Toast.LENGTH_SHORT).show();
						// reset casts getActivity(), so it is skipped when the fragment is no
						// longer attached.
						if (getActivity() == null) {
							return;
						}
						reset();
					} else {
						Toast.makeText(ctx, header.getRspDesc(),
								Toast.LENGTH_SHORT).show();
					}
				}
			}
		};

		/**
		 * Dismisses the dialog before delegating, so a failed request does not leave it showing.
		 */
		private Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				stopProgress();
				HandleResponse.handleErroResponse(error, ctx);
			}
		};

		/**
		 * Returns to add mode, clears the activity's list value with an empty string, and starts a
		 * new bean so no fields from a saved record are resent. It then reposts LOAD_VIEW_MSG,
		 * which rebuilds the items with clearold true.
		 */
		void reset() {
			currentMode = 0;
			((WlacquisitionAddActivity) getActivity()).setcfarm("");
			breedingBean = new WlacquisitionBean();
			handler.sendEmptyMessage(LOAD_VIEW_MSG);
		}

		/**
		 * tab1 resets the form and tab2 saves it; other views are ignored.
		 */
		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.tab1:
				reset();
				break;
			case R.id.tab2:
				save();
				break;

			default:
				break;
			}
		}

		/**
		 * Puts the adapter's hashMap entries back to exactly the keys and types checkData reads,
		 * so saving untouched rows resends the bean's own values. Copying the record pk into
		 * breedingBean makes the update target that record.
		 */
		public void setEditItem(WlacquisitionBean bean) {
			currentMode = 1;
			RelativeLayout view1 = (RelativeLayout) listView.getChildAt(0);
			RelativeLayout view2 = (RelativeLayout) listView.getChildAt(1);
			RelativeLayout view3 = (RelativeLayout) listView.getChildAt(2);
			RelativeLayout view4 = (RelativeLayout) listView.getChildAt(3);
			RelativeLayout view5 = (RelativeLayout) listView.getChildAt(4);
			RelativeLayout view6 = (RelativeLayout) listView.getChildAt(5);
			RelativeLayout view7 = (RelativeLayout) listView.getChildAt(6);
			EditText et_value1 = (EditText) view1.findViewById(R.id.et_value);
			EditText et_value2 = (EditText) view2.findViewById(R.id.et_value);
			EditText et_value3 = (EditText) view3.findViewById(R.id.et_value);
			EditText et_value4 = (EditText) view4.findViewById(R.id.et_value);
			EditText et_value5 = (EditText) view5.findViewById(R.id.et_value);
			EditText et_value6 = (EditText) view6.findViewById(R.id.et_value);
			EditText et_value7 = (EditText) view7.findViewById(R.id.et_value);
			et_value2.setEnabled(false);
			et_value1.setEnabled(false);
			et_value7.setEnabled(false);
			et_value3.setEnabled(false);
			et_value1.setText(bean.getInvnameo().trim());
			et_value2.setText(bean.getInvtypeo().trim());
			et_value3.setText(bean.getMatnm());
			et_value4.setText(bean.getUnit());
			et_value5.setText(bean.getPeople());
			et_value6.setText(bean.getInventory());
			et_value7.setText(bean.getDbilldate());
			BaseDataInfo info = new BaseDataInfo();
			info.setPk(bean.getPk_matnm());
			adapter.hashMap.put(2, info);
			BaseDataInfo info2 = new BaseDataInfo();
			info2.setId(bean.getPk_people());
			adapter.hashMap.put(3, bean.getUnit());
			adapter.hashMap.put(4, info2);
			adapter.hashMap.put(5, bean.getInventory());
			adapter.hashMap.put(6, bean.getDbilldate());
			breedingBean.setPk_yz_sf_wlacquisition(bean
					.getPk_yz_sf_wlacquisition());
			breedingBean.setPk_matnm(bean.getPk_matnm());

		}
	}// end class ViewHold

	/**
	 * Built when the fragment is constructed, so it is bound to that thread's looper, normally the
	 * main one, where row views may be touched.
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

}
