/*
 * Builds a search form of six query rows (start time, end time, material category, category
 * detail, material name and the person who picks up material), checks what was entered and posts
 * it as a first-page query. The fragment's handler fills the form once the activity exists, and
 * the reset tab sends the same message to refill it. The inner ViewHold owns the views, the shared
 * criteria bean and the network callbacks. The search tab runs checkData, which copies valid input
 * into the bean, then sends a two-element JSON array of header and body. A successful reply goes
 * back to the host activity as its result, together with the criteria, and the activity finishes.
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
import com.zenronia.byz.model.BaseDataInfo;
import com.zenronia.byz.model.ProduceOperateItem;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.model.WlacquisitionBean;
import com.zenronia.byz.model.WlacquisitionListRsp;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WlacquisitionSearchFragment extends Fragment {
	/**
	 * Message code that the fragment's handler answers by rebuilding the form rows with clearing
	 * turned on.
	 */
	public static final int LOAD_VIEW_MSG = 0;
	public ViewHold viewHold;
	public static final int LOAD_RESET_MSG = 1;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager attaches the returned view itself.
		View rootView = inflater.inflate(R.layout.produce_operate_add, container, false);
		// Built here so the views and adapter exist before onActivityCreated posts the first load
		// message.
		viewHold = new ViewHold(rootView);
		return rootView;
	}

	/**
	 * Holds the form views, the adapter whose hashMap carries entered values keyed by row
	 * position, and the bean sent as the query; it is also the click listener for both tabs.
	 */
	public class ViewHold implements View.OnClickListener {
		private TextView saveTextView;
		Activity ctx;
		/**
		 * Replaced by a fresh list on each initData call before it is handed to the adapter.
		 */
		public List<ProduceOperateItem> items = null;
		ListView listView;
		ProduceOperateAdapter adapter;
		WlacquisitionBean bean;
		public ViewHold(View container) {
			initView(container);
		}

		/**
		 * Runs from the constructor inside onCreateView, where getActivity already returns the
		 * host; the second tab is relabelled as the search action.
		 */
		void initView(View container) {
			ctx = getActivity();
			bean = new WlacquisitionBean();
			resetTextView = (TextView) container.findViewById(R.id.tab1);
			saveTextView = (TextView) container.findViewById(R.id.tab2);
			saveTextView.setText(ctx.getResources().getString(R.string.search));
			resetTextView.setOnClickListener(this);
			saveTextView.setOnClickListener(this);
			listView = (ListView) container.findViewById(R.id.listview);
			adapter = new ProduceOperateAdapter(ctx);
			listView.setAdapter(adapter);
		}

		/**
		 * isClear is passed on to the adapter's addDatas; the handler always passes true, so the
		 * new rows replace earlier ones instead of being appended.
		 */
		public void initData(boolean isClear) {
			items = new ArrayList<ProduceOperateItem>();
			getData();
			adapter.addDatas(items, isClear);
		}

		/**
		 * Row i takes names[i], editTypes[i] and types[i], so the three arrays must keep the same
		 * length and order; a row's position is also the key checkData reads its value from.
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

		final String name1 = "开始时间";
		final String name2 = "结束时间";
		final String name3 = "物料类别";
		final String name4 = "类别明细";
		final String name5 = "物料名称";
		final String name6 = "领料人";
		/**
		 * Never changed in this class, so every query from this form asks for page 1 with pageNum
		 * rows.
		 */
		int curentPage = 1;
		int pageNum = 10;
		/**
		 * This order fixes the adapter keys: 0 start time, 1 end time, 2 material category, 3
		 * category detail, 4 material name, 5 picker.
		 */
		private String[] names = { name1, name2, name3, name4, name5, name6 };
		private int[] editTypes = { 33, 33, 4, 4, 4, 4 };
		private int[] types = { 0, 0, 11, 12, 46, 2 };

		/**
		 * Returns true and copies the six values into bean only when at least one is filled, start
		 * and end times are either both given or both blank, and start is not after end. Otherwise
		 * it shows one toast and leaves bean unchanged. Keys 2 to 5 must hold BaseDataInfo
		 * objects, each read through a different getter.
		 */
		boolean checkData() {
			String start_time = (String) adapter.hashMap.get(0);
			String end_time = (String) adapter.hashMap.get(1);
			String name = ((BaseDataInfo) adapter.hashMap.get(4)).getPk();
			String invnameo = ((BaseDataInfo) adapter.hashMap.get(2)).getPk_invbasdoc();
			String invtypeo = ((BaseDataInfo) adapter.hashMap.get(3)).getPk_invbasdocs();
			String staff = ((BaseDataInfo) adapter.hashMap.get(5)).getId();
			boolean flag = true;
			// A value counts as empty when it is null or only whitespace, so a form with all six
			// blank stops here.
			if ((start_time == null || start_time.trim().equals(""))
					&& (end_time == null || end_time.trim().equals("")) && (invnameo==null||invnameo.trim().equals(""))&&(invtypeo==null||invtypeo.trim().equals(""))
					&& (name == null || name.trim().equals(""))
					&& (staff == null || staff.trim().equals(""))) {
				ToastUtil.showToast(ctx, "请至少输入一个查询条件!");
				flag = false;
			} else if (start_time != null && !start_time.trim().equals("")
					&& (end_time == null || end_time.trim().equals(""))) {
				ToastUtil.showToast(ctx, "请输入结束时间!");
				flag = false;
			} else if ((start_time == null || start_time.trim().equals(""))
					&& end_time != null && !end_time.trim().equals("")) {
				ToastUtil.showToast(ctx, "请输入开始时间!");
				flag = false;
			} else if (start_time != null && !start_time.equals("")
					&& end_time != null && !end_time.equals("")
					&& Integer.parseInt(start_time.replace("-", ""))
							> Integer.parseInt(end_time.replace("-", ""))) {
				// Dashes are stripped and both strings are parsed as integers, so the comparison
				// needs both times in the same digit layout; any character other than a digit left
				// after removing dashes makes parseInt throw NumberFormatException.
				ToastUtil.showToast(getActivity(), "开始时间不能大于结束时间!");
				flag = false;
			} else {
				// Reached only when every check passes; these values then stay in bean and go out
				// with the request.
				bean.setStart_time(start_time);
				bean.setEnd_time(end_time);
				bean.setInvnameo(invnameo);
				bean.setInvtypeo(invtypeo);
				bean.setPk_matnm(name);
				bean.setPk_people(staff);
			}
			return flag;
		}

		/**
		 * Shows its own toast when offline, so callers only need the boolean.
		 */
		boolean isOnLine() {
			if (!NetworkUtil.checkNetConn(getActivity())) {
				ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
				return false;
			} else {
				return true;
			}
		}

		void search(WlacquisitionBean bean) {
			// checkData runs first, so the criteria are validated and written into bean even if
			// the network check then fails; the offline toast appears only for valid input.
			if (checkData()&&isOnLine()) {
				// The dialog is closed by whichever of the two callbacks fires.
				showProgress();
				NetRequestUtil.makeJSONArrayHttpRequest(
						"http://server.example:9999/control/SelectWlacquisitionServlet",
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

		/**
		 * Serializes a two-element JSON array, header first and query body second; the reply is
		 * read back in the same header-then-body layout.
		 */
		String makeSearchRequestData(WlacquisitionBean bean) {
			Collection<Object> collection = new ArrayList<Object>();
			collection.add(makeRequestHead());
			collection.add(makeSearchRequestBody(curentPage, pageNum));
			return new Gson().toJson(collection);
		}

		/**
		 * Only the device IMEI from the application object is filled; the other header fields go
		 * out as empty strings.
		 */
		RequestHeader makeRequestHead() {
			RequestHeader requestHeader = new RequestHeader();
			requestHeader.imei = ((MyApplication) ctx.getApplicationContext())
					.getImei();
			requestHeader.reqCode = "";
			requestHeader.reqTime = "";
			requestHeader.tokenId = "";
			requestHeader.transactionId = "";
			return requestHeader;
		}

		/**
		 * Adds farm, user and paging values to the shared bean and returns that same object, so
		 * the request also carries the criteria set by checkData.
		 */
		WlacquisitionBean makeSearchRequestBody(int curentPage, int pageNum) {
			bean.setPk_pigfarm(((MyApplication) ctx.getApplication())
					.getPk_pigfarm());
			bean.setUser_id(((MyApplication) ctx.getApplication()).getUserId_2());
			bean.setPage_size(curentPage);
			bean.setPage_num(pageNum);
			return bean;
		}

		private ProgressDialog progressDialog;
		/**
		 * The reply is parsed again as a JSON array whose element 0 is the header and element 1
		 * the body.
		 */
		private Response.Listener<JSONArray> searchRspListener = new Response.Listener<JSONArray>() {
			@Override
			public void onResponse(JSONArray response) {
				// Closed before parsing, so the dialog does not stay open once any reply has
				// arrived.
				stopProgress();
				if (response != null) {
					JSONArray jsonArray = null;
					JSONObject headJsonObject = null;
					// 解析返回数据
					System.out.println("String str=" + response.toString());

					try {
						jsonArray = new JSONArray(response.toString());
						if (jsonArray.length() > 0) {
							headJsonObject = jsonArray.optJSONObject(0);
						}
					} catch (JSONException e1) {
						e1.printStackTrace();
					}

					// Gson turns the header into a ResponceHeader; a "0000" code leads to body
					// handling, and any other code shows the server's description as a toast and
					// keeps the form open.
					ResponceHeader responceHeader = new Gson().fromJson(
							headJsonObject.toString(), ResponceHeader.class);

					if (responceHeader.getRspCode().equals("0000")) {
						JSONObject bodyJsonObject = jsonArray.optJSONObject(1);
						handleRsp(bodyJsonObject);
					} else {
						Toast.makeText(ctx, responceHeader.getRspDesc(),
								Toast.LENGTH_SHORT).show();
					}
				}
			}

		};

		/**
		 * Converts the body to a list response, puts the list under "list" and the criteria bean
		 * under "bean", returns them with RESULT_OK and finishes the host activity; a null body
		 * does nothing.
		 */
		void handleRsp(JSONObject bodyJsonObject) {
			if (bodyJsonObject != null) {
				WlacquisitionListRsp listRsp = new Gson().fromJson(
						bodyJsonObject.toString(), WlacquisitionListRsp.class);
				Intent data = new Intent();
				data.putExtra("list", (Serializable) listRsp.wlacquisitionList);
				data.putExtra("bean", bean);
				ctx.setResult(Activity.RESULT_OK, data);
				ctx.finish();
			}

		}

		/**
		 * Network errors close the dialog and leave reporting to HandleResponse; the form keeps
		 * what was entered.
		 */
		private Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				stopProgress();
				HandleResponse.handleErroResponse(volleyError, ctx);
			}
		};

		private TextView resetTextView;

		/**
		 * Goes through the handler instead of calling initData directly, so the rows are rebuilt
		 * from the message loop after the click has returned.
		 */
		void reset() {
			mHandler.sendEmptyMessage(LOAD_VIEW_MSG);
		}

		@Override
		public void onClick(View v) {
			// The two tab ids are the ones bound in initView; any other id is ignored.
			switch (v.getId()) {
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
	}

	/**
	 * Messages are handled on the thread that created it; it uses viewHold, which is set once
	 * onCreateView has run.
	 */
	private Handler mHandler = new Handler() {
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

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Posted after the view is built, so the first row list loads only when viewHold is
		// already set.
		mHandler.sendEmptyMessage(LOAD_VIEW_MSG);
	}

}
