/*
 * Shows a form for entering one feed record, then sends it to the server as a new record or as an
 * update. A record passed in the launching intent switches the form to update mode. Tapping the
 * save tab runs checkData, which copies the field texts and the ids held in the view tags into the
 * shared bean. save then checks the network, shows a progress dialog and posts a JSON array made
 * of a request header followed by the bean. The response listener closes the progress dialog and
 * reads the first array element as a response header. On code "0000" it opens RecfeedShowActivity
 * and finishes the host activity; on any other code it only shows the server's message.
 */
package com.zenronia.byz.fragment;

import android.app.ActionBar;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velmetia.example.volley.HandleResponse;
import com.velmetia.example.volley.NetRequestUtil;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.activity.RecfeedShowActivity;
import com.zenronia.byz.dialog.CalendarDialog;
import com.zenronia.byz.dialog.FeedMeterTypeDialog;
import com.zenronia.byz.dialog.PigpenNewDialog;
import com.zenronia.byz.dialog.StaffNewDialog;
import com.zenronia.byz.model.ProduceOperateItem;
import com.zenronia.byz.model.RecfeedBean;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.util.DateFormat;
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

public class RecfeedBatchFragment extends Fragment {
	public static final int LOAD_VIEW_MSG = 0;
    public static final int LOAD_RESET_MSG = 0x1;

