/*
 * Loads health-plan types from the server into a pick list and writes the chosen type back to a
 * caller's text field. The two constructors differ in what they record: one mirrors the pick into
 * a BaseDataInfo and leaves lasttype empty, and the other keeps a type string in lasttype.
 * searchBjType picks the endpoint from lasttype and sends it as PIGTYPE_ID along with the farm
 * key. rspListener passes a "0000" response to handleSearchBjType, which stores its "data" array
 * in the shared CommonConfigs.PIGPEN_LIST, fills the adapter and shows the dialog. A click sets
 * the field's text and tag, then notifies the optional changeListener.
 */
package com.zenronia.byz.dialog;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velmetia.example.volley.HandleResponse;
import com.velmetia.example.volley.NetRequestUtil;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.adapter.BaseDataAdapter;
import com.zenronia.byz.model.BaseDataInfo;
import com.zenronia.byz.model.BeanBJPlan;
import com.zenronia.byz.model.PigpenListRsp;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.TLog;
import com.zenronia.byz.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 说明:获取保健方案保健种类
 */
@SuppressLint("HandlerLeak")
public class BJPlanBjTypeDialog extends BaseDialog {
	
	/**
	 * Receives the tapped item after the text field is updated and before the dialog closes.
	 */
	public interface OnChangeListener {
		public void change(BaseDataInfo item);
	}
	
	/**
	 * Set through setchange; when it is null there is no callback, which the click handlers check.
	 */
	public OnChangeListener changeListener;
	
	ListView listView;
	BaseDataAdapter adapter;

