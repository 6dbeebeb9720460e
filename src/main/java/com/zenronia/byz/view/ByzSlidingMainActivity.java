/*
 * Hosts the accounting screens. The launching intent's "flag" extra picks the menu fragment placed
 * in the menu frame, and switchContent swaps a new content fragment in by matching the selected
 * menu title. It also loads two shared lookup lists, staff and pig pens, into adapters handed in
 * by callers. Each load first reads the static cache in CommonConfigs. When that cache is null and
 * the network is up, a worker thread queries the server and posts the JSON reply to the handler.
 * The handler parses it on the main thread and either fills the cache and the adapter, or clears
 * the cache and shows a toast.
 */
package com.zenronia.byz.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

import com.zenronia.byz.R;
import com.zenronia.byz.adapter.BaseDataAdapter;
import com.zenronia.byz.model.BaseDataInfo;
import com.zenronia.byz.fragment.AccountBookBuyPigFragment;
import com.zenronia.byz.fragment.AccountBookJRKDFragment;
import com.zenronia.byz.fragment.AccountBookSellPigFragment;
import com.zenronia.byz.fragment.AccountBookYZFragment;
import com.zenronia.byz.fragment.AccountBookYZXTFragment;
import com.zenronia.byz.fragment.AccountBookZJHQFragment;
import com.zenronia.byz.fragment.ByzMenuFragment;
import com.zenronia.byz.fragment.ByzZJMZFragment;
import com.zenronia.byz.model.BaseData;
import com.zenronia.byz.model.IBaseData;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.DialogUtil;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p><b>用于会计模块的Activity容器</b></p>
 */
public class ByzSlidingMainActivity extends BaseActivity {

	/**
	 * Set once in onCreate and placed in R.id.menu_frame.
	 */
	private ByzMenuFragment menuFragment;
	/**
	 * Each content fragment field holds the latest instance built by switchContent, because every
	 * selection creates a new one.
	 */
	private ByzZJMZFragment byzZJMZFragment;
	private AccountBookBuyPigFragment accountBookBuyPigFragment;
	private AccountBookSellPigFragment accountBookSellPigFragment;
	private AccountBookYZFragment accountBookYZFragment;
	private AccountBookZJHQFragment accountBookZJHQFragment;
	private AccountBookJRKDFragment accountBookJRKDFragment;
	private AccountBookYZXTFragment accountBookYZXTFragment;

	/**
	 * Assigned by showSearchLoadingDialog and dismissed after every message the handler processes.
	 */
	ProgressDialog progressDialog;

	/**
	 * Replaced with a new BaseData by each load's worker thread just before its query.
	 */
	IBaseData baseData;
	
	
	/**
	 * Codes for messages posted to handler. Only 4, 5 and 6 have cases in handleMessage; 2 reaches
	 * only the dialog dismissal there.
	 */
	final int MSG_SAVE_SUCCESS = 1;// 保存成功

	final int MSG_SAVE_FAIL = 2;// 保存失败
	
	final int MSG_AUTO_COMPLETE = 3;
	
	final int MSG_STAFF_SUCCESS = 4;
	
	final int MSG_PIGPEN_SUCCESS = 5;
	
