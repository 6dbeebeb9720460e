/*
 * Lets the user view and edit eight warning thresholds for the current pig farm and save them to
 * the server. On creation the inner ViewHold binds the edit fields, then, if the network is up,
 * shows a progress dialog and queries the stored thresholds on a background thread. The save
 * button checks that every field is filled, copies the values into a shared
 * WarnInfoCustomizationBean and sends it on another thread, adding the farm key and user id. Both
 * threads post their JSON result to a main-thread Handler, which fills the fields or shows a toast
 * and then closes the dialog.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.SimpleAdapter;

import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.model.IWarnRemind;
import com.zenronia.byz.model.WarnInfoCustomizationBean;
import com.zenronia.byz.model.WarnRemind;
import com.zenronia.byz.util.DialogUtil;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 预警信息定制
 *	
 */
public class WarnInfoCustomizationFragment extends Fragment {

	/**
	 * Created in onCreateView, and its constructor starts the first query, so the fragment must
	 * already be attached to an activity when the view is inflated.
	 */
	public ViewHold viewHold;
	/**
	 * Assigned in ViewHold.initView and then used from the worker threads.
	 */
	IWarnRemind warnRemind;
	 /**
	  * Message codes read by the handler: 1 carries a query result, 3 a save result, and 2 marks a
	  * failure with no payload.
	  */
	 final int MSG_SEARCH_SUCCESS = 1;
	 final int MSG_SEARCH_SUCCESS2 = 3;
	 final int MSG_SEARCH_FAIL = 2;
	
	@Nullable
	@Override
	public View onCreateView(	LayoutInflater inflater,
								@Nullable ViewGroup container,
								@Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_warning_customization, container, false);
		viewHold = new ViewHold(view);
		
