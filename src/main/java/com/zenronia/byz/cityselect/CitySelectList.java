/*
 * Lets the user pick a city from a list and returns its name to the caller under "cityname" with
 * RESULT_OK. onCreate wires the list and then calls searchcity. If CommonConfigs.CITY_LIST already
 * holds cities, searchcity shows them through the handler. If the cache is empty and a connection
 * exists, it requests the list from the server using the body built by makeRequestData. The
 * success listener parses the reply, stores the cities in that shared cache and shows them, while
 * the error listener passes the error to HandleResponse. Whichever listener runs closes the
 * progress dialog opened before the request.
 */
package com.zenronia.byz.cityselect;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velmetia.example.volley.HandleResponse;
import com.velmetia.example.volley.NetRequestUtil;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.adapter.CityDataAdapter;
import com.zenronia.byz.model.CityBean;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.util.AESClientUtil;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 城市选择：列出城市，点击后以 "cityname" 返回所选城市名。城市列表缓存在 CommonConfigs.CITY_LIST。
 */
public class CitySelectList extends Activity {
    final int LOAD_CITY_MSG = 0;
    Activity ctx;
    ListView listView;
    CityDataAdapter adapter;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.city_dialog);
        this.ctx = this;
        listView = (ListView) findViewById(R.id.listview);
        adapter = new CityDataAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position indexes the cache directly, so the rows shown must be
                // CITY_LIST in the same order. Both loading paths keep this by filling the adapter
                // from that list.
                CityBean cityBean = CommonConfigs.CITY_LIST.get(position);
                Intent intent = new Intent();
                intent.putExtra("cityname", cityBean.name);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        searchcity();
    }

    /**
     * A cache holding at least one city is reused. A null or empty cache triggers a server request
     * when there is a connection.
     */
    private void searchcity() {
        if (CommonConfigs.CITY_LIST != null && CommonConfigs.CITY_LIST.size() > 0) {
            handler.sendEmptyMessage(LOAD_CITY_MSG);
        } else {
            if (!isOnLine()) {
                // Offline with an empty cache, the list stays empty after the toast from isOnLine.
                return;
            }
            showProgress();
            NetRequestUtil.makeJSONArrayHttpRequest("http://api.example:9998/zb-mobile/getAreaList.do", makeRequestData(), rspListener, errorListener, ctx);
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case LOAD_CITY_MSG:
                    adapter.addDatas(CommonConfigs.CITY_LIST, true);
                    break;
            }
        }
    };

    /**
     * The body is a one-element JSON array holding the serialized request header.
     */
    String makeRequestData() {
        List<Object> list = new ArrayList<Object>();
        RequestHeader head = makeRequestHead();
        list.add(head);
        String data = new Gson().toJson(list);
        return data;
    }

    RequestHeader makeRequestHead() {
        RequestHeader head = new RequestHeader();
        MyApplication app = (MyApplication) ctx.getApplicationContext();
        head.imei = app.getImei();
        // The signature is built from the user id and the current time in milliseconds.
        // transactionId, reqCode and tokenId are sent as empty strings.
        head.asign = AESClientUtil.genSign((CommonConfigs.USER_ID), String.valueOf(System.currentTimeMillis()));
        head.transactionId = "";
        head.reqCode = "";
        head.reqTime = String.valueOf(System.currentTimeMillis());
        head.userId = CommonConfigs.USER_ID;
        head.tokenId = "";
        return head;
    }

    private Response.Listener<JSONArray> rspListener = new Response.Listener<JSONArray>() {
        @Override
        public void onResponse(JSONArray response) {
            stopProgress();
            if (response != null) {
                String str = response.toString();
                System.out.println("String str=" + str);
                JSONArray jsonArray = null;
                JSONObject headJsonObject = null;
                try {
                    // The reply is read as an array. Element 0 is the header, whose rspCode must
                    // be "0000". Element 1 is the body, whose "data" array holds the cities. Any
                    // other code leaves both the list and the cache unchanged.
                    jsonArray = new JSONArray(response.toString());
                    headJsonObject = jsonArray.optJSONObject(0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ResponceHeader responceHeader = new Gson().fromJson(headJsonObject.toString(), ResponceHeader.class);
                if (responceHeader.getRspCode().equals("0000")) {
                    JSONObject body = jsonArray.optJSONObject(1);

                    JSONArray cityArray = body.optJSONArray("data");
                    Type type = new TypeToken<List<CityBean>>() {
                    }.getType();

                    // If the body has no "data" array, String.valueOf gives "null", Gson returns
                    // null and handleSearchCity keeps the old cache.
                    List<CityBean> data = new Gson().fromJson(String.valueOf(cityArray), type);
                    handleSearchCity(data);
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

    void handleSearchCity(List<CityBean> list) {
        if (list != null) {
            // The fetched list becomes the shared cache, so later openings of this screen take the
            // handler path and skip the request.
            CommonConfigs.CITY_LIST = list;
            adapter.addDatas(CommonConfigs.CITY_LIST, true);
        }
    }

    boolean isOnLine() {
        // When offline, this shows a toast and returns false, so the caller sends no request.
        if (!NetworkUtil.checkNetConn(ctx)) {
            ToastUtil.showToast(ctx, "网络未连接,请检查网络配置!");
            return false;
        }
        return true;
    }

    private void showProgress() {
        progressDialog = ProgressDialog.show(ctx, "", ctx.getResources()
                .getString(R.string.loading));
    }

    private void stopProgress() {
        // This is only called from the request listeners, which run after showProgress has set
        // progressDialog. The cache path never opens a dialog and never reaches here.
        progressDialog.cancel();
    }
}
