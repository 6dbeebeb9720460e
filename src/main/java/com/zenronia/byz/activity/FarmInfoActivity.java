/*
 * Lets the user view and edit the farm's address, city and coordinates, loading the stored values
 * from the server when the screen opens and posting them back on save. initView wires the views
 * and starts the query; its response fills the form and the shared UserBean. The Baidu location
 * listener, registered in onStart and removed in onStop, can overwrite address, city and
 * coordinates with a fresh fix. The city picker returns through onActivityResult. Saving validates
 * the form, then sends the same header-plus-bean array the query uses, so the bean is the single
 * source for what gets stored.
 */
package com.zenronia.byz.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.google.gson.Gson;
import com.velmetia.example.volley.HandleResponse;
import com.velmetia.example.volley.NetRequestUtil;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.cityselect.CitySelectList;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.model.UserBean;
import com.zenronia.byz.opensource.baidumap.LocationService;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.util.UtilsStyle;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 猪场地址
 */
@SuppressLint("NewApi")
public class FarmInfoActivity extends FragmentActivity implements View.OnClickListener
{
	/**
	 * Unused message codes; the handlers here don't read them.
	 */
	final int MSG_SEARCH_SUCCESS = 1;

	final int MSG_SEARCH_FAIL = 2;
	
	ProgressDialog  progressDialog;
	
	/**
	 * Shared request body: makeSearchRequestBody sends it, while handlerSearch, the location
	 * listener and isDataCorrect all write into it, so the latest writer decides what save
	 * uploads.
	 */
	UserBean bean;
	
    private EditText mEditTextCityName;
    LinearLayout linear_city;

	private EditText mEditTextUserLkadr;
	
	private TextView tv_loca;
	
