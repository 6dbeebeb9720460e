/*
 * Fetches the batches of the current pig farm from the server and lets the user pick one. The
 * constructor wires the list and calls searchBthno, which, when online, shows a progress dialog
 * and posts a [header, body] JSON array. Either rspListener or errorListener cancels the progress
 * dialog. On rspCode "0000", handleSearchBthno stores the parsed list in the shared
 * CommonConfigs.BTHNO_LIST, loads the adapter and shows this dialog. A tap writes the batch number
 * and batch key into the caller's TextView. Any other code, or an empty list, dismisses the dialog
 * with a toast.
 */
package com.zenronia.byz.dialog;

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
import com.velmetia.example.volley.HandleResponse;
import com.velmetia.example.volley.NetRequestUtil;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.adapter.BthnoAdapter;
import com.zenronia.byz.model.BthnoBean;
import com.zenronia.byz.model.BthnoListRsp;
import com.zenronia.byz.model.PigFarmBean;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 免疫批次选择dialog
 */
public class ImmuneBthnoDialog extends BaseDialog
{

    /** 联网请求进度条 */
    ProgressDialog progressDialog;

    Context ctx;

    BthnoAdapter adapter;

    ListView listView;

    /**
     * The what-value that handler answers by reloading the adapter from CommonConfigs.BTHNO_LIST.
     */
    final int LOAD_BTHNO_MSG = 0;

    public ImmuneBthnoDialog(Context context, int theme, final TextView editText)
    {
        super(context, theme, editText);
        mContext = context;
        ctx = context;
        listView = (ListView)this.findViewById(R.id.listview);
        adapter = new BthnoAdapter(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // Positions index CommonConfigs.BTHNO_LIST, the list handleSearchBthno also gives
                // the adapter, so the two must stay in step.
                BthnoBean baseDataInfo = CommonConfigs.BTHNO_LIST.get(position);
                editText.setText(baseDataInfo.bthno);
                // The tag carries the batch key, so the caller can read the key while the text
                // shows only the batch number.
                editText.setTag(baseDataInfo.pk_yz_pd_batch);
                dismiss();

            }
        });
        // The request is sent last, after the adapter and listener are in place. The dialog itself
        // is shown only by handleSearchBthno once a non-empty list arrives.
        searchBthno();

    }

    /**
     * Assigns progressDialog, which stopProgress cancels, so both listeners depend on searchBthno
     * having called this before sending.
     */
    private void showProgress()
    {
        progressDialog = ProgressDialog.show(ctx, "", ctx.getResources().getString(R.string.loading));
    }

    private void stopProgress()
    {
        progressDialog.cancel();
    }

    /**
     * Gson serialises the collection as a two-element JSON array, with the header object first and
     * the body object second. The response is read the same way: index 0 is the header and index 1
     * is the body.
     */
    String makeRequestData()
    {
        Collection<Object> collection = new ArrayList<Object>();
        collection.add(makeRequestHead());
        collection.add(makeRequestBody());
        return new Gson().toJson(collection);
    }

    /**
     * 生成请求头
     */
    RequestHeader makeRequestHead()
    {
        RequestHeader header = new RequestHeader();
        // The IMEI comes from the application object, so the application context must be a
        // MyApplication or the cast throws.
        header.imei = ((MyApplication)ctx.getApplicationContext()).getImei();
        // The request code is fixed at "101", and the remaining header fields are sent as empty
        // strings.
        header.reqCode = "101";
        header.reqTime = "";
        header.tokenId = "";
        header.transactionId = "";
        return header;
    }

    PigFarmBean makeRequestBody()
    {
        PigFarmBean pigfarmBean = new PigFarmBean();
        // The body carries only the farm key, taken from the same application object.
        pigfarmBean.setPk_pigfarm(((MyApplication)ctx.getApplicationContext()).getPk_pigfarm());
        return pigfarmBean;
    }

    /**
     * 判断网络是否连接
     */
    boolean isOnLine()
    {
        // Warns when offline; searchBthno then sends no request.
        if (!NetworkUtil.checkNetConn(ctx))
        {
            ToastUtil.showToast(ctx, "网络未连接,请检查网络配置!");
            return false;
        }
        return true;
    }

    /**
     * 查询批次
     */
    void searchBthno()
    {
        if (!isOnLine())
        {
            return;
        }
        // The spinner starts only after the online check passes, so the offline path shows a toast
        // and no spinner.
        showProgress();
        NetRequestUtil.makeJSONArrayHttpRequest("http://app.example:9999/control/SelectBthnoServlet",
                makeRequestData(), rspListener, errorListener, ctx);
    }

    private Response.ErrorListener errorListener = new Response.ErrorListener()
    {

        @Override
        public void onErrorResponse(VolleyError error)
        {
            // Cancels the spinner first, then leaves error reporting to HandleResponse.
            stopProgress();
            HandleResponse.handleErroResponse(error, ctx);
        }
    };

    private Response.Listener<JSONArray> rspListener = new Response.Listener<JSONArray>()
    {

        @Override
        public void onResponse(JSONArray response)
        {
            stopProgress();
            if (response != null)
            {
                JSONArray jsonArray = null;
                JSONObject json = null;
                String str = response.toString();
                System.out.println("String str=" + str);
                try
                {
                    // Reparses the response from its string form. Index 0 is read as the header
                    // and deserialised into ResponceHeader by Gson.
                    jsonArray = new JSONArray(response.toString());
                    json = jsonArray.optJSONObject(0);
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
                Gson gson = new Gson();
                ResponceHeader res = gson.fromJson(json.toString(), ResponceHeader.class);
                // Only rspCode "0000" leads on to the body; any other code dismisses the dialog
                // and shows a toast.
                if (res.getRspCode().equals("0000"))
                {
                    // optJSONObject returns null when the second element is missing or is not an
                    // object, and handleSearchBthno then does nothing.
                    JSONObject bodyJsonObject = jsonArray.optJSONObject(1);
                    handleSearchBthno(bodyJsonObject);
                }
                else
                {
                    dismiss();
                    ToastUtil.showToast(ctx, "查无数据");
                }
            }
        }
    };

    void handleSearchBthno(JSONObject bodyJsonObject)
    {
        if (bodyJsonObject != null)
        {
            Gson gson = new Gson();
            BthnoListRsp res = gson.fromJson(bodyJsonObject.toString(), BthnoListRsp.class);
            // A non-empty list replaces the shared BTHNO_LIST, which also becomes the list that
            // click positions index.
            if (res.list.size() > 0)
            {
                CommonConfigs.BTHNO_LIST = res.list;
                adapter.addDatas(CommonConfigs.BTHNO_LIST, true);
                showDialog();
            }
            else
            {
                dismiss();
                ToastUtil.showToast(ctx, "暂无批次");
            }
        }
    }

    /**
     * Reloads the adapter from the shared list on LOAD_BTHNO_MSG and ignores every other
     * what-value.
     */
    private Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            switch (msg.what)
            {
                case LOAD_BTHNO_MSG:
                    adapter.addDatas(CommonConfigs.BTHNO_LIST, true);
                    break;
                default:
                    break;
            }
        };
    };

    /**
     * Returns this instance.
     */
    @Override
    public BaseDialog getDialog()
    {
        return this;
    }

}
