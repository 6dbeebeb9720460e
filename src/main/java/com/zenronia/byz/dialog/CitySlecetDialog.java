/*
 * Shows a list of cities in a dialog and writes the tapped city's name into a TextView supplied by
 * the caller, then closes. The constructor sets up the list and calls searchcity. If the shared
 * CommonConfigs.CITY_LIST cache has entries, searchcity loads them through a Handler message. If
 * the cache is empty and the network is up, it posts a signed request containing only a header.
 * The JSON array response is parsed into CityBean objects, and handleSearchCity stores them back
 * into the shared cache, so later dialogs can skip the request. A ProgressDialog is shown before
 * the request, and the success or error listener cancels it, whichever one fires.
 */
package com.zenronia.byz.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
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

public class CitySlecetDialog extends Dialog {
    /**
     * The handler matches this what-code to load the cached list into the adapter.
     */
    final int LOAD_CITY_MSG = 0;
    Context ctx;
    ListView listView;
    CityDataAdapter adapter;
    ProgressDialog progressDialog;

    /**
     * theme is passed to Dialog, and cityTextView receives the chosen name. setContentView must
     * run before findViewById, or R.id.listview cannot be found in the dialog.
     */
    public CitySlecetDialog(Context context, int theme, final TextView cityTextView) {
        super(context, theme);
        setContentView(R.layout.city_dialog);
        this.ctx = context;
        listView = (ListView) findViewById(R.id.listview);
        adapter = new CityDataAdapter(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes CommonConfigs.CITY_LIST directly, so the adapter must show
                // that same list in the same order. handleSearchCity keeps the two in step by
                // assigning the cache before passing it to the adapter.
                CityBean cityBean = CommonConfigs.CITY_LIST.get(position);
                cityTextView.setText(cityBean.name);
                dismiss();
            }
        });
        // Runs last, so the adapter and the click listener already exist when data arrives.
        searchcity();
    }

    /**
     * A cache holding at least one city is reused. A null or empty cache triggers a server request
     * when the network is connected.
     */
    private void searchcity() {
        if (CommonConfigs.CITY_LIST != null && CommonConfigs.CITY_LIST.size() > 0) {
            // The message is queued on the handler's looper, so the adapter is filled after the
            // constructor returns rather than during it.
            handler.sendEmptyMessage(LOAD_CITY_MSG);
        } else {
            // isOnLine only shows a toast when offline. The check on the next line is what
            // actually stops the request.
            isOnLine();
            if (!NetworkUtil.checkNetConn(ctx)) {
                return;
            }
            showProgress();
            NetRequestUtil.makeJSONArrayHttpRequest("http://api.example:9998/zb-mobile/getAreaList.do", makeRequestData(), rspListener, errorListener, ctx);
        }
    }

    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * builds the dialog.
     */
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
     * Serialises a one-element JSON array that holds only the header; the city list request has no
     * body element.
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
        // The sign is built from CommonConfigs.USER_ID and the current time in milliseconds as a
        // string; reqTime below takes its own reading of the clock.
        head.asign = AESClientUtil.genSign((CommonConfigs.USER_ID), String.valueOf(System.currentTimeMillis()));
        head.transactionId = "";
        head.reqCode = "";
        head.reqTime = String.valueOf(System.currentTimeMillis());
        head.userId = CommonConfigs.USER_ID;
        head.tokenId = "";
        return head;
    }

    /**
     * The response is read as [header, body]. Element 0 becomes a ResponceHeader, and only when
     * its rspCode equals "0000" is the "data" array of element 1 converted to a List<CityBean>.
     */
    private Response.Listener<JSONArray> rspListener = new Response.Listener<JSONArray>() {
        @Override
        public void onResponse(JSONArray response) {
            // Cancelled first, so the spinner closes even when the rspCode check does not pass.
            stopProgress();
            if (response != null) {
                String str = response.toString();
                System.out.println("String str=" + str);
                JSONArray jsonArray = null;
                JSONObject headJsonObject = null;
                try {
                    jsonArray = new JSONArray(response.toString());
                    headJsonObject = jsonArray.optJSONObject(0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ResponceHeader responceHeader = new Gson().fromJson(headJsonObject.toString(), ResponceHeader.class);
                if (responceHeader.getRspCode().equals("0000")) {
                    JSONObject body = jsonArray.optJSONObject(1);

                    JSONArray consultList = body.optJSONArray("data");
                    Type type = new TypeToken<List<CityBean>>() {
                    }.getType();

                    // String.valueOf turns the array back into JSON text for Gson. A missing
                    // "data" key gives the text "null", which Gson parses to a null list that
                    // handleSearchCity ignores.
                    List<CityBean> data = new Gson().fromJson(String.valueOf(consultList), type);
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

    /**
     * A null list leaves both the cache and the adapter unchanged. A non-null list replaces the
     * shared cache even when it is empty, and searchcity treats a size of 0 as empty, so the next
     * dialog requests again.
     */
    void handleSearchCity(List<CityBean> list) {
        if (list != null) {
            CommonConfigs.CITY_LIST = list;
            adapter.addDatas(CommonConfigs.CITY_LIST, true);
        }
    }

    void isOnLine() {
        if (!NetworkUtil.checkNetConn(ctx)) {
            ToastUtil.showToast(ctx, "网络未连接,请检查网络配置!");
            return;
        }
    }

    /**
     * Paired with stopProgress; each listener cancels the dialog that this method stores in
     * progressDialog.
     */
    private void showProgress() {
        progressDialog = ProgressDialog.show(ctx, "", ctx.getResources()
                .getString(R.string.loading));
    }

    private void stopProgress() {
        progressDialog.cancel();
    }
}