	LocationService locationService;
	
	
	/**
	 * 获取位置信息
	 */
	private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {
		@Override
		public void onReceiveLocation(BDLocation location) {

			// A null fix or a server-error type leaves the form and the bean untouched and shows
			// no toast.
			if (location != null && location.getLocType() != BDLocation.TypeServerError) {
				// 缓存到全局变量供其它模块调用
				((MyApplication) getApplication()).setLat(location.getLatitude());
				((MyApplication) getApplication()).setLon(location.getLongitude());

				Double mlat = location.getLatitude();
				Double mlon = location.getLongitude();
				
				bean.setLat(String.valueOf(location.getLatitude()));
				bean.setLnt(String.valueOf(location.getLongitude()));

				// A null address becomes "", so the global address and the edit text never receive
				// null.
				String mlocation = location.getAddrStr() == null ? "" : location.getAddrStr();
				((MyApplication) getApplication()).setAddress(mlocation);

				if (mlocation != null && mEditTextUserLkadr != null) {
					mEditTextUserLkadr.setText(mlocation);
				}

				// 获取所在城市
				String mcityName = location.getCity();
				if (mcityName != null && !mcityName.equals("")) {
					// Strips every 市 character before showing and storing the city name.
					mcityName = mcityName.replace("市", "");
					if (mEditTextCityName != null) {
						mEditTextCityName.setText(mcityName);
					}
				} else {
					if (mEditTextCityName != null) {
						mEditTextCityName.setText("");
					}
				}
				((MyApplication) getApplication()).setCityName(mcityName);
				
				// Success needs a non-empty address and coordinates whose text differs from
				// "4.9E-324", the string form of Double.MIN_VALUE; otherwise the failure toast
				// suggests WiFi.
				if (mlocation!=null&&!mlocation.equals("")&&!String.valueOf(mlat).equals("4.9E-324")&&!String.valueOf(mlon).equals("4.9E-324")) {
					ToastUtil.showToast(FarmInfoActivity.this, "定位成功!");
				}
				else {
					ToastUtil.showToast(FarmInfoActivity.this, "定位失败，建议连接WiFi进行定位");
				}
			}
		}
	};
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.farm_info);
        
        UtilsStyle.setTranslateStatusBar(this);

        initView();
    }

    void initView()
    {
		bean = new UserBean();
		
		TextView title = (TextView)this.findViewById(R.id.tv_title);

		mEditTextUserLkadr=(EditText)this.findViewById(R.id.editText_lkadr);
		mEditTextCityName=(EditText)this.findViewById(R.id.editText_city);
		linear_city = (LinearLayout)this.findViewById(R.id.linear_city);
		
		ImageButton ibBack=(ImageButton)this.findViewById(R.id.ib_back);
		TextView home=(TextView)this.findViewById(R.id.ib_home);
		home.setText("保存");
		tv_loca = (TextView) findViewById(R.id.tv_loca);
		
		ibBack.setOnClickListener(this);
		home.setOnClickListener(this);
		linear_city.setOnClickListener(this);
		mEditTextCityName.setOnClickListener(this);
		title.setText("猪场地址");

    	// The query starts as soon as the views exist, so its response may arrive before or after
    	// the first location fix, and whichever lands later wins.
    	search();
    }
    
    @Override
	protected void onStart() {
		super.onStart();
		// 获取定位服务
		locationService = ((MyApplication) getApplication()).locationService;
		// 注册监听
		locationService.registerListener(mListener);
		locationService.setLocationOption(locationService.getDefaultLocationClientOption());

		// 点击重新定位
		tv_loca.setOnClickListener(new View.OnClickListener() {  
			@Override   
			public void onClick(View v) {  
				// Stopping before starting forces a new request rather than relying on a running
				// session.
				locationService.stop();  
				locationService.start();  
			}  
		}); 
	}
    
    @Override
	protected void onStop() {
		// Pairs with onStart so the listener is not called while the screen is hidden.
		locationService.unregisterListener(mListener);
		locationService.stop();
		super.onStop();
	}
    
    private void showProgress()
    {
    	progressDialog = ProgressDialog.show(this, "", this.getResources().getString(R.string.loading));
    }

    private void stopProgress()
    {
    	// Guards the case where stopProgress runs before any dialog was shown.
    	if(progressDialog != null)
    	{
    		progressDialog.cancel();
    	}
    }
    
    void citySelect()
	 {
		Intent i = new Intent(this,CitySelectList.class);
		i.putExtra("current_city", mEditTextCityName.getText().toString());
		// Request code 2 is the value onActivityResult checks for the picked city.
		startActivityForResult(i,2);
		   // Build.VERSION.SDK is a string, so it is parsed to an int before the API-level
		   // comparison.
		   if(Integer.valueOf(android.os.Build.VERSION.SDK).intValue()>=5)
		   {
			   	 this.overridePendingTransition(R.anim.zoomin,R.anim.zoomout);
	         }  
	 }
    
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// A null intent, such as when the picker is closed without a choice, keeps the current
		// city.
		if ((requestCode == 2) && (data != null)) {
			final String cityname = data.getStringExtra("cityname");
			// The handler is bound to the calling thread's looper, so setText runs on a later
			// message instead of inside this callback.
			Handler handler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					mEditTextCityName.setText(cityname);
				}

			};
			handler.sendEmptyMessage(0);

		}
	}

    public boolean isOnLine()
    {
   	 boolean flag=true;
   	 // When offline the caller returns before showing progress, so no dialog is left open.
   	 if(!NetworkUtil.checkNetConn(this))
 		{
   		 flag=false;
        ToastUtil.showToast(this,"网络未连接,请检查网络配置!");
        
        }
   	 return flag;
    }
    
    void search()
    {
     if (!isOnLine()) {
    	 return;
     }
     showProgress();
     String urlString = "http://farmapp.example:9999/control//selectpigfarminfo";
     // Success goes to searchRspListener and any network error to errorListener; both close the
     // progress dialog.
     NetRequestUtil.makeJSONArrayHttpRequest(urlString, makeSearchRequestData(), searchRspListener, 
        		errorListener, this);
    }

    private Response.Listener<JSONArray> searchRspListener = new Response.Listener<JSONArray>() {
        @Override
        public void onResponse(JSONArray response)
        {
        	stopProgress();
        	if(response != null)
      	  {
      		System.out.println("String str="+response.toString());
            JSONArray array = null;
            JSONObject object = null;

            try
            {
              // The server replies with a two-element array: index 0 is a header with rspCode and
              // rspDesc, index 1 holds the payload.
              array = new JSONArray(response.toString());
              object = array.optJSONObject(0);
            } catch (JSONException e)
            {
              e.printStackTrace();
            }
      		  
      		ResponceHeader rspHeader = new Gson().fromJson(object.toString(), ResponceHeader.class);
      		// Only code "0000" counts as success; any other code shows the server's description.
      		if(rspHeader.getRspCode().equals("0000"))
      		{

      			handlerSearch(array.optJSONObject(1));
      		}
      		else
      		{
      			ToastUtil.showToast(FarmInfoActivity.this, rspHeader.getRspDesc());
      		}
      	  }
        		
        }
    };
    
    /**
     * Checks in order city, address, latitude, longitude and stops at the first empty one with a
     * matching toast; for example an empty city returns false without checking the rest. Only when
     * all four pass are address and city copied into the bean.
     */
    boolean isDataCorrect()
    {
   	 boolean flag = false;
   	 
   	 String cityNameTemp= mEditTextCityName.getText().toString();
	  	String lkadrTemp=mEditTextUserLkadr.getText().toString();
	  	
 		if (null==cityNameTemp||"".equals(cityNameTemp)) {
   		 ToastUtil.showToast(this, "请录入所在城市");
		}
		else {
			if (null==lkadrTemp||"".equals(lkadrTemp)) {
		        ToastUtil.showToast(this, "请填写猪场地址");

			}
			else {
 		  		// Latitude and longitude come only from the bean, filled by the query or a
 		  		// location fix, not from any input field.
 		  		if (false==(null==bean.getLat()||"".equals(bean.getLat())))
				{
	 		  		if (false==(null==bean.getLnt()||"".equals(bean.getLnt())))
					{
	   			     bean.setLkadr(lkadrTemp);
		   			 bean.setCityName(cityNameTemp);
		   			 flag=true;
					}
	 		  		else {
			            ToastUtil.showToast(this, "请获取经度");

					}
				}
				else {
			      ToastUtil.showToast(this, "请获取纬度");

				}
			}
		}
    	return flag;
    }
    void save()
    {
     if (!isOnLine()) {
    	 return;
     }
     // Progress is shown before validation, so the failure branch must stop it.
     showProgress();
     if (isDataCorrect()==true) {
    	 String urlString="http://farmapp.example:9999/control//updatepigfarminfo";
         // Reuses the query's payload builder, so the body sent is the bean as updated by
         // isDataCorrect.
         NetRequestUtil.makeJSONArrayHttpRequest(urlString, makeSearchRequestData(), saveListener, 
 	        		errorListener, this);
	}
     else {
    	 stopProgress();
     }
     }
    
    private Response.Listener<JSONArray> saveListener = new Response.Listener<JSONArray>() {
        @Override
        public void onResponse(JSONArray response)
        {
        	stopProgress();
        	if(response != null)
      	  {
      		System.out.println("String str="+response.toString());
            JSONArray array = null;
            JSONObject object = null;

            try
            {
              array = new JSONArray(response.toString());
              object = array.optJSONObject(0);
            } catch (JSONException e)
            {
              e.printStackTrace();
            }
      		  
      		// Both result codes show rspDesc; the code only chooses between identical branches.
      		ResponceHeader rspHeader = new Gson().fromJson(object.toString(), ResponceHeader.class);
      		if(rspHeader.getRspCode().equals("0000"))
      		{
      			ToastUtil.showToast(FarmInfoActivity.this, rspHeader.getRspDesc());
      		}
      		else
      		{
      			ToastUtil.showToast(FarmInfoActivity.this, rspHeader.getRspDesc());
      		}
      	  }
        		
        }
    };
    
    private Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error)
        {
        	stopProgress();
        	// Error display is delegated to HandleResponse after the dialog is closed.
        	HandleResponse.handleErroResponse(error, FarmInfoActivity.this);
        }
    };

    public void back(View view)
    {
    	finish();
    }
    
    @SuppressLint("InlinedApi")
	@Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.ib_back:
                finish();
                break;
                
            case R.id.linear_city:
                citySelect();
              	break;
              	
            case R.id.editText_city:
                citySelect();
              	break;
              	
            case R.id.ib_home:
            	// With no break, control falls into default, which only breaks.
            	save();
            default:
                break;
        }
    }
    
    String makeSearchRequestData()
    {
    	Collection<Object> list = new ArrayList<Object>();
    	list.add(makeRequestHead());
    	list.add(makeSearchRequestBody());
    	
    	Gson gson = new Gson();
    	// Serialises a two-element JSON array, header first and bean second, matching the
    	// header-then-payload layout of the responses.
    	return gson.toJson(list);
    }
    RequestHeader makeRequestHead()
    {
    	RequestHeader transferHttpRequestHeader = new RequestHeader();
    	// Only the IMEI is filled; the other header fields are sent as empty strings.
    	transferHttpRequestHeader.imei = ((MyApplication)this.getApplicationContext()).getImei();
    	transferHttpRequestHeader.reqCode = "";
    	transferHttpRequestHeader.reqTime = "";
    	transferHttpRequestHeader.tokenId = "";
    	transferHttpRequestHeader.transactionId = "";
    	return transferHttpRequestHeader;
    }
    
    UserBean makeSearchRequestBody()
    {
      // The farm key from the application selects which farm's record the server reads or updates.
      bean.setPk_pig_farm(((MyApplication)getApplication()).getPk_pigfarm());
      
      
    	return bean;
    }
    
    void handlerSearch(JSONObject result)
    {
    	if (result == null) {
    		ToastUtil.showToast(this, "查询失败");
    		return;
    	}
    	JSONObject mObject = result.optJSONObject("data");
    	// optString yields "" for a missing key, so absent fields clear the form instead of
    	// throwing.
    	String LKADR = mObject.optString("LKADR");
    	String CITY_NAME = mObject.optString("CITY_NAME");
    	String LAT = mObject.optString("LAT");
    	String LNT = mObject.optString("LNT");
    	mEditTextUserLkadr.setText(LKADR);
    	mEditTextCityName.setText(CITY_NAME);
    	// Copying the loaded values into the bean keeps a later save from sending blank
    	// coordinates when no location fix arrives.
    	bean.setCityName(CITY_NAME);
    	bean.setLkadr(LKADR);
    	bean.setLat(LAT);
    	bean.setLnt(LNT);
    }
}
