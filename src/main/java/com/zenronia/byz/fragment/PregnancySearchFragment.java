/*
 * Builds a pregnancy-check search form and returns the matching records to the host activity.
 * After the activity is created, a handler message fills the list adapter with six field rows. The
 * search tab reads those rows back into a shared PregnancyBean and checks them. It then queries
 * either the local database in offline mode or a remote JSON endpoint. A non-null response body
 * becomes a PregnancyListRsp, which is handed back with the bean as the activity result; the reset
 * tab rebuilds the rows.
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
import com.zenronia.byz.greendao.DBManager;
import com.zenronia.byz.greendao.dboperate.BYZ_PREGNANCY_OP;
import com.zenronia.byz.greendao.dboperate.SqlQueryService;
import com.zenronia.byz.model.PregnancyBean;
import com.zenronia.byz.model.PregnancyListRsp;
import com.zenronia.byz.model.ProduceOperateItem;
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

public class PregnancySearchFragment extends Fragment {

	/**
	 * Only LOAD_VIEW_MSG is handled by the handler; LOAD_RESET_MSG falls into its default branch
	 * and does nothing.
	 */
	public static final int LOAD_VIEW_MSG = 0;
	public static final int LOAD_RESET_MSG = 1;
	public ViewHold viewHold;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.produce_operate_add,container,false);
		// ViewHold is created here so it exists before onActivityCreated posts the load message
		// that uses it.
		viewHold = new ViewHold(rootView);

		return rootView;
	}
	
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Posting rather than calling directly fills the rows on a later pass of the message loop.
		handler.sendEmptyMessage(LOAD_VIEW_MSG);
	}

	/**
	 * The no-argument Handler binds to the looper of the thread that builds the fragment;
	 * initData(true) asks the adapter to clear before adding the rows.
	 */
	private Handler handler = new Handler(){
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
	 * Holds the views, search bean, paging values and progress dialog shared by the load, search
	 * and reset steps, and listens to both tabs.
	 */
	public class ViewHold implements View.OnClickListener{
		/**
		 *  界面公用combox各项标题及对应数据编码
		 */

		public List<ProduceOperateItem> items = null;
		ListView listView;
		ProduceOperateAdapter adapter;
		
		PregnancyBean bean;

		final String name1 = "开始时间";
		final String name2 = "结束时间";
		final String name3 = "耳牌号(母)";
		final String name4 = "存栏位置";
		final String name5 = "检测员";
		final String name6 = "妊检结果";
		
		private TextView resetTextView;
		private TextView saveTextView;

		//控制刷新数据
		int curentPage = 1;
		/**
		 * Neither value is changed in this class, so every search sends the same paging values.
		 */
		int pageNum = 10;


		
		/**
		 * These three arrays are parallel by index, and checkData reads rows by the same
		 * positions: 0 start, 1 end, 2 sow ear tag, 3 pen, 4 inspector, 5 result.
		 */
		private String[] names = new String[] { name1,name2, name3, name4, name5, name6};
		private int[] editTypes = new int[] { 33, 33, 6, 4, 4, 4 };
		private int[] types = new int[] { 0, 0, 0, 1, 2, 8 };
		Activity ctx;

		public ViewHold(View container) {
			initView(container);
		}

		void initView(View rootView) {
			// The activity is captured when the view is created and reused for toasts, resources
			// and the final result.
			ctx = getActivity();
			bean = new PregnancyBean();
			resetTextView = (TextView)rootView.findViewById(R.id.tab1);
			saveTextView = (TextView)rootView.findViewById(R.id.tab2);
			saveTextView.setText(ctx.getResources().getString(R.string.search));
			resetTextView.setOnClickListener(this);
			saveTextView.setOnClickListener(this);
			listView = (ListView) rootView.findViewById(R.id.listview);
			adapter = new ProduceOperateAdapter(ctx);
			listView.setAdapter(adapter);
		}
		/**
		 * A new list is built on each call, so repeated loads never add to rows from an earlier
		 * load.
		 */
		public void initData(boolean isClear) {
			items = new ArrayList<ProduceOperateItem>();
			getData();
			adapter.addDatas(items, isClear);
		}

		public void getData() {

			for (int i = 0; i < names.length; i++) {
				ProduceOperateItem item = new ProduceOperateItem();
				item.name = names[i];
				item.editType = editTypes[i];
				item.type = types[i];
				items.add(item);
			}
			return;
		}
		/**
		 * Writes the scanned text into the row at child position 0, which is the first row
		 * currently shown.
		 */
		public void setScanResult(String result){
			View item = listView.getChildAt(0);
			RelativeLayout comboxLayout = (RelativeLayout) item;
			EditText scanEditText = (EditText) comboxLayout.findViewById(R.id.et_value);
			scanEditText.setText(result);
		}
		/**
		 * Expects the six rows to be present as list children. For rows 3 to 5, the code stored in
		 * the EditText tag is used when text is shown; otherwise an empty string is used.
		 */
		boolean checkData(){
			String[] strParams = new String[6];
			EditText editText = null;
			for (int i = 0; i < strParams.length; i++) {
				View item = listView.getChildAt(i);
				editText = (EditText) item.findViewById(R.id.et_value);
				if (i == 3 || i == 4 || i == 5) {
					// 只针对带编码的combox作出判断
					if (!editText.getText().toString().trim().equals("")) {
						// 若combox内容不为空
						strParams[i] = editText.getTag().toString().trim();
					} else
						strParams[i] = "";
				} else {
					strParams[i] = editText.getText().toString().trim();
				}
			}
			String start_time = strParams[0];
			String end_time = strParams[1];
			String sowno =  strParams[2];
			String pk_pigPen =  strParams[3];
			String staff = strParams[4];
			String abort = strParams[5];
			// At least one field must be filled. A single date without its partner is rejected.
			// When both dates are given, they are compared as integers with dashes removed, so
			// 1-12 becomes 112 and is later than 1-05, which becomes 105.
			if ((start_time != null && !start_time.trim().equals("")) || (end_time != null && !end_time.trim().equals(""))
			    ||( pk_pigPen != null && !pk_pigPen.trim().equals("")) || (sowno != null && !sowno.trim().equals(""))
				|| (staff != null && !staff.trim().equals("")) || (abort != null && !abort.trim().equals(""))){
				if (start_time != null && !start_time.trim().equals("") && (end_time == null || end_time.trim().equals(""))) {
					ToastUtil.showToast(ctx, "请输入结束时间!");
					return false;
				} else if ((start_time == null || start_time.trim().equals("")) && end_time != null && !end_time.trim().equals("")) {
					ToastUtil.showToast(ctx, "请输入开始时间!");
					return false;
				} else if (start_time != null && !start_time.equals("")
						&& end_time != null && !end_time.equals("")) {
					if (Integer.parseInt(start_time.replace("-", "")) > Integer
							.parseInt(end_time.replace("-", ""))) {
						ToastUtil.showToast(getActivity(), "开始时间不能大于结束时间!");
						return false;
					}
				}
			}else {
				ToastUtil.showToast(ctx, "请至少输入一个查询条件!");
				return false;
			}

			// The bean is only updated after every check passes, so a failed check leaves the
			// previous criteria in place.
			bean.setStart_time(start_time);
			bean.setEnd_time(end_time);
			bean.setPk_pigpen(pk_pigPen);
			bean.setActor(staff);
			bean.setSowno(sowno);
			bean.setAbort(abort);
			return true;
		}

		boolean isOnLine() {
			if (!NetworkUtil.checkNetConn(getActivity())) {
				ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
				return false;
			}
			return true;
		}

		void search(PregnancyBean bean) {
			if (!checkData())
				return;
			// The network check only runs in online mode; offline searches go ahead without a
			// connection.
			if (!MyApplication.getInstance().isOffline() && !isOnLine())
				return;
			showProgress();

			// The local query's JSON goes through the same handleRsp as the body of a remote
			// reply. A parse failure is only printed, and the dialog is already closed.
			if (MyApplication.getInstance().isOffline()) {
				BYZ_PREGNANCY_OP op = new BYZ_PREGNANCY_OP(DBManager.getInstance());
				op.setSqlQueryListen(new SqlQueryService() {
					@Override
					public void SqlQuerySucess(String reponse) {
						stopProgress();
						try {
							JSONObject jsonObject = new JSONObject(reponse);
							handleRsp(jsonObject);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void SqlQueryFail(String message) {
						stopProgress();
						ToastUtil.showToast(getActivity(), message);
					}
				});
				// The offline path passes only the body bean, while the remote path wraps a header
				// and the body in a JSON array.
				op.search(makeSearchRequestBody(curentPage, pageNum));
			} else {
				NetRequestUtil
						.makeJSONArrayHttpRequest("http://farm-server.example:9999/control/Selectpregnancy",
								makeSearchRequestData(bean),
								searchRspListener,
								errorListener, ctx);
			}
		}

		/**
		 * The reply array holds the header at index 0 and the body at index 1. Only the code
		 * "0000" leads to handleRsp; any other code shows the header's description.
		 */
		private Response.Listener<JSONArray> searchRspListener = new Response.Listener<JSONArray>() {
			@Override
			public void onResponse(JSONArray response){
				stopProgress();
				if (response != null){
					System.out.println("String str="+response.toString());
					JSONArray bodyJsonArray = null;
					JSONObject headJsonObject = null;
					try {
						bodyJsonArray = new JSONArray(response.toString());
						headJsonObject = bodyJsonArray.optJSONObject(0);
					} catch (JSONException e) {
						e.printStackTrace();
					}

					ResponceHeader responseHead = new Gson().fromJson(
							headJsonObject.toString(), ResponceHeader.class);
					// 检查应答是否成功
					if (responseHead.getRspCode().equals("0000")) {
						handleRsp(bodyJsonArray.optJSONObject(1));
					} else {
						Toast.makeText(ctx, responseHead.getRspDesc(),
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

		ProgressDialog progressDialog;

		private void showProgress() {
			progressDialog = ProgressDialog.show(ctx, "",ctx.getResources().getString(R.string.loading));
		}

		private void stopProgress() {
			// Once the screen is gone the dialog has closed with its window; closing it again would throw.
			if (getActivity() != null) {
				progressDialog.cancel();
			}
		}

		/**
		 * Gson serialises the collection as a two-element array, header first, which matches the
		 * order the reply is read in.
		 */
		String makeSearchRequestData(PregnancyBean bean) {
			Collection<Object> request = new ArrayList<Object>();
			request.add(makeRequestHead());
			request.add(makeSearchRequestBody(curentPage, pageNum));
			Gson gson = new Gson();
			return gson.toJson(request);
		}

		/**
		 * Only the imei is filled; the other header fields are sent as empty strings.
		 */
		RequestHeader makeRequestHead() {
			RequestHeader header = new RequestHeader();
			String imei = ((MyApplication) ctx.getApplicationContext())
					.getImei();
			header.imei = imei;
			header.reqCode = "";
			header.reqTime = "";
			header.tokenId = "";
			header.transactionId = "";
			return header;
		}

		/**
		 * Writes the farm id, user id and paging values onto the shared bean and returns that same
		 * instance, so both request paths send the criteria checkData stored.
		 */
		PregnancyBean makeSearchRequestBody(int curentPage, int pageNum) {
			bean.setPk_pigfarm(((MyApplication)ctx.getApplication())
					.getPk_pigfarm());
			bean.setUser_id(((MyApplication)ctx.getApplication())
					.getUserId_2());
			bean.setPage_size(curentPage);
			bean.setPage_num(pageNum);
			return bean;
		}

		/**
		 * A null body leaves the screen open. Otherwise the list and bean are put into the result
		 * intent and the activity is finished.
		 */
		void handleRsp(JSONObject bodyJsonObject) {
			if (bodyJsonObject != null) {
				PregnancyListRsp rsp = new Gson().fromJson(
						bodyJsonObject.toString(), PregnancyListRsp.class);

				Intent data = new Intent();
				data.putExtra("list", (Serializable) rsp.pregnancyList);
				data.putExtra("bean", bean);
				ctx.setResult(Activity.RESULT_OK,data);
				ctx.finish();
			}
		}

		@Override
		public void onClick(View v) {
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
		/**
		 * Rebuilds the rows through the handler, which clears the typed values; the bean keeps
		 * whatever the last successful check wrote.
		 */
		void reset() {
			handler.sendEmptyMessage(LOAD_VIEW_MSG);
		}
	}
	}
