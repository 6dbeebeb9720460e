/*
 * Collects the end-of-term count, weight and amount for four groups (product, br, by, yf) from
 * twelve text fields and copies them into the GrossProfitCountBean passed in the intent under
 * "bean". It then sends that bean to IGrossProfit.count on a worker thread. The reply comes back
 * through the handler to the main thread, where handlerSave parses it and, on success, opens
 * GrossProfit5 with the same bean plus a new GrossProfitResultBean. The bean, the progress dialog
 * and the handler are shared by the click path, the worker thread and the reply path.
 */
package com.zenronia.byz.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.zenronia.byz.R;
import com.zenronia.byz.bean.GrossProfitCountBean;
import com.zenronia.byz.bean.GrossProfitResultBean;
import com.zenronia.byz.model.GrossProfitImpl;
import com.zenronia.byz.model.IGrossProfit;
import com.zenronia.byz.util.ActivityJumpUtil;
import com.zenronia.byz.util.ActivityStackManager;
import com.zenronia.byz.util.DialogUtil;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 毛利润第四页
 */
public class GrossProfit4 extends Activity implements View.OnClickListener {

	/**
	 * Twelve inputs, three per group; they are bound once in initView and read only through the
	 * trimmed getters below.
	 */
	EditText product_count;
	EditText product_y;
	EditText product_kg;
	
	EditText br_count;
	EditText br_y;
	EditText br_kg;
	
	EditText by_count;
	EditText by_y;
	EditText by_kg;
	
	EditText yf_count;
	EditText yf_y;
	EditText yf_kg;
	
	/**
	 * Read from the intent in initView and filled in by onClick; the worker thread reads it in
	 * count, and handlerSave forwards the same object to GrossProfit5.
	 */
	GrossProfitCountBean bean;
	IGrossProfit grossProfit;
	
	ActivityStackManager activityStackManager;
	