	/**
	 * Assigned in onCreateView, so it is null until the fragment's view has been created.
	 */
	public ViewHold viewHold;

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View rootview = inflater.inflate(R.layout.recfeed_sowno_add, container, false);
		viewHold = new ViewHold(rootview, inflater);
		UtilsStyle.setTranslateStatusBar(getActivity(), rootview);
		return rootview;
	}

	/**
	 * Listens for clicks on every tappable field and on both tabs. Each picker field shows a name
	 * as its text and keeps the matching id as its tag, and checkData reads that tag back.
	 */
	public class ViewHold implements View.OnClickListener{
		public List<ProduceOperateItem> items=null;
		private TextView nextTextView;
		private TextView resetTextView;

		TextView et_date;
		TextView et_mater;
		TextView et_pigpen;
		EditText et_totaldose;
		TextView et_operate;

		String pk_pigPen;
		String [] cfarmsSize;
		ArrayList<Object> cfarmList=new ArrayList<Object>();

		ProgressDialog progressDialog;
		/**
		 * Becomes the request body. In edit mode it is the passed record itself, so fields the
		 * form does not show go back to the server unchanged.
		 */
		RecfeedBean bean;
		String pk_state;
		/**
		 * Chooses the add endpoint when true and the update endpoint when false.
		 */
		boolean isadd = true;

		public ViewHold(View rootview, LayoutInflater inflater) {
			initView(rootview, inflater);
		}

		void initView(View rootview, LayoutInflater inflater){
			bean = new RecfeedBean();

			getActivity().getIntent().getStringExtra("pk_otbth");
			getActivity().getIntent().getStringExtra("cfarm");

			et_date = (TextView)rootview.findViewById(R.id.et_date);
			// A new record defaults to the current time formatted as a date.
			et_date.setText(DateFormat.formateTime(System.currentTimeMillis(), "yyy-MM-dd"));
			et_mater= (TextView)rootview.findViewById(R.id.et_mater);
			et_pigpen= (TextView)rootview.findViewById(R.id.et_pigpen);
			et_totaldose = (EditText)rootview.findViewById(R.id.et_totaldose);
			et_operate = (TextView)rootview.findViewById(R.id.et_operate);

			et_date.setOnClickListener(this);
			et_mater.setOnClickListener(this);
			et_pigpen.setOnClickListener(this);
			et_operate.setOnClickListener(this);

			nextTextView = (TextView)rootview.findViewById(R.id.tab2);
			resetTextView = (TextView)rootview.findViewById(R.id.tab3);
			nextTextView.setText("保存");
			nextTextView.setOnClickListener(this);
			resetTextView.setOnClickListener(this);

			//判断是否为修改数据
			RecfeedBean newBean = (RecfeedBean) getActivity().getIntent().getSerializableExtra("bean");
			// Only a passed record whose type is "100" starts edit mode; with no record, or any
			// other type, the form stays in add mode.
			if(newBean!=null&& newBean.type.equals("100")){
				//设置参数
				bean=newBean;
				isadd=false;
				et_date.setText(newBean.dbilldate);
				et_mater.setText(newBean.name);
				// Tags carry the ids, because checkData sends the tags and not the displayed
				// names.
				et_mater.setTag(newBean.feedtype);
				et_pigpen.setText(newBean.regnm);
				et_pigpen.setTag(newBean.pigpen);
				et_totaldose.setText(newBean.dose);
				et_operate.setText(newBean.opername);
				et_operate.setTag(newBean.operid);
				// The date cannot be changed when editing an existing record.
				et_date.setEnabled(false);
			}

			// Keeps the dose a plain decimal number while the user types, with at most two decimal
			// places and no needless leading zero.
			et_totaldose.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					if (s.toString().contains(".")) {
						// The number of digits after the point is the length minus one minus the
						// point's index. For "12.345" that is 6 - 1 - 2 = 3, so the text is cut to
						// index + 3 = 5 characters, giving "12.34". The setText call re-enters
						// this watcher, which then finds two digits and leaves the text alone.
						if (s.length() - 1 - s.toString().indexOf(".") > 2) {
							s = s.toString().subSequence(0,
									s.toString().indexOf(".") + 3);
							et_totaldose.setText(s);
							et_totaldose.setSelection(s.length());
						}
					}
					// A lone "." becomes "0.", and the cursor moves past both characters.
					if (s.toString().trim().substring(0).equals(".")) {
						s = "0" + s;
						et_totaldose.setText(s);
						et_totaldose.setSelection(2);
					}

					// A zero followed by anything other than a point is cut back to "0". For
					// example "05" becomes "0", while "0.5" is kept.
					if (s.toString().startsWith("0")
							&& s.toString().trim().length() > 1) {
						if (!s.toString().substring(1, 2).equals(".")) {
							et_totaldose.setText(s.subSequence(0, 1));
							et_totaldose.setSelection(1);
							return;
						}
					}
				}

				@Override
				public void afterTextChanged(Editable s) {

				}
			});
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()){
				case R.id.tab2://保存
					// checkData must succeed first: it validates the form and fills the bean that
					// save sends.
					if(checkData()){
						save();
					}

					break;
				case R.id.tab3://重置
					reset();
					break;
				case R.id.et_date://日期
					CalendarDialog.openTimeDialog(et_date, getActivity());
					break;
				case R.id.et_operate:

					StaffNewDialog dialog6 = new StaffNewDialog(getActivity(),
							R.style.myDialog, et_operate);
					break;
				case R.id.et_pigpen:
					PigpenNewDialog dialog2 = new PigpenNewDialog(getActivity(),
							R.style.myDialog, et_pigpen);
					break;
				case R.id.et_mater:
					FeedMeterTypeDialog feedMeterTypeDialog = new FeedMeterTypeDialog(getActivity(), R.style.myDialog, et_mater,"100");
					break;
			}

		}

		/**
		 * Sizes the dialog to full width and content height, centres it and lets a touch outside
		 * close it.
		 */
		void showDialog(Dialog dialog){
			Window dialogWindow = dialog.getWindow();
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			dialogWindow.setLayout(ActionBar.LayoutParams.MATCH_PARENT,ActionBar.LayoutParams.WRAP_CONTENT);
			dialogWindow.setGravity(Gravity.CENTER);
			lp.gravity = Gravity.CENTER;
			dialog.setCanceledOnTouchOutside(true);
			dialogWindow.setAttributes(lp);
			dialog.show();
		}

		void reset(){


		}

		/**
		 * All five fields must have non-blank text. If any is blank, a toast is shown, false is
		 * returned and the bean is not touched. When all are present, each picker's id is read
		 * from its tag, so a picker whose text is set must also carry a tag.
		 */
		boolean checkData(){
			String date=et_date.getText().toString().trim();
			String mater=et_mater.getText().toString().trim();
			String pigpen=et_pigpen.getText().toString().trim();
			String totaldose=et_totaldose.getText().toString().trim();
			String operate=et_operate.getText().toString().trim();

			boolean result = false;
			if(date.equals("")||mater.equals("")||pigpen.equals("")||totaldose.equals("")||operate.equals("")){
				ToastUtil.showToast(getActivity(),"请完善数据");
			}else{
				String materid = et_mater.getTag().toString().trim();
				String pigpenid = et_pigpen.getTag().toString().trim();
				String operateid = et_operate.getTag().toString().trim();
				bean.dbilldate = date;
				bean.feedtype = materid;
				bean.pigpen = pigpenid;
				bean.opername = operate;
				bean.operid = operateid;
				bean.dose = totaldose;
				result = true;
			}
			return  result;
		}

		/**
		 * Shows a toast and returns false when NetworkUtil reports no connection.
		 */
		boolean isOnLine() {
			boolean result = true;
			if (!NetworkUtil.checkNetConn(getActivity())) {
				ToastUtil.showToast(getActivity(),
						"网络未连接,请检查网络配置!");
				result = false;
			}
			return result;
		}

		void save(){
			// The network check comes before showProgress, so no progress dialog is left open when
			// offline.
			if (!isOnLine()) {
				return;
			}
			showProgress();

			// The path appended to the base URL depends on isadd.
			String url="http://feedfarm.example:9999/control/"+(isadd?"/feed/addFeed":"/feed/updateFeed");

			NetRequestUtil.makeJSONArrayHttpRequest(url,
					makeSearchRequestData(), searchRspListener,
					errorListener, getActivity());
		}
		/**
		 * The payload is a two-element JSON array: the request header first, then the bean as the
		 * body.
		 */
		String makeSearchRequestData() {
			// 组装数据
			Collection<Object> dataCollection = null;
			dataCollection = new ArrayList<Object>();
			dataCollection.add(makeRequestHead());
			// 网络请求数据
			dataCollection.add(makeSearchRequestBody());

			Gson gson = new Gson();
			TLog.i("请求数据：----" + gson.toJson(dataCollection));
			String json = new Gson().toJson(dataCollection);
			return json;
		}
		/**
		 * Of the header fields, only the device IMEI from the application gets a value; the others
		 * are sent as empty strings.
		 */
		RequestHeader makeRequestHead() {
			RequestHeader header = new RequestHeader();
			header.imei = ((MyApplication) getActivity()
					.getApplicationContext()).getImei();
			header.reqCode = "";
			header.reqTime = "";
			header.tokenId = "";
			header.transactionId = "";

			return header;
		}
		/**
		 * Stamps the farm, user id and user name from the application onto the bean on every
		 * request, and sets the type to "100".
		 */
		RecfeedBean makeSearchRequestBody() {
			bean.pk_pigfarm=((MyApplication) getActivity().getApplication()).getPk_pigfarm();
			bean.userid=((MyApplication) getActivity().getApplication()).getUserId_2();
			bean.username=((MyApplication) getActivity().getApplication()).getUserName();
			bean.type="100";
			return bean;
		}
		/**
		 * The progress dialog is closed first. The listener returns early when the fragment is no
		 * longer attached, because getActivity() is null then. Only the first array element is
		 * parsed, as a ResponceHeader. Its description is shown for both outcomes, and success
		 * replaces the current screen with RecfeedShowActivity.
		 */
		private Response.Listener<JSONArray> searchRspListener = new Response.Listener<JSONArray>() {
			@Override
			public void onResponse(JSONArray response) {
				stopProgress();
				if (getActivity() == null) {
					return;
				}
				if (response != null) {
					System.out.println("String str="+response.toString());
					JSONArray jsonArray = null;
					JSONObject JsonObject = null;
					try {
						jsonArray = new JSONArray(response.toString());
						JsonObject = jsonArray.optJSONObject(0);
					} catch (JSONException e) {
						e.printStackTrace();
					}

					Gson gson = new Gson();
					ResponceHeader header = gson.fromJson(
							JsonObject.toString(), ResponceHeader.class);
					if (header.getRspCode().equals("0000")) {//插入成功
						Toast.makeText(getActivity(), header.getRspDesc(), Toast.LENGTH_SHORT).show();
						Intent intent = new Intent(getActivity(), RecfeedShowActivity.class);
						startActivity(intent);
						getActivity().finish();
					}else {
						Toast.makeText(getActivity(), header.getRspDesc(), Toast.LENGTH_SHORT).show();
					}
				}
			}
		};
		/**
		 * On a network or server error the progress dialog is closed and the error is shown.
		 */
		private Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				stopProgress();
				HandleResponse.handleErroResponse(error, getActivity());
			}
		};

		/**
		 * Sets the progressDialog that stopProgress later cancels. Both listeners fire only after
		 * save has called this.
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
