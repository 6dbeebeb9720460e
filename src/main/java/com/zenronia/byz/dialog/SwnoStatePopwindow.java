/*
 * Drop-down popup that lists BaseDataInfo entries and writes the picked entry's name into the
 * given TextView. The constructor builds the list and then calls searchSwnoState. That method
 * fills the adapter from the static CommonConfigs.SWNOSTATE_LIST through the handler. When that
 * list is null or empty, it instead sends a Volley request, and handleSearchSwnoState parses the
 * reply and stores it in that list. Because the list is static, every instance shares it, so after
 * one non-empty reply later popups load without the network. Item clicks index into the same list,
 * so it must match what the adapter shows.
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
import com.zenronia.byz.activity.YCJCTextActivity;
import com.zenronia.byz.adapter.ManangePopwindowAdapter;
import com.zenronia.byz.model.BaseDataInfo;
import com.zenronia.byz.model.PigFarmBean;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;

public class SwnoStatePopwindow extends PopupWindow {
    ListView listView;
    View missview;
    ProgressDialog progressDialog;
    Context ctx;
    ManangePopwindowAdapter adapter;
    private View conentView;
    /**
     * Message code for loading from the cached list; handleMessage switches on this value.
     */
    final int LOAD_SWNOSTATE_MSG = 0;

    /**
     * Loading starts only at the end, after the adapter and both click listeners are in place, so
     * data arriving at any time has somewhere to go.
     */
    public SwnoStatePopwindow(final Context context, final TextView editText) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.produce_operate_popwindow, null);
        ctx = context;
        listView = (ListView) conentView.findViewById(R.id.listview);
        missview = conentView.findViewById(R.id.missview);
        adapter = new ManangePopwindowAdapter(context);
        listView.setAdapter(adapter);
        setContentView(conentView);
        // Tapping missview closes the popup without touching the text view.
        missview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The clicked position indexes the static list directly, which relies on the
                // adapter showing that same list in the same order.
                BaseDataInfo baseDataInfo = CommonConfigs.SWNOSTATE_LIST.get(position);
                editText.setText(baseDataInfo.getName());

                // Only a YCJCTextActivity host receives the id; any other host gets just the name
                // in the text view.
                if (ctx instanceof YCJCTextActivity) {
                    ((YCJCTextActivity)ctx).setid(baseDataInfo.getId());
                }
                dismiss();
            }
        });
        searchSwnoState();
    }

    /**
     * Shown right before the request is sent; the field keeps it so whichever listener fires can
     * cancel it.
     */
    private void showProgress() {
        progressDialog = ProgressDialog.show(ctx, "", ctx.getResources().getString(R.string.loading));
    }

    /**
     * Requires showProgress to have run first; only the two Volley listeners call this, and they
     * fire only for a request sent after showProgress.
     */
    private void stopProgress() {
        progressDialog.cancel();
    }

    /**
     * On success the progress dialog closes first, then a non-null array is parsed and shown.
     */
    private Response.Listener<JSONArray> rspListener = new Response.Listener<JSONArray>() {

        @Override
        public void onResponse(JSONArray response) {
            stopProgress();
            if (response != null) {
                handleSearchSwnoState(response);
            }
        }
    };

    /**
     * On failure the dialog closes and HandleResponse reports the error; the cached list stays
     * empty, so the next popup asks the server again.
     */
    private Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            stopProgress();
            HandleResponse.handleErroResponse(error,ctx);
        }
    };

    /**
     * Gson writes the two objects as one JSON array in the order they were added, header first,
     * e.g. [{header fields},{body fields}].
     */
    String makeRequestData() {
        Collection mCollection = new ArrayList();
        mCollection.add(makeRequestHead());
        mCollection.add(makeRequestBody());
        Gson gson = new Gson();
        String requestString = gson.toJson(mCollection);
        return requestString;
    }

    /**
     * The IMEI comes from MyApplication; reqTime, tokenId and transactionId go out as empty
     * strings.
     */
    RequestHeader makeRequestHead() {
        RequestHeader mRequestHeader = new RequestHeader();
        mRequestHeader.imei = ((MyApplication) ctx.getApplicationContext()).getImei();
        mRequestHeader.reqCode = "101";
        mRequestHeader.reqTime = "";
        mRequestHeader.tokenId = "";
        mRequestHeader.transactionId = "";
        return mRequestHeader;
    }

    /**
     * The body carries only the pig farm key held by MyApplication.
     */
    PigFarmBean makeRequestBody() {
        PigFarmBean mPigfarmBean = new PigFarmBean();
        mPigfarmBean.setPk_pigfarm(((MyApplication) ctx.getApplicationContext()).getPk_pigfarm());
        return mPigfarmBean;
    }
    // 判断是否联网
    boolean isOnLine() {
        // Warns when offline and returns false, so that no request is sent.
        if (!NetworkUtil.checkNetConn(ctx)) {
            ToastUtil.showToast(ctx, "网络未连接,请检查网络配置!");
            return false;
        }
        return true;
    }
    /**
     * With a non-empty cache no request is made, and the adapter is filled when the handler
     * processes the message, after the constructor has returned.
     */
    void searchSwnoState(){
        if (CommonConfigs.SWNOSTATE_LIST!=null&&CommonConfigs.SWNOSTATE_LIST.size()>0){
            handler.sendEmptyMessage(LOAD_SWNOSTATE_MSG);
        }else{
            // When offline it returns with no progress dialog shown, so the list stays empty.
            if (!isOnLine()) {
                return;
            }
            showProgress();
            NetRequestUtil.makeJSONArrayHttpRequest("http://api.farm.example:9999/control/selectAbnormal", makeRequestData(), rspListener, errorListener, ctx);
        }

    }
    /**
     * The TypeToken keeps the element type BaseDataInfo, which the generic List type would
     * otherwise lose, so Gson can build the typed list from the array's JSON text.
     */
    void handleSearchSwnoState(JSONArray array) {
        if (array!=null){
            Type type = new TypeToken<List<BaseDataInfo>>() {
            }.getType();
            Gson gson = new Gson();
            List<BaseDataInfo> list = gson.fromJson(String.valueOf(array), type);
            // A reply with no entry is not cached and closes the popup, so the next popup asks the
            // server again.
            if (list.size()>0){
                // From here on, the item click handler and later popups read this parsed list.
                CommonConfigs.SWNOSTATE_LIST = list;
                adapter.addDatas(CommonConfigs.SWNOSTATE_LIST,true);
            }else{
                dismiss();
            }
        }

    }

    /**
     * Bound to the looper of the thread that created the popup; it fills the adapter from the
     * cached list when the message arrives.
     */
    private Handler handler = new Handler() {
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case LOAD_SWNOSTATE_MSG:
                    adapter.addDatas(CommonConfigs.SWNOSTATE_LIST,true);
                    break;
            }
        }
    };
    /**
     * Acts as a toggle: if hidden, it shows the popup with its top-left corner at x, y in parent's
     * window; if showing, it dismisses it. Two calls in a row open and then close it.
     */
    public void showPopupWindow(View parent,int gravity, int x, int y) {
        if (!this.isShowing()) {
            this.showAtLocation(parent, Gravity.TOP | Gravity.LEFT, x, y);
        } else {
            this.dismiss();
        }
    }

}