    ProgressDialog progressDialog;
    /**
     * MSG_SAVE_SUCCESS is posted for every finished count call, including a null reply;
     * MSG_SAVE_FAIL is posted only from handlerSave when the reply cannot be used.
     */
    final int MSG_SAVE_SUCCESS = 1;
	final int MSG_SAVE_FAIL = 2;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gross_profit4);
		initView();
	}

	/**
	 * 初始化view
	 */
	void initView() {
		// Registers this screen with the shared ActivityStackManager; the back button later calls
		// popActivity on the same manager.
		activityStackManager = ActivityStackManager.getScreenManager();
		activityStackManager.pushActivity(this);
		product_count = (EditText)findViewById(R.id.product_count);
		product_y = (EditText)findViewById(R.id.product_y);
		product_kg = (EditText)findViewById(R.id.product_kg);
		
		br_count = (EditText)findViewById(R.id.br_count);
		br_y = (EditText)findViewById(R.id.br_y);
		br_kg = (EditText)findViewById(R.id.br_kg);
		
		by_count = (EditText)findViewById(R.id.by_count);
		by_y = (EditText)findViewById(R.id.by_y);
		by_kg = (EditText)findViewById(R.id.by_kg);
		
		yf_count = (EditText)findViewById(R.id.yf_count);
		yf_y = (EditText)findViewById(R.id.yf_y);
		yf_kg = (EditText)findViewById(R.id.yf_kg);
		
		findViewById(R.id.backIV).setOnClickListener(this);
		findViewById(R.id.next).setOnClickListener(this);
 		
		// onClick writes straight into this object, so the previous screen has to supply it under
		// the key "bean".
		bean = (GrossProfitCountBean) getIntent().getSerializableExtra("bean");
		grossProfit = new GrossProfitImpl();
	}

	/**
	 * Each getter trims surrounding whitespace, so a field holding only spaces counts as empty in
	 * isDataOk.
	 */
	String getProduct_coutntStr(){
		return product_count.getText().toString().trim();
	}
	
	String getProduct_kgStr(){
		return product_kg.getText().toString().trim();
	}
	
	String getProduct_yStr(){
		return product_y.getText().toString().trim();
	}
	
	String getBy_coutntStr(){
		return by_count.getText().toString().trim();
	}
	
	String getBy_kgStr(){
		return by_kg.getText().toString().trim();
	}
	
	String getBy_yStr(){
		return by_y.getText().toString().trim();
	}
	
	String getBr_coutntStr(){
		return br_count.getText().toString().trim();
	}
	
	String getBr_kgStr(){
		return br_kg.getText().toString().trim();
	}
	
	String getBr_yStr(){
		return br_y.getText().toString().trim();
	}
	
	String getYf_coutntStr(){
		return yf_count.getText().toString().trim();
	}
	
	String getYf_kgStr(){
		return yf_kg.getText().toString().trim();
	}
	
	String getYf_yStr(){
		return yf_y.getText().toString().trim();
	}
	
	/**
	 * 判断输入的数据是否合法
	 * @return
	 */
	boolean isDataOk(){
		// Checks the twelve fields in a fixed order (count, kg, then y within each group) and
		// stops at the first empty one with a toast naming it. With several blanks the user sees
		// only the first. Only emptiness is checked.
		boolean isOk = false;
		
		if (getProduct_coutntStr().equals("")) {
			ToastUtil.showToast(this,"生产群头数不能为空!");
		} else if (getProduct_kgStr().equals("")) {
			ToastUtil.showToast(this,"生产群重量不能为空!");
		} else if (getProduct_yStr().equals("")) {
			ToastUtil.showToast(this,"生产群费用不能为空!");
		} else if (getBr_coutntStr().equals("")) {
			ToastUtil.showToast(this,"哺乳仔猪头数不能为空!");
		} else if (getBr_kgStr().equals("")) {
			ToastUtil.showToast(this,"哺乳仔猪重量不能为空!");
		} else if (getBr_yStr().equals("")) {
			ToastUtil.showToast(this,"哺乳仔猪费用不能为空!");
		} else if (getBy_coutntStr().equals("")) {
			ToastUtil.showToast(this,"保育仔猪头数不能为空!");
		} else if (getBy_kgStr().equals("")) {
			ToastUtil.showToast(this,"保育仔猪重量不能为空!");
		} else if (getBy_yStr().equals("")) {
			ToastUtil.showToast(this,"保育仔猪费用不能为空!");
		} else if (getYf_coutntStr().equals("")) {
			ToastUtil.showToast(this,"育肥仔猪头数不能为空!");
		} else if (getYf_kgStr().equals("")) {
			ToastUtil.showToast(this,"育肥仔猪重量不能为空!");
		} else if (getYf_yStr().equals("")) {
			ToastUtil.showToast(this,"育肥仔猪费用不能为空!");
		} else {
			isOk = true;
		}
		
		return isOk;
	}
	
	/**
	 * 判断网络是否通畅
	 * @return
	 */
	public boolean isOnLine(){
		// Returns false and shows a toast when NetworkUtil reports no connection; otherwise
		// returns true with no side effect.
		boolean isOnLine = true;
		if (!NetworkUtil.checkNetConn(GrossProfit4.this)) {
			isOnLine = false;
			ToastUtil.showToast(GrossProfit4.this,"网络未连接,请检查网络配置!");
		}
		return isOnLine;
	}
	
	boolean check(){
		// Data is tested before the network, so with empty fields and no connection only the
		// empty-field toast appears.
		boolean isOk = false;
		if (isDataOk()) {
			if (isOnLine()) {
				isOk = true;
			}
		}
		return isOk;
	}
	
    void showSaveLoadingDialog() {
        // Keeps the dialog returned by DialogUtil so hideSaveLoadingDialog can dismiss it when the
        // reply is handled.
        progressDialog = DialogUtil.dialogProgress(GrossProfit4.this,
                "正在处理数据,请稍候...");
    }
    
    void hideSaveLoadingDialog() {
    	// The null and isShowing checks let this run after every message, including a
    	// MSG_SAVE_FAIL that follows a MSG_SAVE_SUCCESS.
    	if (progressDialog != null && progressDialog.isShowing()) {
    		progressDialog.dismiss();
    		
    	}
    }
	
	/**
	 * 用于统计
	 */
	void startCount(){
		// Shows the dialog before starting the thread. The network call runs off the main thread,
		// and its JSONObject, which may be null, is handed back through handler.
		if (check()) {
			showSaveLoadingDialog();
			new Thread(new Runnable() {
				@Override
				public void run() {
					JSONObject result = grossProfit.count(bean);
					Message msg = handler.obtainMessage();
					msg.obj =result;
					msg.what = MSG_SAVE_SUCCESS;
					handler.sendMessage(msg);
				}
			}).start();
		}
	}
	
	/**
	 * Expects a wrapper whose "status" is "1" and whose "result" is the text of a JSON array.
	 * Element 0 carries rspCode and rspDesc, and element 1 carries profitList. For example, status
	 * "1", rspCode "0000" and a one-entry profitList open GrossProfit5. Any other rspCode toasts
	 * rspDesc, and any other status toasts the "result" text.
	 */
	void handlerSave(JSONObject result){
		if (result != null) {
			if (result.optString("status").equals("1")) {
				try {
					// Throws JSONException when "result" is missing or is not array text; the
					// catch below then posts MSG_SAVE_FAIL.
					JSONArray jsonArray = new JSONArray(result.optString("result"));
					if (jsonArray != null) {// 解析返回的错误描述
						JSONObject jsonObject = jsonArray.getJSONObject(0);
						String success = jsonObject.optString("rspCode");// 0000为成功,其他为失败
						String rspDesc = jsonObject.optString("rspDesc");// 错误描述
						if (success.equals("0000")) {// 成功
							// Element 1 must exist and contain "profitList", otherwise a
							// JSONException is thrown and the failure toast is shown.
							JSONArray jArray = jsonArray.getJSONObject(1).getJSONArray("profitList");
							// With an empty profitList nothing visible happens: no screen change
							// and no toast, though handleMessage still dismisses the dialog.
							if (jArray != null && jArray.length() > 0) {
									// Only the first profitList entry is used. optString turns a
									// missing key into an empty value rather than failing, and the
									// five figures are copied as strings.
									JSONObject jObject = jArray.getJSONObject(0);
									GrossProfitResultBean resultBean = new GrossProfitResultBean();
									resultBean.setProfit(jObject.optString("profit"));
									resultBean.setIncomes(jObject.optString("incomes"));
									resultBean.setCost(jObject.optString("cost"));
									resultBean.setStartOfTermPen(jObject.optString("startOfTermPen"));
									resultBean.setEndOfTermPen(jObject.optString("endOfTermPen"));
									
									// GrossProfit5 reads both objects back under these same keys,
									// "bean" and "resultBean".
									Bundle bundle = new Bundle();
									bundle.putSerializable("bean", bean);
									bundle.putSerializable("resultBean", resultBean);
									ActivityJumpUtil.jumpToTargetUI(this,GrossProfit5.class,bundle);
									ToastUtil.showToast(this,rspDesc, Toast.LENGTH_LONG); 
							}
						} else {// 失败
							ToastUtil.showToast(this,rspDesc);
						}
					} else {// 服务器处理失败
						handler.sendEmptyMessage(MSG_SAVE_FAIL);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					handler.sendEmptyMessage(MSG_SAVE_FAIL);
				}
			} else {// 接口调用失败
				String errorDesc = result.optString("result");
				ToastUtil.showToast(this,errorDesc);
			}
		} else {// 解析出错
			// Posting MSG_SAVE_FAIL routes the failure through handleMessage, which shows the
			// generic failure toast and calls hideSaveLoadingDialog again.
			handler.sendEmptyMessage(MSG_SAVE_FAIL);
		}
	}
	
	/**
	 * Created together with the activity, so it runs on the main looper; hideSaveLoadingDialog
	 * runs after every message whatever its what value.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_SAVE_SUCCESS:
				// 处理统计返回的数据
				JSONObject result = (JSONObject) msg.obj;
				handlerSave(result);
				break;

			case MSG_SAVE_FAIL:
				// 操作失败
				ToastUtil.showToast(GrossProfit4.this,"操作失败!");
				break;
			default:
				break;
			}
			hideSaveLoadingDialog();
		}
	};
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backIV:
			activityStackManager.popActivity();
			finish();
			break;
		case R.id.next:
			// Fields are copied into the bean only after validation passes, so a failed check
			// leaves the bean untouched. startCount then validates again and checks the network.
			if (isDataOk()) {
				// Within each group, count feeds the Nums setter, kg the Kgs setter and y the
				// Monenys setter.
				bean.setProductEndNums(getProduct_coutntStr());
				bean.setProductEndKgs(getProduct_kgStr());
				bean.setProductEndMonenys(getProduct_yStr());
				
				bean.setLactationEndNums(getBr_coutntStr());
				bean.setLactationEndKgs(getBr_kgStr());
				bean.setLactationEndMonenys(getBr_yStr());
				
				bean.setConservationEndNums(getBy_coutntStr());
				bean.setConservationEndKgs(getBy_kgStr());
				bean.setConservationEndMonenys(getBy_yStr());
				
				bean.setFattenEndNums(getYf_coutntStr());
				bean.setFattenEndKgs(getYf_kgStr());
				bean.setFattenEndMonenys(getYf_yStr());
				
				startCount();
			}
			break;
		default:
			break;
		}
	}

}