	public BJPlanBjTypeDialog(Context context, int theme, EditText editText,BaseDataInfo baseDataInfos) {
		super(context, theme,editText,baseDataInfos);
		mContext = context;
		ctx = context;
		// An empty lasttype selects the base-data endpoint and sends an empty PIGTYPE_ID in the
		// body.
		lasttype = "";
		
		
		listView = (ListView) findViewById(R.id.listview);
		adapter = new BaseDataAdapter(context);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Reads by position from the shared PIGPEN_LIST, which handleSearchBjType loads
				// into the adapter right after assigning it.
				BaseDataInfo baseDataInfo = CommonConfigs.PIGPEN_LIST.get(position);
				editText.setText(baseDataInfo.getCNAME());
				// CNAME goes to the text and CODE to the tag, matching what the second constructor
				// writes.
				editText.setTag(baseDataInfo.getCODE());
				baseDataInfos.setName(baseDataInfo.getCNAME());
				baseDataInfos.setId(baseDataInfo.getCODE());
				if(changeListener != null){
					changeListener.change(baseDataInfo);
				}
				
				dismiss();
			}
		});
		searchBjType();
	}
	
	public BJPlanBjTypeDialog(Context context, int theme, TextView editText,String type) {
        super(context, theme, editText, type);
        
        // Field initializers run right after super returns, so this assignment, not the empty
        // default on the field, is what searchBjType reads.
        lasttype = type;
        mContext = context;
        ctx = context;
        
        
        listView = (ListView) findViewById(R.id.listview);
        adapter = new BaseDataAdapter(context);
        listView.setAdapter(adapter);
        
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BaseDataInfo baseDataInfo = CommonConfigs.PIGPEN_LIST.get(position);
                editText.setText(baseDataInfo.getCNAME());
                editText.setTag(baseDataInfo.getCODE());
                if(changeListener != null){
                    changeListener.change(baseDataInfo);
                }
                
                dismiss();
            }
        });
        searchBjType();
    }


	Context ctx;
	ProgressDialog progressDialog;
	final int LOAD_BJTYPE_MSG = 0;
	String lasttype = "";

	private void showProgress() {
		progressDialog = ProgressDialog.show(ctx, "", ctx.getResources().getString(R.string.loading));
	}

	private void stopProgress() {
		progressDialog.cancel();
	}

	String makeRequestData() {
		Collection mCollection = new ArrayList();
		mCollection.add(makeRequestHead());
		mCollection.add(makeRequestBody());
		TLog.i(new Gson().toJson(mCollection));
		return new Gson().toJson(mCollection);
	}

	com.zenronia.byz.model.RequestHeader makeRequestHead() {
		com.zenronia.byz.model.RequestHeader head = new com.zenronia.byz.model.RequestHeader();
		head.imei = ((MyApplication) ctx.getApplicationContext()).getImei();
		head.reqCode = "101";
		head.reqTime = "";
		head.tokenId = "";
		head.transactionId = "";
		return head;
	}

	/**
	 * The farm key comes from the application object, and PIGTYPE_ID repeats lasttype, so the same
	 * value decides both the endpoint and what is sent.
	 */
	BeanBJPlan makeRequestBody() {
		BeanBJPlan BJBean = new BeanBJPlan();
		BJBean.CTYPE = "1";
		BJBean.PK_PIGFARM = ((MyApplication) ctx.getApplicationContext()).getPk_pigfarm();
		BJBean.PIGTYPE_ID = lasttype;
		return BJBean;
	}

	boolean isOnLine() {
		if (!NetworkUtil.checkNetConn(ctx)) {
			ToastUtil.showToast(ctx, "网络未连接,请检查网络配置!");
			return false;
		}
		return true;
	}

	/**
	 * A type of "" keeps the base-data endpoint; any other string, such as one passed to the
	 * second constructor, switches to the health-type endpoint.
	 */
	void searchBjType() {
		String url = "http://app.farm.example:9999/control//healthplan/basedata_select";
		if (!lasttype.equals("")) {
			url = "http://app.farm.example:9999/control//healthplan/healthtype_select";
		}
		if (!isOnLine()) {
			return;
		}
		// Shown only after the online check passes, so stopProgress in the listeners has a dialog
		// to cancel.
		showProgress();
		NetRequestUtil.makeJSONArrayHttpRequest(url, makeRequestData(), rspListener, errorListener, ctx);
	}

	private Response.Listener<JSONArray> rspListener = new Response.Listener<JSONArray>() {
		@Override
		public void onResponse(JSONArray response) {
			stopProgress();
			if (response != null) {
				JSONArray array = null;
				JSONObject headOjb = null;
				System.out.println("String str=" + response.toString());
				try {
					array = new JSONArray(response.toString());
					headOjb = array.optJSONObject(0);
				} catch (JSONException e) {
					e.printStackTrace();
				}

				ResponceHeader responceHeader = new Gson().fromJson(headOjb.toString(), ResponceHeader.class);
				if (responceHeader.getRspCode().equals("0000")) {
					JSONObject obJsonObject = array.optJSONObject(1);
					handleSearchBjType(obJsonObject);
				} else {
					// On a non-success code the server's description is shown, and the dialog is
					// left unshown rather than dismissed.
					ToastUtil.showToast(ctx, responceHeader.getRspDesc());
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
	 * Reads the payload's "data" array as a list of BaseDataInfo through a TypeToken. For two
	 * entries, PIGPEN_LIST holds both, the adapter shows two rows and the dialog appears. An empty
	 * array dismisses with a toast.
	 */
	void handleSearchBjType(JSONObject obj) {
		if (obj != null) {
			JSONArray array = obj.optJSONArray("data");

			PigpenListRsp temp = new PigpenListRsp();
			temp.list = new Gson().fromJson(array.toString(), new TypeToken<ArrayList<BaseDataInfo>>() {
			}.getType());

			if (temp.list.size() > 0) {
				CommonConfigs.PIGPEN_LIST = temp.list;
				adapter.addDatas(CommonConfigs.PIGPEN_LIST, true);
				showDialog();
			} else {
				ToastUtil.showToast(ctx, "您没有添加保健信息!");
				dismiss();
			}
		}
	}

	/**
	 * On LOAD_BJTYPE_MSG it reloads the adapter from the shared PIGPEN_LIST and shows the dialog.
	 */
	@SuppressLint("HandlerLeak")
	private android.os.Handler handler = new android.os.Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case LOAD_BJTYPE_MSG:
				adapter.addDatas(CommonConfigs.PIGPEN_LIST, true);
				showDialog();
				break;

			default:
				break;
			}
		}
	};

	/**
	 * Replaces any earlier listener; passing null stops callbacks.
	 */
	public void setchange(OnChangeListener in) {
		changeListener = in;
	}
	@Override
	public BaseDialog getDialog() {
		return this;
	}
}
