/*
 * Shows a cooperating user's profile, pen details and guarantor details in one screen, loading
 * them from the server as soon as the view is built. Building the ViewHold in onCreateView runs
 * save(), which shows a progress dialog and posts a JSON array of [header, body] tagged with the
 * user id held by MyApplication. The reply is also an array: element 0 is a response header and
 * element 1 holds userData, pigData and guarantData objects. Each of these is parsed with Gson
 * into a bean and copied into its own group of text views. The success and error listeners both
 * cancel the progress dialog.
 */
package com.zenronia.byz.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.zenronia.byz.model.HezuoGuarantDataBean;
import com.zenronia.byz.model.HezuoPigDataBean;
import com.zenronia.byz.model.HezuoUserDataBean;
import com.zenronia.byz.model.HezuoUserInformationBean;
import com.zenronia.byz.model.ProduceOperateItem;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.util.DateFormat;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HezuoUser_informationFragment extends Fragment {
	/**
	 * Message codes for the handler below; LOAD_VIEW_MSG is posted once from onActivityCreated.
	 */
	public static final int LOAD_RESET_MSG = 1;
	public static final int LOAD_VIEW_MSG = 0;
	/**
	 * Assigned in onCreateView, so it is null until the view has been inflated.
	 */
	public ViewHold viewHold;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.hezuoinformation_tablayout, container, false);
		// Constructing the holder starts the network request at once, before onActivityCreated
		// runs.
		viewHold = new ViewHold(view);
		return view;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Posting through the handler defers initData to a later turn of the main loop instead of
		// calling it inline.
		handler.sendEmptyMessage(LOAD_VIEW_MSG);
	}

	/**
	 * The no-argument Handler binds to the Looper of the thread that creates the fragment, so
	 * handleMessage runs on that thread.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case LOAD_VIEW_MSG:
				viewHold.initData(true);
				break;
			case LOAD_RESET_MSG:

				break;
			default:
				break;
			}
		};
	};

	/**
	 * Holds the bound views, the reusable request bean and the Volley listeners; its onClick
	 * reacts to the tab2 and tab3 ids.
	 */
	public class ViewHold implements View.OnClickListener {


		public List<ProduceOperateItem> items = null;
		int currentMode = 0;

		/**
		 * Reused as the request body on every save(); makeRequestBody overwrites its user id each
		 * time.
		 */
		HezuoUserInformationBean userInformationBean;



		TextView user_no;
		TextView realname;
		TextView sex;
		TextView age;
		TextView education;
		TextView phone;
		TextView cardno;
		TextView home_address;
		TextView home_number;
		TextView linkman;
		TextView linkman_relation;
		TextView linkman_phone;
		TextView linkman_address;

		TextView create_date;
		TextView pigpen_address;
		TextView pigpen_area;
		TextView standcnt;
		TextView pigpen_build_date;
		TextView pigpen_state_evaluate;
		TextView pigpen_count;
		TextView has_envir_protect;
		TextView distance;
		TextView user_level;

		TextView guarantor;
		TextView guarantor_phone;
		TextView guarantor_career;
		TextView guarantor_cardno;
		TextView guarantor_address;
		TextView guarantor_money;
		TextView account;
		TextView bank;

		ProgressDialog progressDialog;
		Activity ctx;
		String sowno = "";
		String borno = "";

		/**
		 * initView must run before save(), because save() needs ctx and userInformationBean, which
		 * initView assigns.
		 */
		public ViewHold(View view) {
			initView(view);
			save();
		}

		void initView(View view) {
			// The host activity is captured once here and used later by the dialog, the toasts and
			// the request.
			ctx = getActivity();
			userInformationBean = new HezuoUserInformationBean();

			user_no = (TextView)view.findViewById(R.id.user_no);
			realname = (TextView)view.findViewById(R.id.realname);
			sex  = (TextView)view.findViewById(R.id.sex);
			age= (TextView)view.findViewById(R.id.age);
			education = (TextView)view.findViewById(R.id.education);
			phone = (TextView)view.findViewById(R.id.phone);
			cardno = (TextView)view.findViewById(R.id.cardno);
			home_address = (TextView)view.findViewById(R.id.home_address);
			home_number = (TextView)view.findViewById(R.id.home_number);
			linkman = (TextView)view.findViewById(R.id.linkman);
			linkman_relation = (TextView)view.findViewById(R.id.linkman_relation);
			linkman_phone = (TextView)view.findViewById(R.id.linkman_phone);
			linkman_address = (TextView)view.findViewById(R.id.linkman_address);

			create_date = (TextView)view.findViewById(R.id.create_date);
			pigpen_address = (TextView)view.findViewById(R.id.pigpen_address);
			pigpen_area = (TextView)view.findViewById(R.id.pigpen_area);
			standcnt = (TextView)view.findViewById(R.id.standcnt);
			pigpen_build_date = (TextView)view.findViewById(R.id.pigpen_build_date);
			pigpen_state_evaluate = (TextView)view.findViewById(R.id.pigpen_state_evaluate);
			pigpen_count = (TextView)view.findViewById(R.id.pigpen_count);
			distance = (TextView)view.findViewById(R.id.distance);
			has_envir_protect = (TextView)view.findViewById(R.id.has_envir_protect);
			user_level = (TextView)view.findViewById(R.id.user_level);


			guarantor_phone = (TextView)view.findViewById(R.id.guarantor_phone);
			guarantor_cardno = (TextView)view.findViewById(R.id.guarantor_cardno);
			guarantor_career = (TextView)view.findViewById(R.id.guarantor_career);
			guarantor_money = (TextView)view.findViewById(R.id.guarantor_money);
			guarantor_address = (TextView)view.findViewById(R.id.guarantor_address);
			guarantor = (TextView)view.findViewById(R.id.guarantor);
			account = (TextView)view.findViewById(R.id.account);
			bank = (TextView)view.findViewById(R.id.bank);



		}

		/**
		 * Replaces items with a new empty list each time it is called; the isClear argument does
		 * not change that.
		 */
		public void initData(boolean isClear) {
			items = new ArrayList<ProduceOperateItem>();
		}

		//打电话
		public void setcall(){
			// ACTION_DIAL opens the dialer with the number filled in but does not place the call;
			// the number is whatever setInformation1 last wrote into the phone view, so it is
			// empty before a reply arrives.
			Intent callintent =new Intent(Intent.ACTION_DIAL,Uri.parse("tel:"+phone.getText().toString().trim()));
			// NEW_TASK is set on the dial intent before it is started from the activity.
			callintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			getActivity().startActivity(callintent);
		}

		/**
		 * Returns false and shows a no-network toast when there is no connection; callers then
		 * skip the request entirely.
		 */
		boolean isOnLine() {
			if (!NetworkUtil.checkNetConn(getActivity())) {
				ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
				return false;
			}
			return true;
		}

		/**
		 * When offline, neither the dialog nor the request is started.
		 */
		void save() {
			if (isOnLine()) {
				showProgress();
				String requetUrl = "http://byz.example:9999/control/getHzyzUserIno";
				NetRequestUtil.makeJSONArrayHttpRequest(requetUrl, makeRequestData(), rspListener, errorListener ,ctx);
			}
		}

		private void showProgress() {
			// Each call replaces the stored reference, so stopProgress only ever cancels the most
			// recent dialog.
			progressDialog = ProgressDialog.show(ctx, "", ctx.getResources().getString(R.string.loading));
		}

		private void stopProgress() {
			// Once the screen is gone the dialog has closed with its window; closing it again would throw.
			if (getActivity() != null) {
				progressDialog.cancel();
			}

		}

		/**
		 * Gson serialises the two-item collection as a JSON array, giving the shape [headerObject,
		 * bodyObject] that the server call expects.
		 */
		String makeRequestData() {
			Collection<Object> objects = new ArrayList<Object>();
			objects.add(makeRequestHead());
			objects.add(makeRequestBody());
			Gson gson = new Gson();
			return gson.toJson(objects);
		}

		RequestHeader makeRequestHead() {
			RequestHeader head = new RequestHeader();
			// Only the device identifier carries a value; the other header fields are sent as
			// empty strings.
			head.imei = ((MyApplication) ctx.getApplicationContext()).getImei();
			head.reqCode = "";
			head.reqTime = "";
			head.tokenId="";
			head.transactionId = "";
			return head;
		}

		HezuoUserInformationBean makeRequestBody() {
			userInformationBean.setHzyz_user_id(((MyApplication) ctx.getApplication()).getHzyz_user_id());
			return userInformationBean;
		}

		/**
		 * Handles the server reply: parses the header from element 0, and on code "0000" passes
		 * the three sections of element 1 to handleRsp. Either way, the header's description is
		 * shown in a toast.
		 */
		private Response.Listener<JSONArray> rspListener = new Response.Listener<JSONArray>() {
			@Override
			public void onResponse(JSONArray response) {
				// The dialog is closed before any parsing, so it closes whatever the reply
				// contains.
				stopProgress();
				if (response != null) {
					JSONArray ret = null;
					JSONObject jsonObject = null;
					System.out.println("String str=" + response.toString());
					try {
						ret = new JSONArray(response.toString());
						// optJSONObject returns null when index 0 is missing or is not an object.
						jsonObject = ret.optJSONObject(0);
					} catch (JSONException e) {
						e.printStackTrace();
					}

					Gson gson = new Gson();
					ResponceHeader head = gson.fromJson(jsonObject.toString(), ResponceHeader.class);
					if (head.getRspCode().equals("0000")) {
						Toast.makeText(ctx, head.getRspDesc(), Toast.LENGTH_SHORT).show();
						// The payload sits in element 1, right after the header.
						jsonObject = ret.optJSONObject(1);

						// optJSONObject yields null for a missing key; handleRsp then skips that
						// section, so the views for that section keep their previous text.
						JSONObject jsonObject1 = jsonObject.optJSONObject("userData");
						JSONObject jsonObject2 = jsonObject.optJSONObject("pigData");
						JSONObject jsonObject3 = jsonObject.optJSONObject("guarantData");
						handleRsp(jsonObject1,jsonObject2,jsonObject3);

					} else {
						Toast.makeText(ctx, head.getRspDesc(), Toast.LENGTH_SHORT).show();
					}
				}
			}
		};

		/**
		 * The three sections are handled independently, so a reply carrying only guarantData still
		 * fills the guarantor views.
		 */
		void handleRsp(JSONObject jsonObject1,JSONObject jsonObject2,JSONObject jsonObject3) {
			HezuoUserDataBean userData = new HezuoUserDataBean();
			HezuoPigDataBean pigData = new HezuoPigDataBean();
			HezuoGuarantDataBean guardata = new HezuoGuarantDataBean();

				if (jsonObject1!=null){
					Gson gson1 = new Gson();
					// Gson maps the section's JSON keys onto the bean's fields before the values
					// are copied into the views.
					userData = gson1.fromJson(jsonObject1.toString(), HezuoUserDataBean.class);
					setInformation1(userData);
				}
				if (jsonObject2!=null){
					Gson gson2 = new Gson();
					pigData = gson2.fromJson(jsonObject2.toString(), HezuoPigDataBean.class);
					 setInformation2(pigData);
				}
				if (jsonObject3!=null){
					Gson gson3 = new Gson();
					guardata = gson3.fromJson(jsonObject3.toString(), HezuoGuarantDataBean.class);
					setInformation3(guardata);
					}
			}

		private void setInformation1(HezuoUserDataBean userData) {
			if (userData != null) {
				user_no.setText(userData.getUserNo());
				realname.setText(userData.getRealname());
				sex.setText(userData.getSex());
				age.setText(userData.getAge());
				education.setText(userData.getEducation());
				phone.setText(userData.getPhone());
				cardno.setText(userData.getCardno());
				home_address.setText(userData.getHomeAddress());
				home_number.setText(userData.getHomeNumber());
				linkman.setText(userData.getLinkman());
				linkman_relation.setText(userData.getLinkmanRelation());
				linkman_phone.setText(userData.getLinkmanPhone());
				linkman_address.setText(userData.getLinkmanAddress());
			}
		}

		private void setInformation2(HezuoPigDataBean pigData) {
			if (pigData != null) {
				// The creation date is converted with Long.valueOf and then rendered with the
				// year-month-day pattern.
				create_date.setText(DateFormat.formateTime(
					Long.valueOf(pigData.getCreateDate()),
					"yyyy-MM-dd"));
				pigpen_address.setText(pigData.getPigpenAddress());
				pigpen_area.setText(pigData.getPigpenArea());
				standcnt.setText(pigData.getStandcnt());
				// This value goes through String.valueOf, while its neighbours are passed to
				// setText as they are.
				pigpen_build_date.setText(String.valueOf(pigData.getPigpenBuildDate()));
				pigpen_state_evaluate.setText(pigData.getPigpenStateEvaluate());
				pigpen_count.setText(pigData.getPigpenCount());
				distance.setText(pigData.getDistance());
				has_envir_protect.setText(pigData.getHasEnvirProtect());
				user_level.setText(pigData.getUserLevel());
			}
		}

		private void setInformation3(HezuoGuarantDataBean guarantData) {
			if (guarantData != null) {
				guarantor.setText(guarantData.getGuarantor());
				guarantor_phone.setText(guarantData.getGuarantorPhone());
				guarantor_cardno.setText(guarantData.getGuarantorCardno());
				guarantor_career.setText(guarantData.getGuarantorCareer());
				guarantor_money.setText(guarantData.getGuarantorMoney());
				guarantor_address.setText(guarantData.getGuarantorAddress());
				account.setText(guarantData.getAccount());
				bank.setText(guarantData.getBank());
				}
		}

		/**
		 * On a network or server error, closes the dialog and hands the error to HandleResponse,
		 * which receives the activity context.
		 */
		private Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError arg0) {
				stopProgress();
				HandleResponse.handleErroResponse(arg0, ctx);
			}
		};

		/**
		 * tab2 repeats the whole profile request; tab3 opens BatchedXiaoShouActivity.
		 */
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.tab2:
					save();
				break;
			case R.id.tab3:
			Intent intent = new Intent(getActivity(), BatchedXiaoShouActivity.class);
			startActivity(intent);
			break;
			default:
				break;
			}
		}
	}
}
