/*
 * Hosts one fragment that shows the sows chosen on the previous page, collects four breeding
 * fields in a list, validates them and posts them as a single batch. The activity adds the
 * fragment only on first creation and keeps a static instance pointer. In the fragment,
 * onCreateView builds ViewHold, which reads the intent extras and wires the save and reset
 * buttons, and onActivityCreated posts LOAD_VIEW_MSG so the handler fills the list. On save,
 * checkData copies the inputs into the shared bean, the request is sent as a JSON array [header,
 * body], and a response code of "0000" closes the activity.
 */
package com.zenronia.byz.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velmetia.example.volley.HandleResponse;
import com.velmetia.example.volley.NetRequestUtil;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.adapter.ProduceOperateAdapter;
import com.zenronia.byz.fragment.ProduceOperateBaseFragment;
import com.zenronia.byz.model.BaseDataInfo;
import com.zenronia.byz.model.BatchedBreedingBean;
import com.zenronia.byz.model.ProduceOperateItem;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.util.UtilsStyle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 批量配种：确认选中的母猪，录入配种信息后批量保存
 */
public class BatchedConfirmActivity extends ActionBarActivity {
	public BatchedConfirmFragment fragment = null;
	/**
	 * Set in onCreate; onDestroy clears it only while it still points to this activity, so a newer
	 * instance that replaced it is kept.
	 */
	public static BatchedConfirmActivity instance = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		instance = this;
		// After recreation the fragment manager restores the fragment itself, so it is not added
		// again; the fragment field then stays null.
		if (savedInstanceState == null) {
			fragment = new BatchedConfirmFragment();
			getSupportFragmentManager().beginTransaction()
					.add(R.id.container, fragment).commit();
		}
	}

	@Override
	protected void onDestroy() {
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

	public static class BatchedConfirmFragment extends ProduceOperateBaseFragment {
		public static final int LOAD_VIEW_MSG = 0;
		public ViewHold viewHold;

		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
			// Posted as a message, so initData runs on a later pass of the main loop, after this
			// callback returns.
			handler.sendEmptyMessage(LOAD_VIEW_MSG);
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View rootview = inflater.inflate(R.layout.batched_confirm,
					container, false);
			// Built before the view is returned; its constructor calls initView first and only
			// then uses mTitleTextView and mHomeImageButton.
			viewHold = new ViewHold(rootview);
			UtilsStyle.setTranslateStatusBar(getActivity(), rootview);
			return rootview;
		}

		private Handler handler = new Handler() {
			public void handleMessage(android.os.Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case LOAD_VIEW_MSG:
					// true replaces the adapter's existing rows instead of adding to them.
					viewHold.initData(true);
					break;
				default:
					break;
				}
			}
		};

		public class ViewHold implements View.OnClickListener {
			final String name1 = "耳牌号(公)";
			final String name2 = "配种员";
			final String name3 = "配种方式";
			final String name4 = "配种日期";

			/**
			 * Parallel arrays: index i of names, editTypes and types together describe list row i,
			 * and checkData reads the rows by these positions (0 to 3).
			 */
			private String[] names = {name1, name2, name3, name4};
			private int[] editTypes = {4, 4, 4, 2};
			private int[] types = {48, 2, 45, 2};

			public List<ProduceOperateItem> items = null;
			ListView listView;
			ProduceOperateAdapter adapter;
			TextView et_cfarms;
			private TextView saveTextView, resetTextView;
			ProgressDialog progressDialog;
			/**
			 * 上一页选中的母猪，每项为 {"sowno": 耳牌号}
			 */
			ArrayList<Object> cfarmList = new ArrayList<Object>();
			BatchedBreedingBean bean;

			@SuppressWarnings("unchecked")
			public ViewHold(View rootview) {
				bean = new BatchedBreedingBean();
				BatchedConfirmFragment.this.initView(rootview);
				mTitleTextView.setText("批量配种");
				mHomeImageButton.setVisibility(View.GONE);
				Bundle bundle = getActivity().getIntent().getExtras();
				// Without the extra, cfarmList stays empty and checkData rejects the save.
				if (bundle != null && bundle.getSerializable("cfarmList") != null) {
					cfarmList = (ArrayList<Object>) bundle.getSerializable("cfarmList");
				}
				et_cfarms = (TextView) rootview.findViewById(R.id.et_cfarms);
				StringBuilder cfarms = new StringBuilder();
				for (int i = 0; i < cfarmList.size(); i++) {
					if (i > 0) {
						cfarms.append(",");
					}
					// Each entry is read as a map keyed "sowno"; for example, entries for A1 and
					// A2 show as "A1,A2".
					cfarms.append(((Map<String, Object>) cfarmList.get(i)).get("sowno"));
				}
				et_cfarms.setText(cfarms.toString());
				listView = (ListView) rootview.findViewById(R.id.listview);
				adapter = new ProduceOperateAdapter(getActivity());
				listView.setAdapter(adapter);
				saveTextView = (TextView) rootview.findViewById(R.id.tab2);
				resetTextView = (TextView) rootview.findViewById(R.id.tab3);
				saveTextView.setOnClickListener(this);
				resetTextView.setOnClickListener(this);
			}

			public void initData(boolean isClear) {
				// Fresh item objects are created on every call, so a reset shows empty rows.
				items = new ArrayList<ProduceOperateItem>();
				for (int i = 0; i < names.length; i++) {
					ProduceOperateItem item = new ProduceOperateItem();
					item.name = names[i];
					item.editType = editTypes[i];
					item.type = types[i];
					items.add(item);
				}
				adapter.addDatas(items, isClear);
			}

			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.tab2:
					if (checkData()) {
						save();
					}
					break;
				case R.id.tab3:
					// Reset replaces the bean and reloads blank rows; the selected sows in
					// cfarmList are kept.
					bean = new BatchedBreedingBean();
					handler.sendEmptyMessage(LOAD_VIEW_MSG);
					break;
				default:
					break;
				}
			}

			boolean checkData() {
				// The boar tag is read from the first child view of the ListView, which holds row
				// 0 only while that row is the first visible one.
				EditText bornoEditText = (EditText) listView.getChildAt(0).findViewById(R.id.et_value);
				String borno = bornoEditText.getText().toString().trim();
				// adapter.hashMap is keyed by row position: 1 gives the breeder (its id is kept),
				// 2 the method (its name) and 3 the date string.
				String staff = adapter.hashMap.get(1) == null ? null : ((BaseDataInfo) adapter.hashMap.get(1)).getId();
				String breedingtype = adapter.hashMap.get(2) == null ? null : ((BaseDataInfo) adapter.hashMap.get(2)).getName();
				String dbilldate = (String) adapter.hashMap.get(3);
				// Checks run in order and stop at the first failure, so each tap shows at most one
				// message.
				if (cfarmList.size() == 0) {
					ToastUtil.showToast(getActivity(), "请选择母猪耳牌号！");
					return false;
				} else if (borno.equals("")) {
					ToastUtil.showToast(getActivity(), "请输入耳牌号(公)!");
					return false;
				} else if (staff == null || staff.trim().equals("")) {
					ToastUtil.showToast(getActivity(), "请选择配种员!");
					return false;
				} else if (breedingtype == null || breedingtype.trim().equals("")) {
					ToastUtil.showToast(getActivity(), "请选择配种方式!");
					return false;
				} else if (dbilldate == null || dbilldate.trim().equals("")) {
					ToastUtil.showToast(getActivity(), "请输入配种日期!");
					return false;
				}
				// The bean is filled only after every check has passed.
				bean.setBorno(borno);
				bean.setActor(staff);
				bean.setBreedingtype(breedingtype);
				bean.setDbilldate(dbilldate);
				bean.setBreedList(cfarmList);
				return true;
			}

			boolean isOnLine() {
				if (!NetworkUtil.checkNetConn(getActivity())) {
					ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
					return false;
				}
				return true;
			}

			void save() {
				if (isOnLine()) {
					showProgress();
					NetRequestUtil.makeJSONArrayHttpRequest(CommonConfigs.BATCHED_SAVE_URL,
							makeRequestData(), saveRspListener, errorListener, getActivity());
				}
			}

			String makeRequestData() {
				Collection<Object> c = new ArrayList<Object>();
				c.add(makeRequestHead());
				c.add(makeRequestBody());
				// Gson serializes the list into a two-element JSON array, the header first and
				// then the bean.
				return new Gson().toJson(c);
			}

			RequestHeader makeRequestHead() {
				RequestHeader builder = new RequestHeader();
				builder.imei = (((MyApplication) getActivity().getApplicationContext()).getImei());
				// Only imei is filled; the other header fields are sent as empty strings.
				builder.reqCode = "";
				builder.reqTime = "";
				builder.tokenId = "";
				builder.transactionId = "";
				return builder;
			}

			BatchedBreedingBean makeRequestBody() {
				// pk_pigfarm and user_id are read from the application at send time, so they
				// reflect the current values.
				bean.setPk_pigfarm(((MyApplication) getActivity().getApplication()).getPk_pigfarm());
				bean.setUser_id(((MyApplication) getActivity().getApplication()).getUserId_2());
				return bean;
			}

			private Response.Listener<JSONArray> saveRspListener = new Response.Listener<JSONArray>() {
				@Override
				public void onResponse(JSONArray response) {
					// The dialog is stopped before the getActivity check, so it also ends when the
					// fragment has been detached.
					stopProgress();
					if (getActivity() == null) {
						return;
					}
					if (null != response) {
						System.out.println("String str=" + response.toString());
						JSONObject headJsonObject = null;
						try {
							// Element 0 of the response is parsed as the response header.
							headJsonObject = new JSONArray(response.toString()).optJSONObject(0);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						ResponceHeader head = new Gson().fromJson(headJsonObject.toString(), ResponceHeader.class);
						Toast.makeText(getActivity(), head.getRspDesc(), Toast.LENGTH_SHORT).show();
						// Only "0000" closes the page; any other code leaves it open with the
						// server's message shown.
						if (head.getRspCode().equals("0000")) {
							getActivity().finish();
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
					HandleResponse.handleErroResponse(error, getActivity());
				}
			};

			private void showProgress() {
				// A new dialog is created for each save, and the field keeps the latest one for
				// stopProgress.
				progressDialog = ProgressDialog.show(getActivity(), "",
						getActivity().getResources().getString(R.string.loading));
			}

			private void stopProgress() {
				// Once the screen is gone the dialog has closed with its window; closing it again would throw.
				if (getActivity() != null && progressDialog != null) {
					progressDialog.cancel();
				}
			}
		}
	}
}
