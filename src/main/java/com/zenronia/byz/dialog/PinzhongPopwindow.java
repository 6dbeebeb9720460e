/*
 * Shows a breed picker as a PopupWindow inflated from produce_operate_popwindow. Picking a row
 * writes the breed's cname into the given TextView. When the host is SowBreedCountActivity, the
 * breed key is passed to it as well. Breeds are cached in the static CommonConfigs.PINZHONG_LIST.
 * searchBreed reuses a non-empty cache through the main-thread handler. Otherwise it checks
 * connectivity, shows a progress dialog and posts a (header, body) JSON array. On response code
 * "0000", the "data" array inside the second response element is parsed into PinzhongBean objects.
 * If that list is non-empty, it becomes both the cache and the adapter's contents. showPopupWindow
 * toggles the window open or closed.
 */
package com.zenronia.byz.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velmetia.example.volley.HandleResponse;
import com.velmetia.example.volley.NetRequestUtil;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.activity.SowBreedCountActivity;
import com.zenronia.byz.adapter.PinzhongAdapter;
import com.zenronia.byz.model.PigFarmBean;
import com.zenronia.byz.model.PinzhongBean;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PinzhongPopwindow extends PopupWindow{
	
	ListView listView;
	PinzhongAdapter adapter;
	private View conentView;
	View missview;
	
	
	public  PinzhongPopwindow(final Context context,final TextView editText) {
		// ctx has to be set before searchBreed runs at the end of the constructor. The progress
		// dialog, the request and the host-activity check all read it.
		ctx = context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// 加载popupwindow的布局文件
		conentView = inflater.inflate(R.layout.produce_operate_popwindow, null);
		listView = (ListView) conentView.findViewById(R.id.listview);
		missview = conentView.findViewById(R.id.missview);
		
		adapter = new PinzhongAdapter(context);
		listView.setAdapter(adapter);
		
		// The inflated view becomes the popup's content, and missview inside it acts as a
		// tap-to-close area.
		setContentView(conentView);
		

		missview.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
				
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The position indexes the static cache directly. This matches the adapter because
				// both the handler and handleSearchBreed fill the adapter from that same list.
				PinzhongBean pinzhongBean = CommonConfigs.PINZHONG_LIST.get(position);
				editText.setText(pinzhongBean.getCname());
				if(ctx instanceof SowBreedCountActivity){
					((SowBreedCountActivity)ctx).setPkYzBdBreed(pinzhongBean.getPkYzBdBreed());
				}
				dismiss();
			}
		});
		
		// The fetch runs last, after the adapter is attached, because both of its paths end by
		// filling that adapter.
		searchBreed();
	}

	
	Context ctx;
	ProgressDialog progressDialog;
	private void showProgress(){
		progressDialog = ProgressDialog.show(ctx, "",
				ctx.getResources().getString(R.string.loading));
	}
	private void stopProgress(){
		progressDialog.cancel();
	}
	/**
	 * Produces the same two-element array format the response parser expects: header first, then
	 * body.
	 */
	String makeRequestData(){
		ArrayList<Object> reqList = new ArrayList<Object>();
		reqList.add(makeRequestHead());
		reqList.add(makeRequestBody());
		
		return new Gson().toJson(reqList);
	}
	/**
	 * Sends the device imei and fixed request code "101". The time, token and transaction fields
	 * are left as empty strings.
	 */
	RequestHeader makeRequestHead(){
    	RequestHeader reqHead = new RequestHeader();
    	reqHead.imei = ((MyApplication) ctx.getApplicationContext()).getImei();
    	reqHead.reqCode = "101";
    	reqHead.reqTime = "";
    	reqHead.tokenId = "";
    	reqHead.transactionId = "";
    	return reqHead;
    }
	
	/**
	 * The body is only the current farm's key from the application object, so the breed list is
	 * farm-specific.
	 */
	PigFarmBean makeRequestBody(){
    	PigFarmBean farmBean = new PigFarmBean();
    	farmBean.setPk_pigfarm(((MyApplication) ctx.getApplicationContext()).getPk_pigfarm());
    	return farmBean;
    }
	/**
	 * When offline, shows a toast asking the user to check the network and returns false.
	 * searchBreed then returns before any progress dialog appears.
	 */
	boolean isOnLine(){
		if (!NetworkUtil.checkNetConn(ctx)) {
			ToastUtil.showToast(ctx, "网络未连接,请检查网络配置!");
			return false;
		}
		return true;
	}
	
	final int LOAD_BREED_MSG = 0;
	/**
	 * Example: with three cached breeds, a message is posted and no network call or progress
	 * dialog occurs. With a null or empty cache, a request is sent.
	 */
	void searchBreed(){
		if(CommonConfigs.PINZHONG_LIST!=null&&CommonConfigs.PINZHONG_LIST.size()>0){
			// Posting the message defers the adapter fill to a later pass of the main looper,
			// after the constructor has returned.
			handler.sendEmptyMessage(LOAD_BREED_MSG);
		}else{
			if(!isOnLine())
				return;
			showProgress();
			NetRequestUtil.makeJSONArrayHttpRequest("http://api.farm.example:9999/control/selectBreed", makeRequestData(), rspListener, errorListener, ctx);
		}
		
	}
	/**
	 * A null array does nothing. An empty parsed list closes the popup and keeps the previous
	 * cache. A non-empty list replaces the cache before the adapter is refilled from it.
	 */
	void handleSearchBreed(JSONArray departmentList){
		
		if(departmentList!=null){
			Type listType = new TypeToken<List<PinzhongBean>>(){}.getType();
			Gson gson = new Gson();
			// String.valueOf yields the array's JSON text, and the TypeToken gives Gson the
			// generic List<PinzhongBean> element type.
			List<PinzhongBean> lists = gson.fromJson(String.valueOf(departmentList), listType);
			if(lists.size()>0){
				CommonConfigs.PINZHONG_LIST = lists;
				
			}else{
				dismiss();
				return;
			}
			adapter.addDatas(CommonConfigs.PINZHONG_LIST, true);
		}
	}
	private Response.Listener<JSONArray> rspListener = new Response.Listener<JSONArray>() {

		@Override
		public void onResponse(JSONArray response) {
			stopProgress();
			if(response!=null){
				JSONArray respArr=null;
				JSONObject respHead=null;
				System.out.println("String str="+response.toString());
				try {
					respArr = new JSONArray(response.toString());
					respHead = respArr.optJSONObject(0);
				} catch (JSONException e) {
					e.printStackTrace();
				}
		    	Gson gson = new Gson();
				ResponceHeader resphead = gson.fromJson(respHead.toString(), ResponceHeader.class);
				
				// Only response code "0000" is handled. Any other code leaves the popup open with
				// an empty or stale list.
				if(resphead.getRspCode().equals("0000")){
					JSONObject respBody = respArr.optJSONObject(1);
					// The breed list sits under the "data" key of the second response element, not
					// at the top level as in the other pickers.
					JSONArray depList = respBody.optJSONArray("data");
					handleSearchBreed(depList);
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
	 * Refills the adapter from the cache when searchBreed finds it already loaded.
	 */
	private Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case LOAD_BREED_MSG:
				adapter.addDatas(CommonConfigs.PINZHONG_LIST, true);
				break;
			}
		}
	};
	
	 /**
     * 显示popupWindow，已显示时则关闭
     * 
     * @param parent 父视图
     * @param gravity  未使用，固定显示在左上
     * @param x 距离父视图x坐标
     * @param y 距离父视图y坐标
     */
    public void showPopupWindow(View parent, int gravity, int x, int y) {

        if (!this.isShowing()) {
            this.showAtLocation(parent, Gravity.TOP | Gravity.LEFT, x, y);
        } else {
            this.dismiss();
        }
    }

}