	final int MSG_SEARCH_FAIL = 6;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A missing extra gives 0, which is passed to the menu fragment unchanged.
		int flag = getIntent().getIntExtra("flag", 0);
		menuFragment = ByzMenuFragment.newInstance(flag);
		getSupportFragmentManager().beginTransaction().replace(R.id.menu_frame, menuFragment).commit();
	}

	/**
	 * <p><b>接收子菜单选项点击事件,以菜单上的标题为基准切换相应的布局</b></p>
	 */
	public void switchContent(String title) {
		// Titles are compared with string resources, so a menu label must equal one of them
		// exactly. An unmatched title leaves the content frame as it is, and a null title throws
		// NullPointerException. Each match builds a fresh fragment, and replace() drops the one
		// previously in R.id.content_frame.
		if (title.equals(getString(R.string.title_zjmz))) {
			byzZJMZFragment = new ByzZJMZFragment();
			getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, byzZJMZFragment).commit();
		} else if (title.equals(getString(R.string.title_buy_pig))) {
			accountBookBuyPigFragment = new AccountBookBuyPigFragment();
			getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, accountBookBuyPigFragment)
					.commit();
		}else if (title.equals(getString(R.string.title_sell_pig))) {
			accountBookSellPigFragment = new AccountBookSellPigFragment();
			getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, accountBookSellPigFragment)
					.commit();
		}else if (title.equals(getString(R.string.title_yz))) {
			accountBookYZFragment = new AccountBookYZFragment();
			getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, accountBookYZFragment)
					.commit();
		}else if (title.equals(getString(R.string.title_zjhq))) {
			accountBookZJHQFragment = new AccountBookZJHQFragment();
			getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, accountBookZJHQFragment)
					.commit();
		}else if (title.equals(getString(R.string.title_jrkd))) {
			accountBookJRKDFragment = new AccountBookJRKDFragment();
			getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, accountBookJRKDFragment)
					.commit();
		}else if (title.equals(getString(R.string.title_yzxt))) {
			accountBookYZXTFragment = new AccountBookYZXTFragment();
			getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, accountBookYZXTFragment)
					.commit();
		}

	}

	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	
	}

	/**
	 * <p><b>捕捉点击事件，若点击menu键则开启菜单</b></p>
	 */
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Prints an empty line to standard output on every key press.
		System.out.println("");
		// The menu key is consumed here. If the inherited getSlidingMenu() reports the menu as
		// showing or shown, toggle() is called; otherwise showMenu() is called. Any other key goes
		// to the superclass.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			if (getSlidingMenu().isMenuShowing() || getSlidingMenu().isShown()) {
				toggle();
			} else {
				showMenu();
			}
			return true;
		} else
			return super.onKeyDown(keyCode, event);
	}

	
	
	/**
     * 加载员工基础数据
     */
	BaseDataAdapter staffAdapter;
    /**
     * The adapter is stored even when no fetch starts, because handlerStaff fills whichever
     * adapter staffAdapter holds when the reply arrives. isOnLine runs only while the cache is
     * null, so the offline toast appears only then. When offline with no cache, nothing is loaded.
     */
    public void loadStaff(BaseDataAdapter adapter) {
    	
    	this.staffAdapter = adapter;
    	if(CommonConfigs.STAFF_LIST == null && isOnLine()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                	
                	// The list is created before the reply arrives. Any later call therefore sees
                	// it non-null and skips fetching, unless this fetch fails. The
                	// adapter from the latest call is the one that gets filled.
                	CommonConfigs.STAFF_LIST = new ArrayList<BaseDataInfo>();
                	baseData = new BaseData();
                    // Runs off the main thread. The reply, possibly null, always goes to handler
                    // as MSG_STAFF_SUCCESS, and handlerStaff judges every outcome.
                    JSONObject result = baseData.searchStaff(CommonConfigs.PK_PIG_FARM);
                    Message msg = handler.obtainMessage();
                    msg.obj = result;
                    msg.what = MSG_STAFF_SUCCESS;
                    handler.sendMessage(msg);
                }
            }).start();
        } else if(CommonConfigs.STAFF_LIST != null) {
        	// The cached list is handed over at once. It can still be empty while an earlier fetch
        	// waits for its reply.
        	adapter.addDatas(CommonConfigs.STAFF_LIST, true);
        }
    }

    
    /**
	 * 使用Handler给UI线程发送消息
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_STAFF_SUCCESS:
				handlerStaff((JSONObject) msg.obj);
				break;
			case MSG_PIGPEN_SUCCESS:
				handlerPigPen((JSONObject) msg.obj);
				break;
			case MSG_SEARCH_FAIL:
				if(this != null) {
					ToastUtil.showToast(ByzSlidingMainActivity.this, "查询失败!");
				}
				break;
			}
			// Runs after every message, including MSG_SAVE_FAIL, which has no case, so any posted
			// outcome closes the progress dialog.
			hideSaveLoadingDialog();
		}
	};
	
	/**
	 * Expected reply: status "1" and a "result" string holding a JSON array. Element 0 carries
	 * rspCode and rspDesc, where "0000" means success. Element 1 holds "list", whose objects have
	 * "id" and "name". A missing element 1 or "list" throws JSONException, which is reported.
	 */
	void handlerStaff(JSONObject result) {
		// A null reply, a status other than "1", a rspCode other than "0000" and a parse error all
		// set STAFF_LIST back to null, so the next loadStaff call fetches again.
		if(result != null) {
    		String status = result.optString("status");
    		if(status.equals("1")) {
    			try {
                    JSONArray jsonArray = new JSONArray(result.optString("result"));
                    if(jsonArray != null) {
                    	JSONObject jsonObject = jsonArray.getJSONObject(0);
                    	String success = jsonObject.optString("rspCode");
                    	String rspDesc = jsonObject.optString("rspDesc");
                    	if(success.equals("0000")) {
                    		// Each parsed item is appended to the shared cache, and the adapter is
                    		// handed the whole cache after every append. For three staff, addDatas
                    		// runs three times, seeing one, two and three entries.
                    		JSONArray staffList = jsonArray.getJSONObject(1).getJSONArray("list");
                    		if(staffList != null) {
                    			for(int i = 0; i < staffList.length(); i++) {
                    				JSONObject staffObject = staffList.getJSONObject(i);
                    				BaseDataInfo bean = new BaseDataInfo();
                    				bean.setId(staffObject.optString("id"));
                    				bean.setContent(staffObject.optString("name"));
                                    CommonConfigs.STAFF_LIST.add(bean);
                                    staffAdapter.addDatas(CommonConfigs.STAFF_LIST, true);
                                }
                    		}
                    	}else {
                    		CommonConfigs.STAFF_LIST = null;
                    		if(this != null) {
                        		ToastUtil.showToast(this, rspDesc);
                        	}
                    	}
                    }else {
                    	// In handleMessage, MSG_SAVE_FAIL only dismisses the progress dialog.
                    	handler.sendEmptyMessage(MSG_SAVE_FAIL);
                    }
                }catch(JSONException e) {
                    e.printStackTrace();
                    CommonConfigs.STAFF_LIST = null;
                    // MSG_SEARCH_FAIL makes handleMessage show the generic query-failed toast.
                    handler.sendEmptyMessage(MSG_SEARCH_FAIL);
                }
    		}else {
    			CommonConfigs.STAFF_LIST = null;
    			String errorDesc = result.optString("result");
    			if(this != null) {
            		ToastUtil.showToast(this, errorDesc);
            	}
    			// The server's "result" text shown above is the only message the user sees on this
    			// path.
    			handler.sendEmptyMessage(MSG_SAVE_FAIL);
    		}
    	}else {
    		CommonConfigs.STAFF_LIST = null;
    		handler.sendEmptyMessage(MSG_SAVE_FAIL);
        }
	}
	
	 /**
     * 加载猪栏基础数据
     */
	BaseDataAdapter pigPenAdapter;
    /**
     * Follows the same cache-or-fetch flow as loadStaff, using PIGPEN_LIST and pigPenAdapter. The
     * list is created on the worker thread before the query, so calls made during a fetch get the
     * not-yet-filled list.
     */
    public void loadPigPen(BaseDataAdapter adapter) {
    	
    	this.pigPenAdapter = adapter;
    	if(CommonConfigs.PIGPEN_LIST == null && isOnLine()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                	
                	CommonConfigs.PIGPEN_LIST = new ArrayList<BaseDataInfo>();
                	baseData = new BaseData();
                    JSONObject result = baseData.searchAllPigpen(CommonConfigs.PK_PIG_FARM);
                    Message msg = handler.obtainMessage();
                    msg.obj = result;
                    msg.what = MSG_PIGPEN_SUCCESS;
                    handler.sendMessage(msg);
                }
            }).start();
        } else if(CommonConfigs.PIGPEN_LIST != null) {
        	adapter.addDatas(CommonConfigs.PIGPEN_LIST, true);
        }
    }

    
    /**
     * Parses the pig pen reply with the same layout, the same per-item adapter refresh and the
     * same failure handling as handlerStaff, writing into PIGPEN_LIST and pigPenAdapter.
     */
    void handlerPigPen(JSONObject result) {
		if(result != null) {
    		String status = result.optString("status");
    		if(status.equals("1")) {
    			try {
                    JSONArray jsonArray = new JSONArray(result.optString("result"));
                    if(jsonArray != null) {
                    	JSONObject jsonObject = jsonArray.getJSONObject(0);
                    	String success = jsonObject.optString("rspCode");
                    	String rspDesc = jsonObject.optString("rspDesc");
                    	if(success.equals("0000")) {
                    		JSONArray pigpenList = jsonArray.getJSONObject(1).getJSONArray("list");
                    		if(pigpenList != null) {
                    			for(int i = 0; i < pigpenList.length(); i++) {
                    				JSONObject pigpenObject = pigpenList.getJSONObject(i);
                    				BaseDataInfo bean = new BaseDataInfo();
                    				bean.setId(pigpenObject.optString("id"));
                    				bean.setContent(pigpenObject.optString("name"));
                    				CommonConfigs.PIGPEN_LIST.add(bean);
                    				pigPenAdapter.addDatas(CommonConfigs.PIGPEN_LIST, true);
                                }
                    		}
                    	}else {
                    		CommonConfigs.PIGPEN_LIST = null;
                    		if(this != null) {
                        		ToastUtil.showToast(this, rspDesc);
                        	}
                    	}
                    }else {
                    	handler.sendEmptyMessage(MSG_SAVE_FAIL);
                    }
                }catch(JSONException e) {
                    e.printStackTrace();
                    CommonConfigs.PIGPEN_LIST = null;
                    handler.sendEmptyMessage(MSG_SEARCH_FAIL);
                }
    		}else {
    			CommonConfigs.PIGPEN_LIST = null;
    			String errorDesc = result.optString("result");
    			if(this != null) {
            		ToastUtil.showToast(this, errorDesc);
            	}
    			handler.sendEmptyMessage(MSG_SAVE_FAIL);
    		}
    	}else {
    		CommonConfigs.PIGPEN_LIST = null;
    		handler.sendEmptyMessage(MSG_SAVE_FAIL);
        }
	}
	/**
	 * <p>检查网络状态</p>
	 */
	public boolean isOnLine() {
		// Returns false and shows a connection toast when NetworkUtil reports no connection.
		// Callers show no message of their own for this case.
		boolean flag = true;
		if (!NetworkUtil.checkNetConn(this)) {
			flag = false;
			ToastUtil.showToast(this, "网络未连接,请检查网络配置!");
		}
		return flag;
	}

	/**
	 * <p><b>显示查询进度</b></p>
	 */
	void showSearchLoadingDialog() {
		// Kept in progressDialog so hideSaveLoadingDialog can dismiss it when the next message is
		// handled.
		progressDialog = DialogUtil.dialogProgress(this, "正在查询人员数据,请稍候...");
	}

	/**
	 * <p><b>隐藏进度</b></p>
	 */
	void hideSaveLoadingDialog() {
		// Dismisses only a dialog that exists and is showing, so calling it with no dialog does
		// nothing.
		if (this != null && progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

}
