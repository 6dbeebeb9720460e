/*
 * Drives a form for entering or editing one breeding record. onCreateView builds a ViewHold, and
 * onActivityCreated posts a load message that fills the list with seven rows. A delayed task then
 * waits until every row view exists, copies prefilled values from the host BreedingAddActivity
 * into those rows, and switches to edit mode if the activity carries a bean. On save, checkData
 * copies the row values into one shared BreedingBean. That bean is then written through
 * BREED_SERVICE_OP when the app is offline, or sent as a [header, body] JSON array to an add or
 * update endpoint, chosen by currentMode. Row values live partly in the EditTexts and partly in
 * adapter.hashMap, keyed by row position, so the row order must match the indices used in
 * checkData and setEditItem.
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
import com.zenronia.byz.activity.BatchedXiaoShouActivity;
import com.zenronia.byz.activity.BreedingAddActivity;
import com.zenronia.byz.activity.BreedingShowActivity;
import com.zenronia.byz.adapter.ProduceOperateAdapter;
import com.zenronia.byz.greendao.DBManager;
import com.zenronia.byz.greendao.dboperate.BREED_SERVICE_OP;
import com.zenronia.byz.greendao.dboperate.SqlQueryService;
import com.zenronia.byz.model.BaseDataInfo;
import com.zenronia.byz.model.BreedingBean;
import com.zenronia.byz.model.ProduceOperateItem;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.util.AndroidUtils;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.DaysBetween;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BreedingAddFragment extends Fragment {

	public static final int LOAD_VIEW_MSG = 0;
	public static final int LOAD_RESET_MSG = 1;

	/**
	 * Created in onCreateView, so it is null until the view exists; the load message sent from
	 * onActivityCreated relies on it already being set.
	 */
	public ViewHold viewHold;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.produce_batched_operate_add, container, false);
		viewHold = new ViewHold(rootView);
		return rootView;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The message is handled in a later pass of the main loop, not inside this call, so
		// initData runs after onActivityCreated has returned.
		handler.sendEmptyMessage(LOAD_VIEW_MSG);
	}

	/**
	 * The no-argument Handler binds to the looper of the thread that constructs the fragment, so
	 * handleMessage runs on that thread.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case LOAD_VIEW_MSG:
					// Passing true clears the adapter before adding rows; reset() reuses this same
					// message to rebuild an empty form.
					viewHold.initData(true);
					break;
				default:
					break;
			}
		}
	};

	/**
	 * Holds every view reference and all form state; as an inner class it reads the fragment's
	 * getActivity() and handler directly.
	 */
	public class ViewHold implements View.OnClickListener {
		Activity ctx;
		ListView listView;
		ProduceOperateAdapter adapter;

		private TextView resetTextView, saveTextView, batchedOperationTextView;

		public List<ProduceOperateItem> items = null;

		/* 列表项名称 */
		final String name1 = "耳牌号(母)";
		final String name2 = "耳牌号(公)";
		final String name3 = "存栏位置";
		final String name4 = "配种员";
		final String name5 = "配种方式";
		final String name6 = "配种日期";
		final String name7 = "备注";

		/**
		 * The three arrays are parallel: index i gives row i its label, edit type and type, and
		 * that index is also the row's ListView child position and its adapter.hashMap key.
		 */
		private String[] names = {name1, name2, name3, name4, name5, name6, name7};
		/**
		 * These values are copied unchanged into each ProduceOperateItem; only the adapter
		 * interprets them.
		 */
		private int[] editTypes = {1, 4, 4, 4, 4, 2, 10322};
		private int[] types = {0, 48, 1, 2, 45, 2, 10322};

		BreedingBean breedingBean;

		ProgressDialog progressDialog;

		/**
		 * Selects both the local operation (add or update) and the remote endpoint in save().
		 */
		int currentMode = 0; // 当前模式 0 新增模式，1 修改模式

		/**
		 * sowno is filled by checkData and read again by the response listener, which stores it in
		 * CommonConfigs after a successful save.
		 */
		String sowno = "", borno = "";

		public ViewHold(View container) {
			initView(container);
		}

		void initView(View container) {
			// Called from onCreateView, while the fragment is attached, so the activity is
			// available here.
			ctx = getActivity();
			breedingBean = new BreedingBean();
			resetTextView = (TextView) container.findViewById(R.id.tab1);
			saveTextView = (TextView) container.findViewById(R.id.tab2);

			batchedOperationTextView = (TextView) container.findViewById(R.id.tab3);
			batchedOperationTextView.setText("批量操作");
			batchedOperationTextView.setOnClickListener(this);

			resetTextView.setOnClickListener(this);
			saveTextView.setOnClickListener(this);
			listView = (ListView) container.findViewById(R.id.listview);

			adapter = new ProduceOperateAdapter(ctx, new int[]{0, 1, 2, 3, 4, 5});
			listView.setAdapter(adapter);

			// Rows become ListView children only after layout, so this task re-posts itself every
			// 500 ms until all seven children exist. It stops quietly once the fragment is
			// detached.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					if (getActivity() == null) {
						return;
					}
					if (listView.getChildCount() < names.length) {
						listView.postDelayed(this, 500);
						return;
					}
					// Any non-empty list is read at indices 0 to 3: 0 is the tag number, 1 is "0"
					// or "1" and chooses whether row 0 or row 1 is filled and locked, 2 is the pen
					// text, and 3 is the pen id.
					List<String> mList = ((BreedingAddActivity) getActivity()).getcfarm();//用于接受父类值
					if (mList.size() > 0) {
						if ((mList.get(1)).equals("0")) {
							RelativeLayout relativeLayout1 = (RelativeLayout) listView.getChildAt(0);
							EditText dateEditText = (EditText) relativeLayout1.findViewById(R.id.et_value);
							dateEditText.setText(mList.get(0));
							dateEditText.setEnabled(false);
						} else if ((mList.get(1)).equals("1")) {
							RelativeLayout relativeLayout1 = (RelativeLayout) listView.getChildAt(1);
							EditText dateEditText = (EditText) relativeLayout1.findViewById(R.id.et_value);
							dateEditText.setText(mList.get(0));
							dateEditText.setEnabled(false);
						}

						RelativeLayout relativeLayout3 = (RelativeLayout) listView.getChildAt(2);
						EditText pigpenEditText = (EditText) relativeLayout3.findViewById(R.id.et_value);
						pigpenEditText.setText(mList.get(2));
						// The pen id is kept in the tag, because checkData reads the id from the
						// tag, not from the displayed text.
						pigpenEditText.setTag(mList.get(3));

						/*猪栏*/
						BaseDataInfo baseDataInfo1 = new BaseDataInfo();
						baseDataInfo1.setId(mList.get(3));
						// The pen id is also stored under key 2, the same shape setEditItem uses.
						adapter.hashMap.put(2, baseDataInfo1);
					}
					//添加bean赋值
					if (((BreedingAddActivity) getActivity()).bean != null) {
						setEditItem(((BreedingAddActivity) getActivity()).bean);
					}
				}

			}, 500);


		}


		public void initData(boolean isClear) {
			items = new ArrayList<>();
			getData();
			adapter.addDatas(items, isClear);
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) listView.getLayoutParams();
			// Sizes the list to show every row without scrolling: for 7 rows, 7 × 47 dp plus 6 dp
			// for the gaps, 335 dp in all. The getChildAt lookups depend on each row being a child
			// at its own position.
			params.height = items.size() * AndroidUtils.dp2px(ctx, 47) + AndroidUtils.dp2px(ctx, items.size() - 1);
			listView.setLayoutParams(params);
		}

		/* 设置猪只扫描结果 */
		public void setSownoScanResult(String result) {
			// Writes straight into the visible row 0 view, so it assumes the rows have already
			// been laid out.
			RelativeLayout relativeLayout1 = (RelativeLayout) listView.getChildAt(0);
			EditText editText = (EditText) relativeLayout1.findViewById(R.id.et_value);
			editText.setText(result);
		}

		/* 设置猪只扫描结果 */
		public void setBornoScanResult(String result) {
			RelativeLayout relativeLayout1 = (RelativeLayout) listView.getChildAt(1);
			EditText editText = (EditText) relativeLayout1.findViewById(R.id.et_value);
			editText.setText(result);
		}


		/* 获取默认数据 */
		public void getData() {
			// Appends one item per label, in array order, so the final list always holds
			// names.length items.
			for (int i = 0; i < names.length; i++) {
				ProduceOperateItem item = new ProduceOperateItem();
				item.name = names[i];
				item.editType = editTypes[i];
				item.type = types[i];
				items.add(item);
			}
		}

		/*校验addbean新增的数据 */
		boolean checkData() {

			boolean result = true;

			DaysBetween daysBetween = new DaysBetween();
			/*校验不能为空元素*/
			EditText editText = (EditText) listView.getChildAt(1).findViewById(R.id.et_value);

			sowno = (String) adapter.hashMap.get(0);
			borno = editText.getText().toString();

			EditText editpk = (EditText) listView.getChildAt(2).findViewById(R.id.et_value);
			String pk_pigPen = "";
			// The tag is read only when the pen row shows text; an empty row leaves pk_pigPen
			// empty, and the check below rejects it.
			if (!editpk.getText().toString().trim().equals("")) {
				pk_pigPen = editpk.getTag().toString().trim();
			}
			// Keys 3 and 4 must hold BaseDataInfo and key 5 a String; these casts assume the
			// adapter stored exactly those types.
			String staff = ((BaseDataInfo) adapter.hashMap.get(3)).getId();
			String breedingtype = ((BaseDataInfo) adapter.hashMap.get(4)).getName();
			String dbilldate = (String) adapter.hashMap.get(5);
			String remarkText = ((EditText) listView.getChildAt(6).findViewById(R.id.et_value)).getText().toString().trim();//备注

			// Checks run in order; the first failure shows its toast and skips the rest, so the
			// bean is filled only when every check passes.
			if (sowno == null || sowno.trim().equals("")) {
				ToastUtil.showToast(ctx, "请输入耳牌号(母)!");
				result = false;
			} else if (borno == null || borno.trim().equals("")) {
				ToastUtil.showToast(ctx, "请输入耳牌号(公)!");
				result = false;
			} else if (pk_pigPen == null || pk_pigPen.trim().equals("")) {
				ToastUtil.showToast(ctx, "请选择存栏位置!");
				result = false;
			} else if (staff == null || staff.trim().equals("")) {
				ToastUtil.showToast(ctx, "请选择配种员!");
				result = false;
			} else if (breedingtype == null || breedingtype.trim().equals("")) {
				ToastUtil.showToast(ctx, "请选择配种方式!");
				result = false;
			} else if (dbilldate == null || dbilldate.trim().equals("")) {
				ToastUtil.showToast(BreedingAddFragment.this.getActivity(), "请输入第一次配种日期!");
				result = false;
			} else if (remarkText.length() > 50) {
				ToastUtil.showToast(BreedingAddFragment.this.getActivity(), "备注不可超过50字");
				result = false;
			} else if(((BreedingAddActivity) ctx).getbreedbrith()!=null && !((BreedingAddActivity) ctx).getbreedbrith().equals("") && Integer.valueOf(dbilldate.replace("-", ""))<Integer.valueOf(((BreedingAddActivity) ctx).getbreedbrith().replace("-", ""))){
				ToastUtil.showToast(BreedingAddFragment.this.getActivity(),"配种日期不能小于出生日期！");
				result = false;
			}else if(((BreedingAddActivity) ctx).getbreedinfrm()!=null && !((BreedingAddActivity) ctx).getbreedinfrm().equals("") && Integer.valueOf(dbilldate.replace("-", ""))<Integer.valueOf(((BreedingAddActivity) ctx).getbreedinfrm().replace("-", ""))){
				ToastUtil.showToast(BreedingAddFragment.this.getActivity(),"配种日期不能小于入场日期！");
				result = false;
			} else {
				// Fields not set here, such as the service key from setEditItem, keep whatever
				// value the shared bean already held.
				breedingBean.setPk_pigpen(pk_pigPen);

				breedingBean.setActor(staff);

				breedingBean.setSowno(sowno);

				breedingBean.setBorno(borno);
				breedingBean.setBreedingtype(breedingtype);
				breedingBean.setDbilldate(dbilldate);
				breedingBean.setRMARK(remarkText);

				result = true;

			}

			return result;
		}

		/* 网络校验 */
		boolean isOnLine() {
			boolean result = true;
			if (!NetworkUtil.checkNetConn(BreedingAddFragment.this.getActivity())) {
				ToastUtil.showToast(BreedingAddFragment.this.getActivity(), "网络未连接,请检查网络配置!");
				result = false;
			}
			return result;
		}

		/* 保存数据 */
		void save() {
			if (checkData()) {

				/* 离线保存 */
				if (MyApplication.getInstance().isOffline()) {
					/* 显示正在保存对话框 */
					showProgress();

					final BREED_SERVICE_OP service_op = new BREED_SERVICE_OP(DBManager.getInstance());

					/* 添加记录 */
					if (currentMode == 0) {
						// The listener is registered before addRecord, so the result callback has
						// somewhere to go.
						service_op.addListen(new SqlQueryService() {
							@Override
							public void SqlQuerySucess(String reponse) {
								stopProgress();
								ToastUtil.showToast(ctx, reponse);
								// A successful local save closes the host activity, not just the
								// form.
								getActivity().finish();
							}

							@Override
							public void SqlQueryFail(String message) {
								stopProgress();
								ToastUtil.showToast(ctx, message);
							}
						});
						service_op.addRecord(makeRequestBody());
					}
					/* 更新记录 */
					else if (currentMode == 1) {
						service_op.updateListen(new SqlQueryService() {
							@Override
							public void SqlQuerySucess(String reponse) {
								stopProgress();
								ToastUtil.showToast(ctx, reponse);
								getActivity().finish();
							}

							@Override
							public void SqlQueryFail(String message) {
								stopProgress();
								ToastUtil.showToast(ctx, message);
							}
						});
						service_op.updateRecord(makeRequestBody());
					}
				}
				/* 在线保存 */

				else if (isOnLine()) {
					/* 显示正在保存对话框 */
					showProgress();

					String requetUrl = null;

					// Add mode posts to the add endpoint and edit mode to the update endpoint.
					if (currentMode == 0) {
						requetUrl = "http://farm-api.example:9999/control/Addservice";
					} else if (currentMode == 1) {
						requetUrl = "http://farm-api.example:9999/control/Updateservice";
					}

					// The body is the array built by makeRequestData; the two listeners below
					// handle the reply.
					NetRequestUtil.makeJSONArrayHttpRequest(
							requetUrl,
							makeRequestData(),
							rspListener,
							errorListener,
							ctx);
				}

			}
		}

		private void showProgress() {
			// A new dialog replaces the stored one on each call; stopProgress closes whichever one
			// was shown last.
			progressDialog = ProgressDialog.show(ctx, "", ctx.getResources().getString(R.string.loading));
		}

		private void stopProgress() {
			// Once the screen is gone the dialog has closed with its window; closing it again would throw.
			if (getActivity() != null) {
				progressDialog.cancel();
			}
		}

		/* 网络数据响应回调 */
		private Response.Listener<JSONArray> rspListener = new Response.Listener<JSONArray>() {
			@Override
			public void onResponse(JSONArray response) {

				stopProgress();

				if (response != null) {
					System.out.println("String str=" + response.toString());

					JSONObject headJsonObject = null;
					try {
						// The server's reply is expected as an array whose first element is the
						// response header.
						headJsonObject = new JSONArray(response.toString()).optJSONObject(0);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					ResponceHeader responceHeader = new Gson().fromJson(headJsonObject.toString(), ResponceHeader.class);

					// On the success code, the tag is recorded, the form is reset and
					// BreedingShowActivity is brought forward. Any other code only shows the
					// server's description.
					if (responceHeader.getRspCode().equals("0000")) {
						Toast.makeText(ctx, responceHeader.getRspDesc(), Toast.LENGTH_SHORT).show();
						CommonConfigs.SOWNO = sowno;
						// The tag has already been stored by this point, so CommonConfigs is
						// updated even when the screen has gone.
						if (getActivity() == null) {
							return;
						}
						reset();
						Intent intent = new Intent(getActivity(), BreedingShowActivity.class);
						// CLEAR_TOP with SINGLE_TOP brings an existing BreedingShowActivity
						// forward and removes activities above it, instead of stacking a new copy.
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);// 返回到Top层
						intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);// 返回到Top层
						BreedingAddFragment.this.startActivity(intent);
					} else {
						Toast.makeText(
								ctx,
								responceHeader.getRspDesc(),
								Toast.LENGTH_SHORT).show();
					}

				}

			}
		};

		/* 网络响应错误回调 */
		private Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				stopProgress();
				HandleResponse.handleErroResponse(error, ctx);
			}
		};

		/* 构造请求信息 */
		String makeRequestData() {

			// Insertion order fixes the JSON shape as a two-element array: [header, body].
			Collection<Object> collection = new ArrayList<>();
			collection.add(makeRequestHead());
			collection.add(makeRequestBody());
			Gson gson = new Gson();
			return gson.toJson(collection);

		}

		/* 请求头 */
		RequestHeader makeRequestHead() {
			RequestHeader requestHeader = new RequestHeader();
			requestHeader.imei = ((MyApplication) ctx.getApplicationContext()).getImei();
			// Only the device IMEI is filled; the other header fields are sent as empty strings.
			requestHeader.reqCode = "";
			requestHeader.reqTime = "";
			requestHeader.tokenId = "";
			requestHeader.transactionId = "";
			return requestHeader;
		}

		/* 请求体 */
		BreedingBean makeRequestBody() {
			// The farm and user ids are added at send time, so both the offline and online paths
			// carry them.
			breedingBean.setPk_pigfarm(((MyApplication) ctx.getApplication()).getPk_pigfarm());
			breedingBean.setUser_id(((MyApplication) ctx.getApplication()).getUserId_2());
			return breedingBean;
		}

		/* 重置 */
		void reset() {
			// Returns to add mode, clears the activity's prefill and discards the bean, including
			// any service key from edit mode, then rebuilds the rows through the handler. The
			// delayed prefill task does not run again.
			currentMode = 0;
			((BreedingAddActivity) getActivity()).setcfarm("");
			breedingBean = new BreedingBean();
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

				/* 批量操作 */
				case R.id.tab3:

					// Opens the batch screen on top of this one; the form keeps its current state.
					Intent intent = new Intent(getActivity(), BatchedXiaoShouActivity.class);
					BreedingAddFragment.this.startActivity(intent);

					break;

				default:
					break;
			}

		}

		/* 设置编辑bean */
		public void setEditItem(BreedingBean bean) {

			// Switches save() to the update path for both local and remote saves.
			currentMode = 1;

			RelativeLayout relativeLayout1 = (RelativeLayout) listView.getChildAt(0);
			RelativeLayout relativeLayout2 = (RelativeLayout) listView.getChildAt(1);
			RelativeLayout relativeLayout3 = (RelativeLayout) listView.getChildAt(2);
			RelativeLayout relativeLayout4 = (RelativeLayout) listView.getChildAt(3);
			RelativeLayout relativeLayout5 = (RelativeLayout) listView.getChildAt(4);
			RelativeLayout relativeLayout6 = (RelativeLayout) listView.getChildAt(5);
			RelativeLayout relativeLayout7 = (RelativeLayout) listView.getChildAt(6);

			EditText sownoEditText = (EditText) relativeLayout1.findViewById(R.id.et_value);
			EditText bornoEditText = (EditText) relativeLayout2.findViewById(R.id.et_value);
			EditText pigpenEditText = (EditText) relativeLayout3.findViewById(R.id.et_value);
			EditText staffEditText = (EditText) relativeLayout4.findViewById(R.id.et_value);
			EditText breedingtypeEditText = (EditText) relativeLayout5.findViewById(R.id.et_value);
			EditText timeEditText = (EditText) relativeLayout6.findViewById(R.id.et_value);
			EditText remarkEdit = (EditText) relativeLayout7.findViewById(R.id.et_value);

			remarkEdit.setText(bean.getRMARK());

			// When recognition is 1, the tag and date rows are locked; otherwise only the female
			// tag row is locked and the rest stay editable.
			if (bean.getRecognition() == 1) {
				sownoEditText.setEnabled(false);
				bornoEditText.setEnabled(false);
				timeEditText.setEnabled(false);
			} else {
				sownoEditText.setEnabled(false);
				bornoEditText.setEnabled(true);
				pigpenEditText.setEnabled(true);
				staffEditText.setEnabled(true);
				breedingtypeEditText.setEnabled(true);
				timeEditText.setEnabled(true);
			}
			pigpenEditText.setText(bean.getPk_pigpen());
			pigpenEditText.setTag(bean.getPk_pk_pigpen());
			// The staff row shows the name from getActor, while key 3 below stores the id from
			// getPk_actor, which is the value checkData sends.
			staffEditText.setText(bean.getActor());//这个就是字符串
			sownoEditText.setText(bean.getSowno());
			bornoEditText.setText(bean.getBorno());
			breedingtypeEditText.setText(bean.getBreedingtype());
			timeEditText.setText(bean.getDbilldate());

			// Mirrors the bean into the adapter map, because checkData reads the female tag, pen
			// id, staff, breeding type and date from these keys, not from the text fields.
			adapter.hashMap.put(0, bean.getSowno());
			adapter.hashMap.put(1, bean.getBorno());

			BaseDataInfo baseDataInfo1 = new BaseDataInfo();
			String base00 = bean.getPk_pk_pigpen();
			baseDataInfo1.setId(bean.getPk_pk_pigpen());
			adapter.hashMap.put(2, baseDataInfo1);

			BaseDataInfo baseDataInfo2 = new BaseDataInfo();
			baseDataInfo2.setId(bean.getPk_actor());
			adapter.hashMap.put(3, baseDataInfo2);

			BaseDataInfo baseDataInfo4 = new BaseDataInfo();
			baseDataInfo4.setName(bean.getBreedingtype());
			adapter.hashMap.put(4, baseDataInfo4);

			adapter.hashMap.put(5, bean.getDbilldate());
			adapter.hashMap.put(6, bean.getSecondtime());
			adapter.hashMap.put(7, bean.getThirdtime());

			// Copies the record's service key into the shared bean, so the update sent by save()
			// refers to this record; reset() drops it by creating a new bean.
			breedingBean.setPk_yz_sf_service(bean.getPk_yz_sf_service());

		}

	}

}
