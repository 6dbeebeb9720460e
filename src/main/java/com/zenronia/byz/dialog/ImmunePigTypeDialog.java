/*
 * Loads from the server the pig types of one pen and lets the user pick one. The constructor
 * stores vType as pk and calls searchPigtype, which, when online, shows a progress dialog and
 * posts a [header, body] array whose body carries the farm key and pk. On rspCode "0000",
 * handleSearchPigType stores the list in the shared CommonConfigs.PIGTYPE_LIST, loads the adapter
 * and shows this dialog. A tap writes the type into the EditText and the caller's BaseDataInfo. If
 * the host is an ImmuneAddActivity, the tap also passes that type's count to the fragment's
 * viewHold before dismissing.
 */
package com.zenronia.byz.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velmetia.example.volley.HandleResponse;
import com.velmetia.example.volley.NetRequestUtil;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.activity.ImmuneAddActivity;
import com.zenronia.byz.adapter.PigtypeAdapter;
import com.zenronia.byz.model.BaseDataInfo;
import com.zenronia.byz.model.ImmunePigTypeBean;
import com.zenronia.byz.model.PigpenListRsp;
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
 * 选择舍栏猪只类型的dialog
 */
public class ImmunePigTypeDialog extends BaseDialog
{

    /** 联网请求进度条 */
    ProgressDialog progressDialog;

    Context ctx;

    PigtypeAdapter adapter;

    ListView listView;

    /**
     * The what-value that handler answers by reloading the adapter from
     * CommonConfigs.PIGTYPE_LIST.
     */
    final int LOAD_PIGTYPE_MSG = 0;

    /**
     * Holds the vType passed to the constructor, which makeRequestBody sends as the body's pk.
     */
    String pk = "";

    public ImmunePigTypeDialog(Context context, int theme, final EditText editText,
            final BaseDataInfo baseDataInfos, final String vType)
    {
        super(context, theme, editText, baseDataInfos, vType);
        mContext = context;
        ctx = context;
        pk = vType;
        listView = (ListView)this.findViewById(R.id.listview);
        adapter = new PigtypeAdapter(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // Positions index CommonConfigs.PIGTYPE_LIST, the list handleSearchPigType also
                // gives the adapter, so the two must stay in step.
                BaseDataInfo baseDataInfo = CommonConfigs.PIGTYPE_LIST.get(position);
                editText.setText(baseDataInfo.getVtype());
                // The display name comes from getVtype and the id from getPk_vtype; both are
                // written into the caller's object so it can read the choice after dismissal.
                baseDataInfos.setName(baseDataInfo.getVtype());
                baseDataInfos.setId(baseDataInfo.getPk_vtype());
                // Only an ImmuneAddActivity host receives the picked type's count through setNum.
                // Any other host gets only the text and the BaseDataInfo update.
                if (ctx instanceof ImmuneAddActivity)
                {
                    ((ImmuneAddActivity)ctx).fragment.viewHold.setNum(baseDataInfo.getNum());
                }
                dismiss();

            }
        });

        // Sent last, once the list is wired; the dialog appears only after a non-empty reply.
        searchPigtype();

    }

    private void showProgress()
    {
        // Assigns progressDialog, which both listeners cancel through stopProgress.
        progressDialog = ProgressDialog.show(ctx, "", ctx.getResources().getString(R.string.loading));
    }

    private void stopProgress()
    {
        progressDialog.cancel();
    }

    /**
     * Serialised as a two-element JSON array with the header first and the body second, matching
     * how the reply is read back by index.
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
        // The IMEI and the farm key both come from the application object, which must be a
        // MyApplication for the casts to succeed.
        header.imei = ((MyApplication)ctx.getApplicationContext()).getImei();
        // The request code is fixed at "101", and the remaining header fields are sent as empty
        // strings.
        header.reqCode = "101";
        header.reqTime = "";
        header.tokenId = "";
        header.transactionId = "";
        return header;
    }

    ImmunePigTypeBean makeRequestBody()
    {
        ImmunePigTypeBean pigfarmBean = new ImmunePigTypeBean();
        pigfarmBean.setPk_pigfarm(((MyApplication)ctx.getApplicationContext()).getPk_pigfarm());
        // Narrows the query to the pen identified by the vType given at construction.
        pigfarmBean.setPk(pk);
        return pigfarmBean;
    }

    /**
     * 判断网络是否连接
     */
    boolean isOnLine()
    {
        // Warns when offline; searchPigtype then sends no request.
        if (!NetworkUtil.checkNetConn(ctx))
        {
            ToastUtil.showToast(ctx, "网络未连接,请检查网络配置!");
            return false;
        }
        return true;
    }

    /**
     * 查询猪只类型
     */
    void searchPigtype()
    {
        if (!isOnLine())
        {
            return;
        }
        // The spinner starts only after the online check passes, so going offline never leaves one
        // showing.
        showProgress();
        NetRequestUtil.makeJSONArrayHttpRequest("http://app.example:9999/control/SelectpenvtpeServlet",
                makeRequestData(), rspListener, errorListener, ctx);
    }

    private Response.ErrorListener errorListener = new Response.ErrorListener()
    {

        @Override
        public void onErrorResponse(VolleyError error)
        {
            // Cancels the spinner, then leaves error reporting to HandleResponse.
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
                    jsonArray = new JSONArray(response.toString());
                    json = jsonArray.optJSONObject(0);
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
                Gson gson = new Gson();
                ResponceHeader res = gson.fromJson(json.toString(), ResponceHeader.class);
                // Only rspCode "0000" leads on to the body. Any other code stops here with no
                // toast and no dismiss, and the dialog is never shown.
                if (res.getRspCode().equals("0000"))
                {
                    // A missing or non-object second element yields null, and handleSearchPigType
                    // then does nothing.
                    JSONObject bodyJsonObject = jsonArray.optJSONObject(1);
                    handleSearchPigType(bodyJsonObject);
                }
            }
        }
    };

    void handleSearchPigType(JSONObject bodyJsonObject)
    {
        if (bodyJsonObject != null)
        {
            Gson gson = new Gson();
            PigpenListRsp res = gson.fromJson(bodyJsonObject.toString(), PigpenListRsp.class);
            // A non-empty list replaces the shared PIGTYPE_LIST, which click positions index. An
            // empty list shows a toast and dismisses.
            if (res.list.size() > 0)
            {
                CommonConfigs.PIGTYPE_LIST = res.list;
                adapter.addDatas(CommonConfigs.PIGTYPE_LIST, true);
                showDialog();
            }
            else
            {
                ToastUtil.showToast(ctx, "该舍栏没有猪只类型！");
                dismiss();
            }
        }
    }

    /**
     * Reloads the adapter from the shared list on LOAD_PIGTYPE_MSG and ignores every other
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
                case LOAD_PIGTYPE_MSG:
                    adapter.addDatas(CommonConfigs.PIGTYPE_LIST, true);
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
