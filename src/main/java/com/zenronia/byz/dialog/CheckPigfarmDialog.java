/*
 * Shows a dialog listing pig farms the user can switch to, first filled from a caller-supplied map
 * of JSON objects and later replaced by server search results. When the app is not offline, the
 * constructor requests two lists that fill two drop-down popups. Picking from the first popup
 * narrows the second list through FATHER_ID. A pick from either popup, or a pause after typing in
 * the search box, sends a farm search. Every request sends the same CheckPigfarmBean, refilled
 * from the search text and user id just before sending. Tapping a farm passes its JSON to
 * MainActivity or restarts MainActivity with it, depending on mode.
 */
package com.zenronia.byz.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.ListPopupWindow;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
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
import com.zenronia.byz.activity.MainActivity;
import com.zenronia.byz.adapter.CheckPigfarmAdapter;
import com.zenronia.byz.model.CheckPigfarmBean;
import com.zenronia.byz.model.LoginInformationBean;
import com.zenronia.byz.model.PlanManageBean;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.SharedPreferencesUtil;
import com.zenronia.byz.util.TerminalUtil;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.view.ClearWriteEditText;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckPigfarmDialog extends Dialog implements View.OnClickListener {
	/**
	 * Hosting activity; it is used for requests and toasts, cast to MainActivity in mode 0, and
	 * finished after a selection in mode 1.
	 */
	Activity ctx;
    private LinearLayout seach_content;
	/**
	 * Selects the row-click path: 0 hands the farm to the hosting MainActivity, 1 restarts
	 * MainActivity. The confirm button finishes the host only in mode 0.
	 */
	int mode;
	/**
	 * Created with the dialog; it only delays and cancels the debounced search.
	 */
	private Handler handler = new Handler();
	CheckPigfarmAdapter adapter;
    /**
     * Keys run 0..size-1 in the same order as pigfarmList, because a row click looks up the farm
     * JSON by list position.
     */
    HashMap<Integer, Object> hashMap = new HashMap<Integer, Object>();
    private List<LoginInformationBean> pigfarmList;
    private ListPopupWindow popupWindow1 ;
    private ListPopupWindow popupWindow2;
    TextView tv_confirm;
    /**
     * Shared request body. Search text, user id and the two spinner picks all write into it, so
     * each request carries whatever state it holds at send time.
     */
    CheckPigfarmBean bean;
    /**
     * Parsed popup entries; the popup click handlers index these by position, so they must match
     * the adapter built from them.
     */
    private List<PlanManageBean> airList1;
    private List<PlanManageBean> airList2;
    private TextView spinner1;
    private TextView spinner2;
    private ClearWriteEditText edit_search;
    ListView listView;
    private List<String> strings;
    /**
     * Trimmed text before and after an edit; a search is scheduled only when these differ.
     */
    private String beforeString, afterString;
    /**
     * Kept as a single instance so removeCallbacks can cancel the pending search before a new one
     * is posted.
     */
    private Runnable delayRunnable = new Runnable() {
        @Override
        public void run() {
            search();
        }
    };

	public CheckPigfarmDialog(Activity context, int theme,
			HashMap<Integer, Object> mhashMap, int mode) {
		super(context, theme);
		ctx = context;
		this.mode = mode;
		// Entries are copied into this dialog's own map, so handleRsp clearing it later does not
		// empty the caller's map (the JSON objects themselves are shared).
		hashMap.clear();
	    hashMap.putAll(mhashMap);
		setContentView(R.layout.check_pigfarm_dialog);
        bean = new CheckPigfarmBean();
        seach_content = (LinearLayout) findViewById(R.id.seach_content);
		tv_confirm = (TextView) findViewById(R.id.tv_confirm);
		spinner1=(TextView) findViewById(R.id.spinner1);
        spinner2=(TextView) findViewById(R.id.spinner2);
		edit_search = (ClearWriteEditText) findViewById(R.id.edit_search);

        // In offline mode the search area is hidden and no drop-down data is requested, so both
        // popups stay null.
        if (MyApplication.getInstance().isOffline())
        {
            seach_content.setVisibility(View.GONE);
            edit_search.setVisibility(View.GONE);
        }else {
            seach_content.setVisibility(View.VISIBLE);
            edit_search.setVisibility(View.VISIBLE);
            // isOnLine shows a toast and returns false without network; in that case neither popup
            // list is fetched.
            if (isOnLine()) {
                NetRequestUtil.makeJSONArrayHttpRequest("http://api.example:9999/control//login/selectPianqu",
                        makeSearchRequestData(makeSearchRequestBody()), searchRspListener1,
                        errorListener, ctx);
                NetRequestUtil.makeJSONArrayHttpRequest("http://api.example:9999/control//login/selectfengongsi",
                        makeSearchRequestData(makeSearchRequestBody()), searchRspListener2,
                        errorListener, ctx);
            }
        }
        // The popup exists only after its list response arrives; taps before then do nothing.
        spinner1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow1 != null) {
                    popupWindow1.show();
                }
            }
        });
        spinner2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow2 != null) {
                    popupWindow2.show();
                }
            }
        });

		tv_confirm.setOnClickListener(this);
		listView = (ListView) findViewById(R.id.listview);
		pigfarmList = new ArrayList<LoginInformationBean>();
		pigfarmList.clear();
		adapter = new CheckPigfarmAdapter(context);
		listView.setAdapter(adapter);
		// Requires the caller's keys to be 0..size-1 with JSONObject values, read in key order so
		// list rows line up with map keys.
		for(int i=0;i<hashMap.size();i++){
		    JSONObject jsonObject = (JSONObject)hashMap.get(i);
			LoginInformationBean bean = new LoginInformationBean();
			bean.setPigfarm(jsonObject.optString("pigfarm"));
			bean.setAmount1(jsonObject.optString("amount1"));
			bean.setAmount2(jsonObject.optString("amount2"));
			pigfarmList.add(bean);
		}
		adapter.addDatas(pigfarmList, true);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Works because pigfarmList was built by walking the map keys 0..size-1, so row
				// position equals map key.
				JSONObject jsonObject = (JSONObject) hashMap.get(position);
				// Mode 0 assumes ctx is a MainActivity and passes the farm JSON to it directly.
				if (mode == 0) {
					((MainActivity) ctx).userInfoadd(jsonObject);
				}
				// With a live MainActivity, a new MainActivity is started in a cleared task
				// carrying the farm JSON, the existing instance also receives it, and the host is
				// finished.
				if (mode == 1){
					if (MainActivity.instance != null) {

						String object = jsonObject.toString();
						Intent intent = new Intent(ctx,MainActivity.class); 
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
						intent.putExtra("object", object);
				        ctx.startActivity(intent);
						MainActivity.instance.userInfoadd(jsonObject);
						ctx.finish();
					} 
					else {
							String object = jsonObject.toString();
							Intent intent = new Intent(ctx,MainActivity.class); 
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
							intent.putExtra("islogin", "2");
							intent.putExtra("object", object);
							intent.putExtra("isLeader", true);
					        ctx.startActivity(intent);
		
							String isAddPigFarm = jsonObject.optString("is_add_pig_info");
							String isAddPigPen = jsonObject.optString("is_add_pig_pen_info");
							String userId = jsonObject.optString("user_id");
							String pk_pig_farmString = jsonObject.optString("pk_pigfarm");
							String nikeName=jsonObject.optString("nikename");
							String userName=jsonObject.optString("username");
							String pigfarm=jsonObject.optString("pigfarm");
							String url=jsonObject.optString("url");
							String districtName=jsonObject.optString("districtName");
							// 没有role时默认为"-1"
							String role;
							if (jsonObject.optString("role").equals("")
									|| jsonObject.optString("role") == null) {
								role = "-1";
							} else {
								role = jsonObject.optString("role");
							}
							putLoginPref(userId, pk_pig_farmString, role,nikeName,
									userName,url,isAddPigFarm,pigfarm,districtName);
							ctx.finish();
					}
	
				}
				// Runs on every row selection in any mode, just before the dialog closes.
				CommonConfigs.SOWNO="";
				dismiss();
			}
		});

        // Debounce: each change cancels the pending search, and a new one is posted 800 ms after
        // the edit. Typing "a" then "b" within 800 ms leaves only the search for "ab".
        edit_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (ctx != null && delayRunnable != null) {
                    handler.removeCallbacks(delayRunnable);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                beforeString = edit_search.getText().toString().trim();
            }

            @Override
            public void afterTextChanged(Editable s) {
                afterString = edit_search.getText().toString().trim();
                if (ctx != null && !afterString.equals(beforeString)) {
                    handler.postDelayed(delayRunnable, 800);
                }
            }
        });

	}

    /**
     * Writes the chosen farm's login data to three places: the MyApplication instance, the
     * "user_login_info" preferences, and the static CommonConfigs fields. pigfarm and districtName
     * go only to the application object.
     */
    public  void  putLoginPref(String userId,String pk_pig_farm,String role,String nike_name,String userName,String url,String register_pigfarm,String pigfarm,String districtName) {
        MyApplication application = ((MyApplication)ctx.getApplication());
        application.setUserId(userId);
        application.setPk_pigfarm(pk_pig_farm);
        application.setRole(role);
        application.setNikeName(nike_name);
        application.setUserName(userName);
        application.setUrl(url);
        application.setIsAddPigFarm(register_pigfarm);
        application.setImei(TerminalUtil.getImei(ctx));
        application.setPigfarm(pigfarm);
        application.setDistrictName(districtName);

        // Only part of the values are stored in preferences: user id, farm key, role, nickname,
        // user name, icon url and register flag.
        SharedPreferencesUtil sp = new SharedPreferencesUtil(ctx,
                "user_login_info");
        sp.putString("user_id_key", userId);
        sp.putString("pk_pig_farm_key", pk_pig_farm);
        sp.putString("role_key", role);
        sp.putString("nike_name_key", nike_name);
        sp.putString("user_name_key", userName);
        sp.putString(CommonConfigs.USER_ICON_URL, url);
        sp.putString("register_pigfarm_key", register_pigfarm);
        sp.commit();

        CommonConfigs.USER_ID = userId;
        CommonConfigs.PK_PIG_FARM = pk_pig_farm;
        CommonConfigs.USER_NAME = userName;
        CommonConfigs.IS_REGISTER_PIGFARM = register_pigfarm;
        // Role is parsed as an int only when non-empty, so it must be numeric then. The caller's
        // default "-1" parses to -1, and a non-numeric role would throw NumberFormatException.
        if (!role.equals("")) {
            CommonConfigs.ROLE = Integer.parseInt(role);
        }
        CommonConfigs.imei = TerminalUtil.getImei(ctx);
        CommonConfigs.NIKE_NAME=nike_name;
        CommonConfigs.USER_ICON_URL=url;
    }
	/**
	 * Confirm closes the dialog and, in mode 0, also finishes the hosting activity.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_confirm:
			dismiss();
			if (mode == 0) {
				ctx.finish();
			}
			break;

		default:
			break;
		}
	}
    /**
     * 搜索猪场结果的回调
     */
    private Response.Listener<JSONArray> searchRspListener = new Response.Listener<JSONArray>() {
        @Override
        public void onResponse(JSONArray responseArray) {
            if (responseArray != null) {
                String str = responseArray.toString();
                System.out.println("String str=" + str);
                JSONArray array = null;
                JSONObject headJsonObject = null;
                try {
                    array = new JSONArray(str);
                    // 获得返回结果中的header
                    headJsonObject = array.optJSONObject(0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ResponceHeader responceHeader = new Gson().fromJson(
                        headJsonObject.toString(), ResponceHeader.class);
                // 根据服务器返回的错误码执行相应的操作
                if (responceHeader.getRspCode().equals("0000")) {
                    JSONObject jsonObject = array.optJSONObject(1);
                    handleRsp(jsonObject);
                    if (!responceHeader.getRspDesc().equals("")) { // 给响应信息提供文字提示
                        ToastUtil.showToast(ctx,
                                responceHeader.getRspDesc());
                    }

                } else { // 其它错误,提示错误信息
                    ToastUtil.showToast(ctx, responceHeader.getRspDesc());
                }
            }
        }
    };
    /**
     * Handles the first drop-down list: each "data" entry's DISTRICT_NAME becomes a popup row, in
     * the same order as airList1. Responses whose code is not "0000" are ignored without a toast.
     */
    private Response.Listener<JSONArray> searchRspListener1 = new Response.Listener<JSONArray>() {
        @Override
        public void onResponse(JSONArray responseArray) {
            if (responseArray != null) {
                String str = responseArray.toString();
                System.out.println("String str=" + str);
                JSONArray array = null;
                JSONObject headJsonObject = null;
                try {
                    array = new JSONArray(str);
                    // 获得返回结果中的header
                    headJsonObject = array.optJSONObject(0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ResponceHeader responceHeader = new Gson().fromJson(
                        headJsonObject.toString(), ResponceHeader.class);
                // 根据服务器返回的错误码执行相应的操作
                if (responceHeader.getRspCode().equals("0000")) {
                    JSONObject jsonObject = array.optJSONObject(1);
                    if (jsonObject != null) {

                        Type listType = new TypeToken<List<PlanManageBean>>() {
                        }.getType();
                        airList1 = new Gson().fromJson(jsonObject.optJSONArray("data")
                                .toString(), listType);
                        ArrayList<String> liststr = new ArrayList<String>();
                        if (airList1.size() != 0) {
                            for (int i = 0; i < airList1.size(); i++) {
                                liststr.add(airList1.get(i).DISTRICT_NAME);
                            }
                        }
                        // A new popup replaces the old one on every response, so the spinner
                        // always shows the latest list.
                        popupWindow1 = new ListPopupWindow(ctx);
                        popupWindow1.setAdapter(new ArrayAdapter<String>(ctx,
                                android.R.layout.simple_list_item_1, liststr));
                        popupWindow1.setAnchorView(spinner1);
                        popupWindow1.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                        Window dialogWindow = getWindow();
                        dialogWindow.getAttributes();
                        DisplayMetrics dm = new DisplayMetrics();
                        ctx.getWindowManager().getDefaultDisplay().getMetrics(dm);
                        // Height is 35% of the screen height, e.g. 1920 px * 0.7 / 2 = 672 px.
                        popupWindow1.setHeight((int) (dm.heightPixels * 0.7 / 2));
                        popupWindow1.setModal(true);
                        // Picking a first-level entry clears the second spinner and bean.ID, so a
                        // stale second-level choice no longer filters. It then sets FATHER_ID,
                        // refetches the second list (which rebuilds popupWindow2) and sends a farm
                        // search at once.
                        popupWindow1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                spinner1.setText(airList1.get(position).DISTRICT_NAME);
                                spinner2.setText("");
                                bean.ID = "";
                                bean.FATHER_ID = airList1.get(position).ID;
                                NetRequestUtil.makeJSONArrayHttpRequest("http://api.example:9999/control//login/selectfengongsi",
                                        makeSearchRequestData(makeSearchRequestBody()), searchRspListener2,
                                        errorListener, ctx);
                                search();
                                popupWindow1.dismiss();
                            }
                        });
                    }

                }
            }
        }
    };
    /**
     * Same flow as searchRspListener1, for the second drop-down. Its entries come from the request
     * carrying the current FATHER_ID.
     */
    private Response.Listener<JSONArray> searchRspListener2 = new Response.Listener<JSONArray>() {
        @Override
        public void onResponse(JSONArray responseArray) {
            if (responseArray != null) {
                String str = responseArray.toString();
                System.out.println("String str=" + str);
                JSONArray array = null;
                JSONObject headJsonObject = null;
                try {
                    array = new JSONArray(str);
                    // 获得返回结果中的header
                    headJsonObject = array.optJSONObject(0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ResponceHeader responceHeader = new Gson().fromJson(
                        headJsonObject.toString(), ResponceHeader.class);
                // 根据服务器返回的错误码执行相应的操作
                if (responceHeader.getRspCode().equals("0000")) {
                    JSONObject jsonObject = array.optJSONObject(1);
                    if (jsonObject != null) {

                        Type listType = new TypeToken<List<PlanManageBean>>() {
                        }.getType();
                        airList2 = new Gson().fromJson(jsonObject.optJSONArray("data")
                                .toString(), listType);
                        ArrayList<String> liststr = new ArrayList<String>();
                        if (airList2.size() != 0) {
                            for (int i = 0; i < airList2.size(); i++) {
                                liststr.add(airList2.get(i).DISTRICT_NAME);
                            }
                        }
                        popupWindow2 = new ListPopupWindow(ctx);
                        popupWindow2.setAdapter(new ArrayAdapter<String>(ctx,
                                android.R.layout.simple_list_item_1, liststr));
                        popupWindow2.setAnchorView(spinner2);
                        popupWindow2.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                        Window dialogWindow = getWindow();
                        dialogWindow.getAttributes();
                        DisplayMetrics dm = new DisplayMetrics();
                        ctx.getWindowManager().getDefaultDisplay().getMetrics(dm);
                        popupWindow2.setHeight((int) (dm.heightPixels * 0.7 / 2));
                        popupWindow2.setModal(true);
                        popupWindow2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                // The chosen entry's ID goes to both the spinner tag and bean.ID,
                                // so this and later searches are filtered by it.
                                spinner2.setText(airList2.get(position).DISTRICT_NAME);
                                spinner2.setTag(airList2.get(position).ID);
                                bean.ID = airList2.get(position).ID;
                                search();
                                popupWindow2.dismiss();
                            }
                        });
                    }

                }
            }
        }
    };
    /**
     * Shared by all four requests; failures are passed to HandleResponse with this dialog's
     * activity.
     */
    private Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            HandleResponse.handleErroResponse(error, ctx);
        }
    };
	/**
	 * 搜索数据
	 */
	void search() {
		// Without network this returns after isOnLine's toast. Otherwise the body is rebuilt from
		// the current search text, keeping any spinner picks already stored in bean.
		if (!isOnLine()) {
			return;
		}
		NetRequestUtil.makeJSONArrayHttpRequest("http://api.example:9999/control//login/selectPigfarm",
				makeSearchRequestData(makeSearchRequestBody()), searchRspListener,
				errorListener, ctx);

	}
    /**
     * 判断网络是否处于联网状态
     */
    boolean isOnLine() {
        // Has a side effect: a toast is shown every time the check fails.
        if (!NetworkUtil.checkNetConn(ctx)) {
            ToastUtil.showToast(ctx, "网络未连接,请检查网络配置!");
            return false;
        }
        return true;
    }

    /**
     * 组装搜索数据请求数据
     *
     * @return json格式的请求数据
     */
    String makeSearchRequestData(CheckPigfarmBean bean) {
        Collection<Object> sendList = new ArrayList<Object>();
        // 组装请求头
        sendList.add(makeRequestHead());

        // 组装请求体
        sendList.add(bean);

        Gson gson = new Gson();
        return gson.toJson(sendList);
    }

    /**
     * 制作请求报文的请求报头部分
     */
    RequestHeader makeRequestHead() {
        // Only the IMEI is filled; the other header fields are sent as empty strings.
        RequestHeader requestHeaderBean = new RequestHeader();
        requestHeaderBean.imei = ((MyApplication) ctx.getApplicationContext())
                .getImei();
        requestHeaderBean.reqCode = "";
        requestHeaderBean.reqTime = "";
        requestHeaderBean.tokenId = "";
        requestHeaderBean.transactionId = "";
        return requestHeaderBean;
    }

    /**
     * 设置搜索数据请求数据
     *
     * @return 搜索请求的请求体
     */
    CheckPigfarmBean makeSearchRequestBody() {
        bean.FARMNAME=edit_search.getText().toString().trim();
        bean.USERID =((MyApplication)ctx.getApplication()).getUserId_2();
        return bean;
    }

    /**
     * 处理服务器返回的数据
     *
     * @param jsonObject
     */
    void handleRsp(JSONObject jsonObject) {
        if (jsonObject != null) {
            int j=0;
            hashMap.clear();
            try {
                JSONArray jsonArray = jsonObject.optJSONArray("data");
                for (int i =0 ;i<jsonArray.length();i++){
                    JSONObject jsonObject2 = jsonArray.optJSONObject(i);
                    if (jsonObject2.has("pk_pigfarm") && !(jsonObject2.get("pk_pigfarm")==null || jsonObject2.get("pk_pigfarm").equals(""))){
                        hashMap.put(j, jsonObject2);
                        j++;
                    }
                }
                pigfarmList.clear();
                for (int i = 0; i < hashMap.size(); i++) {
                        JSONObject jsonObject1 = (JSONObject) hashMap.get(i);
                        LoginInformationBean bean1 = new LoginInformationBean();
                        bean1.setPigfarm(jsonObject1.optString("pigfarm"));
                        bean1.setAmount1(jsonObject1.optString("amount1"));
                        bean1.setAmount2(jsonObject1.optString("amount2"));
                        pigfarmList.add(bean1);
                    }
                adapter.addDatas(pigfarmList, true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        }
    }
