/*
 * Builds a five-row search form in a list and, once the user's entries pass validation, posts them
 * as a JSON query. On success it hands the result list and the filled criteria back to the calling
 * activity and finishes it. onActivityCreated posts LOAD_VIEW_MSG, and the handler then fills the
 * rows through ViewHold.initData. The reset tab posts that same message, while the search tab runs
 * checkData, then isOnLine, and only then sends the request. The adapter's hashMap holds the row
 * values, and the criteria are copied from it into one shared ReccareBean that the request
 * serialises.
 */
package com.zenronia.byz.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import com.zenronia.byz.adapter.ProduceOperateAdapter;
import com.zenronia.byz.model.BaseDataInfo;
import com.zenronia.byz.model.ProduceOperateItem;
import com.zenronia.byz.model.ReccareBean;
import com.zenronia.byz.model.ReccareListRsp;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReccareSearchFragment extends Fragment {
	public ViewHold viewHold;
	/**
	 * The handler acts only on LOAD_VIEW_MSG; a LOAD_RESET_MSG falls through to the default branch
	 * and does nothing.
	 */
	public static final int LOAD_VIEW_MSG = 0;
	public static final int LOAD_RESET_MSG = 1;

	// 初始化handler来处理子线程的信息
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case LOAD_VIEW_MSG:
				viewHold.initData(true);
				break;
			default:
				break;
			}
		};
	};

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.produce_operate_add,
				container, false);
		viewHold = new ViewHold(rootView);
		return rootView;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Posting instead of calling initData directly fills the rows after onActivityCreated
		// finishes, when viewHold and its adapter already exist.
		handler.sendEmptyMessage(LOAD_VIEW_MSG);
	}

	public class ViewHold implements View.OnClickListener {
		ProduceOperateAdapter adapter;
		Activity ctx;
		ProgressDialog progressDialog;
		ListView listView;
		public List<ProduceOperateItem> items = null;
		final String name1 = "开始时间";
		final String name2 = "结束时间";
		final String name3 = "存栏位置";
		final String name4 = "猪只类型";
		final String name5 = "保健方案";
		ReccareBean bean;
		private TextView resetTextView;
		private TextView saveTextView;
		/**
		 * Neither value changes in this class, so every search asks for page 1 with 10 per page.
		 */
		int curentPage = 1;
		int pageNum = 10;
		private String[] names = { name1, name2, name3, name4, name5 };
		/**
		 * editTypes and types run parallel to names by index: getData gives row i names[i],
		 * editTypes[i] and types[i], and the adapter receives these numbers unchanged.
		 */
		private int[] editTypes = { 33, 33, 4, 4, 4 };

		private int[] types = { 0, 0, 1, 31, 16 };

		public ViewHold(View v) {
			initView(v);
		}

		void initView(View v) {
			ctx = getActivity();
			bean = new ReccareBean();
			resetTextView = (TextView) v.findViewById(R.id.tab1);
			saveTextView = (TextView) v.findViewById(R.id.tab2);
			// The right tab is relabelled as search; the left tab keeps its layout text and acts
			// as reset.
			saveTextView.setText(ctx.getResources().getString(R.string.search));
			resetTextView.setOnClickListener(this);
			saveTextView.setOnClickListener(this);

			listView = (ListView) v.findViewById(R.id.listview);
			// The keys 0 to 4 must match the row order of names, because checkData reads
			// adapter.hashMap under these same keys.
			adapter = new ProduceOperateAdapter(ctx, new int[] { 0, 1, 2, 3, 4 });
			listView.setAdapter(adapter);
		}

		/**
		 * A new list is built on every call and handed to the adapter along with the flag; the
		 * handler always passes true.
		 */
		public void initData(boolean boo) {
			items = new ArrayList<ProduceOperateItem>();
			getData();
			adapter.addDatas(items, boo);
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
		 * Rows 0 and 1 are read as strings; rows 2 and 3 contribute getId and row 4 getPk from
		 * BaseDataInfo values. At least one field must be non-blank. A single date on its own is
		 * rejected. When both dates are set, dashes are stripped and the results compared as ints,
		 * so "1-20" gives 120 and "1-5" gives 15, and 120 > 15 rejects. Every accepted path copies
		 * all five values into bean.
		 */
		boolean checkData() {
			boolean boo;
			String start_time = (String) adapter.hashMap.get(0);
			String end_time = (String) adapter.hashMap.get(1);
			String pk_pigPen = ((BaseDataInfo)adapter.hashMap.get(2)).getId();
			String type = ((BaseDataInfo)adapter.hashMap.get(3)).getId();
			String project  = ((BaseDataInfo)adapter.hashMap.get(4)).getPk();

			if (!(start_time == null || start_time.trim().equals(""))
					|| !(end_time == null || end_time.trim().equals(""))
					|| !(pk_pigPen == null || pk_pigPen.trim().equals(""))
					|| !(project == null || project.trim().equals(""))	|| !(type == null || type.trim().equals("")) ) {
				if ((start_time == null || start_time.trim().equals(""))
						&& !(end_time == null || end_time.trim().equals(""))) {
					ToastUtil.showToast(ctx, "请输入开始时间!");
					boo = false;
				} else if (!(start_time == null || start_time.trim().equals(""))
						&& (end_time == null || end_time.trim().equals(""))) {
					ToastUtil.showToast(ctx, "请输入结束时间!");
					boo = false;
				} else if (!(start_time == null || start_time.equals(""))
						&& !(end_time == null || end_time.equals(""))) {
					if (Integer.parseInt(start_time.replace("-", "")) > Integer
							.parseInt(end_time.replace("-", ""))) {
						ToastUtil.showToast(getActivity(), "开始时间不能大于结束时间!");
						boo = false;
					} else {
						bean.setStart_time(start_time);
						bean.setEnd_time(end_time);
						bean.setPk_pigpen(pk_pigPen);
						bean.setPk_scrno(project);
						bean.setPk_vtype(type);
						boo = true;
					}
				} else {
					bean.setStart_time(start_time);
					bean.setEnd_time(end_time);
					bean.setPk_pigpen(pk_pigPen);
					bean.setPk_scrno(project);
					bean.setPk_vtype(type);
					boo = true;
				}

			} else {
				ToastUtil.showToast(ctx, "请至少输入一个查询条件!");
				boo = false;
			}
			return boo;
		}

		boolean isOnLine() {
			boolean boo = true;

			if (!NetworkUtil.checkNetConn(getActivity())) {
				ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
				boo = false;
			}

			return boo;
		}

		/**
		 * 查询
		 */
		void search(ReccareBean bean) {
			// Validation runs first, so the offline toast only shows for valid input, and
			// checkData has already filled bean before the request body is built.
			if (checkData() && isOnLine()) {
				showProgress();
				NetRequestUtil.makeJSONArrayHttpRequest("http://farm.example:9999/control/SelectBaojianjiluServlet",
						makeSearchRequestData(bean), searchRspListener,
						errorListener, ctx);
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

		private Response.Listener<JSONArray> searchRspListener = new Response.Listener<JSONArray>() {
			@Override
			public void onResponse(JSONArray response) {
				// Closed before parsing, so the dialog goes away on every response, whatever it
				// contains.
				stopProgress();
				if (response != null) {
					String str = response.toString();
					System.out.println("String str=" + str);
					JSONArray rspJsonArray = null;
					JSONObject responceHeadJsonObject = null;
					try {
						rspJsonArray = new JSONArray(response.toString());
						// The response array carries the header at index 0 and the body at index
						// 1.
						responceHeadJsonObject = rspJsonArray.optJSONObject(0);
					} catch (JSONException e) {
						e.printStackTrace();
					}

					ResponceHeader responceHeader = new Gson().fromJson(
							responceHeadJsonObject.toString(),
							ResponceHeader.class);
					// Only the code "0000" counts as success; any other code shows the server's
					// rspDesc as a toast and leaves the form open.
					if (responceHeader.getRspCode().equals("0000")) {
						// 成功
						JSONObject bodyJsonObject = rspJsonArray.optJSONObject(1);
						handleRsp(bodyJsonObject);
					} else {
						Toast.makeText(ctx, responceHeader.getRspDesc(),
								Toast.LENGTH_SHORT).show();
					}
				}
			}
		};

		private Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				stopProgress();
				HandleResponse.handleErroResponse(error, ctx);
			}
		};

		/**
		 * Serialises to a two-element JSON array: the header first, then the criteria bean.
		 */
		String makeSearchRequestData(ReccareBean bean) {
			Collection<Object> requestcb = new ArrayList<Object>();
			requestcb.add(makeRequestHead());
			requestcb.add(makeSearchRequestBody(curentPage, pageNum));
			Gson gson = new Gson();
			return gson.toJson(requestcb);
		}

		RequestHeader makeRequestHead() {
			RequestHeader requestHeader = new RequestHeader();
			requestHeader.imei = ((MyApplication) ctx.getApplicationContext())
					.getImei();
			// Only imei carries a value; the other header fields are sent as empty strings.
			requestHeader.reqCode = "";
			requestHeader.reqTime = "";
			requestHeader.tokenId = "";
			requestHeader.transactionId = "";
			return requestHeader;
		}

		/**
		 * Writes the farm and user from the application onto the shared bean and returns that same
		 * instance, so the values persist across repeated searches.
		 */
		ReccareBean makeSearchRequestBody(int curentPage,int pageNum) {
			bean.setPk_pigfarm(((MyApplication) ctx.getApplication())
					.getPk_pigfarm());
			bean.setUser_id(((MyApplication) ctx.getApplication()).getUserId_2());
			bean.setPage_size(curentPage);
			bean.setPage_num(pageNum);
			return bean;
		}

		// 处理筛选回传值
		void handleRsp(JSONObject bodyJsonObject) {
			if (bodyJsonObject != null) {
				ReccareListRsp listRsp = new Gson().fromJson(
						bodyJsonObject.toString(), ReccareListRsp.class);
				Intent intent = new Intent();
				// The cast relies on the runtime type of bjList being Serializable.
				intent.putExtra("list", (Serializable)listRsp.bjList);
				intent.putExtra("bean", bean);
				ctx.setResult(Activity.RESULT_OK,intent);
				ctx.finish();
			}
		}

		/**
		 * 重置
		 */
		void reset() {
			// Rebuilds the rows through initData(true); bean and adapter.hashMap are not cleared
			// here.
			handler.sendEmptyMessage(LOAD_VIEW_MSG);
		}

		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.tab1:
				reset();
				break;
			case R.id.tab2:
				search(bean);
				break;
			default:
				break;
			}
		}

		/**
		 *  清空存栏位置
		 */
		public void setNum(){
			RelativeLayout relativeLayout = (RelativeLayout) listView.getChildAt(2);
			EditText editText = (EditText) relativeLayout.findViewById(R.id.et_value);
			editText.setText("");
			BaseDataInfo baseDataInfo = new BaseDataInfo();
			baseDataInfo.setPk("");
			adapter.hashMap.put(2,baseDataInfo);
		}
	}

}