		return view;

    }
	
	private class ViewHold implements View.OnClickListener {
		private Button save;
		Activity ctx;
		private SimpleAdapter simpleAdapter;
		ProgressDialog progressDialog;
		private List<Map<String, Object>> dataList;
		private EditText et_estrus;
		private EditText et_nonpregnant;
		private EditText et_abortion;
		private EditText et_continuous_births;
		private EditText et_total_seed;
		private EditText et_nonreturn_rate;
		private EditText et_sow_age;
		private EditText et_month;
		
		/**
		 * Filled by checkData on the main thread, then given the farm key and user id by the save
		 * worker just before sending.
		 */
		WarnInfoCustomizationBean warningbean;
		private int[] icon = {
			R.drawable.abnormal_sow_dieout,
		};
		/**
		 * Resolved while ViewHold is constructed, which needs the fragment's resources to be
		 * available.
		 */
		private String[] iconName = {
				WarnInfoCustomizationFragment.this.getResources().getString(R.string.title_abnormal_sow_dieout),
		};

		private int itemTotalSize;
		
		/**
		 * initView must run before Search, because Search and its worker use warnRemind and the
		 * result handler fills the fields bound there.
		 */
		public ViewHold(View view) {
			initView(view);
			Search();
		}
		
		/**
		 * When offline, only the toast from isOnLine appears: no dialog is shown, no thread starts
		 * and the fields stay empty.
		 */
		private void Search(){
			if (check()) {
				showProgress();
				final MyApplication application = (MyApplication) getActivity().getApplication();
				new Thread(new Runnable() {
					
					@Override
					public void run() {
						String PK_PIG_FARM = application.getPk_pigfarm();
						
						// Whatever JSONObject the network call returns, null included, is posted
						// as MSG_SEARCH_SUCCESS, and handlerSearch decides whether it is a
						// failure.
						JSONObject result =  warnRemind.searchWarning(PK_PIG_FARM);
						Message msg = handler.obtainMessage();
						msg.obj  = result;
						msg.what = MSG_SEARCH_SUCCESS;
						handler.sendMessage(msg);
					}
				}).start();
			}
		}
		
		void initView (	View view) {
			this.ctx = getActivity();
			warnRemind = new WarnRemind();
			warningbean = new WarnInfoCustomizationBean();
			
			et_estrus = (EditText) view.findViewById(R.id.et_estrus1);
			et_nonpregnant = (EditText) view.findViewById(R.id.et_nonpregnant);
			et_abortion = (EditText)view.findViewById(R.id.et_abortion);
			et_continuous_births = (EditText) view.findViewById(R.id.et_continuous_births);
			et_total_seed = (EditText)view.findViewById(R.id.et_total_seed);
			
			et_nonreturn_rate = (EditText)view.findViewById(R.id.et_nonreturn_rate);
			et_sow_age = (EditText)view.findViewById(R.id.et_sow_age);
			et_month = (EditText) view.findViewById(R.id.et_month);
			save=(Button)view.findViewById(R.id.save);
			
			save.setOnClickListener(this);
		}
		

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.save:
				save();
				break;

			default:
				break;
			}
		}
		
		/**
		 * Runs only when checkData passes and the network is up; otherwise a toast names the
		 * failed check and no dialog is shown.
		 */
		void save(){
			if (checkData()) {
				if (isOnLine()) {
					showProgress();
					final MyApplication application = (MyApplication) getActivity().getApplication();
					new Thread(new Runnable() {
						
						@Override
						public void run() {
							String PK_PIG_FARM = application.getPk_pigfarm();
							String user_id = application.getUserId_2();
							
							// The bean gets farm and user here, so it holds all eight thresholds
							// plus both ids only once savewarning is called.
							warningbean.setPk_pigfarm(PK_PIG_FARM);
							warningbean.setUser_id(user_id);;
							
							JSONObject result =  warnRemind.savewarning(warningbean);
							Message msg = handler.obtainMessage();
							msg.obj  = result;
							msg.what = MSG_SEARCH_SUCCESS2;
							handler.sendMessage(msg);
						}
					}).start();
				}
			}
		}
		
		/**
		 * Checks the fields in on-screen order and stops at the first empty one, so only one toast
		 * shows: with estrus filled but nonpregnant blank, it shows the nonpregnant label plus
		 * not_null and returns false. Only emptiness is checked, and the bean is written only when
		 * all eight fields are present.
		 */
		boolean checkData() {
			String fq = et_estrus.getText().toString().trim();
			String kh = et_nonpregnant.getText().toString().trim();
			String lc = et_abortion.getText().toString().trim();
			String lxts = et_continuous_births.getText().toString().trim();
			String zcz = et_total_seed.getText().toString().trim();
			String zzwfq = et_nonreturn_rate.getText().toString().trim();
			String zzttrl = et_sow_age.getText().toString().trim();
			String hbwfq = et_month.getText().toString().trim();
			if (fq == null || fq.trim().equals("")) 		{
				ToastUtil.showToast(ctx, "返情次数"+getResources().getString(R.string.not_null));
				return false;
			} else if (kh == null || kh.trim().equals("")) 		{
				ToastUtil.showToast(ctx, "空怀次数"+getResources().getString(R.string.not_null));
				return false;
			} else if (lc == null || lc.trim().equals("")) 		{
				ToastUtil.showToast(ctx, "流产次数"+getResources().getString(R.string.not_null));
				return false;
			} else if (lxts == null || lxts.trim().equals("")) 		{
				ToastUtil.showToast(ctx, "连续胎数"+getResources().getString(R.string.not_null));
				return false;
			} else if (zcz == null || zcz.trim().equals("")) 		{
				ToastUtil.showToast(ctx, "总产仔"+getResources().getString(R.string.not_null));
				return false;
			} else if (zzwfq == null || zzwfq.trim().equals("")) 		{
				ToastUtil.showToast(ctx, "经产种猪未发情超天数"+getResources().getString(R.string.not_null));
				return false;
			} else if (zzttrl == null || zzttrl.trim().equals("")) 		{
				ToastUtil.showToast(ctx, "经产母猪胎龄"+getResources().getString(R.string.not_null));
				return false;
			} else if (hbwfq == null || hbwfq.trim().equals("")) 		{
				ToastUtil.showToast(ctx, "后备种猪未发情月数"+getResources().getString(R.string.not_null));
				return false;
			} else{

				 
				warningbean.setFq(fq);
				warningbean.setHbwfq(hbwfq);
				warningbean.setKh(kh);
				warningbean.setLc(lc);
				warningbean.setLxts(lxts);
				warningbean.setZcz(zcz);
				warningbean.setZzttrl(zzttrl);
				warningbean.setZzwfq(zzwfq);
		
				return true;
			}
		}
		
		
		/** 显示加载提示框 */
	    private void showProgress() {
	    	progressDialog = DialogUtil.dialogProgress(getActivity(), "正在加载,请稍候...");
	    }
	    /** 关闭加载提示框 */
	    private void stopProgress() {
	    	// Relies on showProgress having run first; the handler calls this for every message,
	    	// including failure messages posted after a result was already processed.
	    	progressDialog.cancel();
	    }
		
		/**
		 * Only wraps isOnLine, so the offline toast comes from there.
		 */
		boolean check() {
			boolean flag = false;
			
			flag = isOnLine();
			
			return flag;
		}
		
		/**检验网络*/
	    public boolean isOnLine() {
			boolean flag = true;
			
			if (NetworkUtil.checkNetConn(getActivity()) == false) {
				flag = false;
				ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
			}
			return flag;
		}
	    
	    /** 处理查询和保存结果 */
		private Handler handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case MSG_SEARCH_SUCCESS: {
					handlerSearch((JSONObject)msg.obj);
					break;
				}
				case MSG_SEARCH_SUCCESS2: {
					handlerSave((JSONObject)msg.obj);
					break;
				}
				case MSG_SEARCH_FAIL: {
					if (this != null) {
						ToastUtil.showToast(getActivity(), "查询失败!");
					}
					break;
				}
				}
				// Runs for every message code, so the dialog closes whether a query or save
				// succeeded or failed.
				stopProgress();
			}

		};
		
		/**
		 * Expects status "1" and a result string holding a JSON array: element 0 carries rspCode
		 * and rspDesc, and on "0000" element 1 carries yjtxList, whose first entry holds the
		 * thresholds. Any other status shows the result text as a toast.
		 */
		void handlerSearch(JSONObject result){
			if (result != null) {
				String status = result.optString("status");
				if (status.equals("1")) {
					JSONArray jsonArray;
					try {
						jsonArray = new JSONArray(result.optString("result"));
					
					if (jsonArray != null) {
						
						// An empty array throws JSONException here, which is reported as a failed
						// query. The dialog is still closed by handleMessage.
						JSONObject jsonObject = jsonArray.getJSONObject(0);
						String success = jsonObject.optString("rspCode");
						String rspDesc = jsonObject.optString("rspDesc");
						if (success.equals("0000")) {
							JSONObject yjtxList = jsonArray.optJSONObject(1);
							JSONArray jsonArray2 = yjtxList == null ? null : yjtxList.optJSONArray("yjtxList");
							
							// A missing element 1, list or entry falls back to an empty object, so
							// every field is set to an empty string instead of failing.
							JSONObject object = jsonArray2 == null ? null : jsonArray2.optJSONObject(0);
							if (object == null) {
								object = new JSONObject();
							}
							String fq = object.optString("fq");
							String kh = object.optString("kh");
							String lc = object.optString("lc");
							String lxts = object.optString("lxts");
							String zcz = object.optString("zcz");
							String zzwfq = object.optString("zzwfq");
							String zzttrl = object.optString("zzttrl");
							String hbwfq = object.optString("hbwfq");
							
							et_estrus.setText(fq);
							et_nonpregnant.setText(kh);
							et_abortion.setText(lc);
							et_continuous_births.setText(lxts);
							et_total_seed.setText(zcz);
							et_nonreturn_rate.setText(zzwfq);
							et_sow_age.setText(zzttrl);
							et_month.setText(hbwfq);
							
						}else {
							if (this != null) {
								ToastUtil.showToast(getActivity(), rspDesc);
							}
						}						
					}else {
						handler.sendEmptyMessage(MSG_SEARCH_FAIL);
					}
					} catch (JSONException e1) {
						e1.printStackTrace();
						handler.sendEmptyMessage(MSG_SEARCH_FAIL);
					}
				} else{
					String errorDesc = result.optString("result");
					if (this != null) {
						ToastUtil.showToast(getActivity(), errorDesc);
					}
				}
			}else {
				// Failure is reported by posting a second message, handled after this one, which
				// shows the query-failure toast and calls stopProgress again.
				handler.sendEmptyMessage(MSG_SEARCH_FAIL);
			}
		}
		
		/**
		 * Parses the same response layout as handlerSearch, but only shows rspDesc, for success
		 * and error codes alike. A parse error shows the save-failure toast directly.
		 */
		void handlerSave(JSONObject result){
			if (result != null) {
				String status = result.optString("status");
				if (status.equals("1")) {
					JSONArray jsonArray;
					try {
						jsonArray = new JSONArray(result.optString("result"));
					
					if (jsonArray != null) {
						
						JSONObject jsonObject = jsonArray.getJSONObject(0);
						String success = jsonObject.optString("rspCode");
						String rspDesc = jsonObject.optString("rspDesc");
						if (success.equals("0000")) {
							ToastUtil.showToast(getActivity(), rspDesc);
						}else {
							if (this != null) {
								ToastUtil.showToast(getActivity(), rspDesc);
							}
						}						
					}else {
						handler.sendEmptyMessage(MSG_SEARCH_FAIL);
					}
					} catch (JSONException e1) {
						e1.printStackTrace();
						ToastUtil.showToast(getActivity(), "保存失败!");
					}
				} else{
					String errorDesc = result.optString("result");
					if (this != null) {
						ToastUtil.showToast(getActivity(), errorDesc);
					}
				}
			}else {
				// A null save result goes through MSG_SEARCH_FAIL, so the user sees the
				// query-failure text.
				handler.sendEmptyMessage(MSG_SEARCH_FAIL);
			}
		}
		
	}
}
