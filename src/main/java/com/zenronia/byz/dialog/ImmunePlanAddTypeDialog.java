/*
 * Loads the immune plans available for a pig type and fills the caller's TextView from the user's
 * pick. The constructor wires the list and calls searchImmune with pigType. When online,
 * searchImmune shows a progress dialog and posts a [header, body] array whose body carries the
 * farm key and pigType. On rspCode "0000", handleSearchImmune parses the body's "data" field into
 * immuneNewBeans, loads the adapter and shows the dialog. A tap formats the text by IMMUNETYPE,
 * stores IMMUNE_ID as the tag, resets the optional second field and forwards the type to a
 * matching host activity's viewHold.
 */
package com.zenronia.byz.dialog;

import android.app.ProgressDialog;
import android.content.Context;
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
import com.zenronia.byz.activity.ImmunePage1Activity;
import com.zenronia.byz.activity.ImmunePageBatchActivity;
import com.zenronia.byz.adapter.ImmunePlanAddAdapter;
import com.zenronia.byz.model.ImmuneNewBean;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.TLog;
import com.zenronia.byz.util.ToastUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImmunePlanAddTypeDialog extends BaseDialog
{

    /** 联网请求进度条 */
    ProgressDialog progressDialog;

    Context ctx;

    ImmunePlanAddAdapter adapter;

    ListView listView;

    /**
     * The what-value reserved for immune list loads.
     */
    final int LOAD_IMMUNE_MSG = 0;

    /**
     * Starts empty and is replaced by the parsed list in handleSearchImmune. Click positions index
     * this list, the same one given to the adapter.
     */
    List<ImmuneNewBean> immuneNewBeans = new ArrayList<ImmuneNewBean>();

    /**
     * secondText may be null; every use of it below is guarded.
     */
    public ImmunePlanAddTypeDialog(Context context, int theme, final TextView editText, final TextView secondText,
            final String pigType)
    {
        super(context, theme, editText, pigType);
        mContext = context;
        ctx = context;

        listView = (ListView)this.findViewById(R.id.listview);
        adapter = new ImmunePlanAddAdapter(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // The plain name is the default text, and the branches below may overwrite it.
                editText.setText(immuneNewBeans.get(position).IMMUNENAME);
                if (immuneNewBeans.get(position).IMMUNETYPE.equals("2"))
                {
                    // For type "2" the name is followed by "天". For example, a name of "30" shows
                    // as "30天".
                    editText.setText(immuneNewBeans.get(position).IMMUNENAME + "天");
                }
                else if (immuneNewBeans.get(position).IMMUNETYPE.equals("0"))
                {
                    // For type "0", the suffix is added only when the trimmed name is one of the
                    // three listed words. For example, a name of " 产后 " with DAYS 7 shows as
                    // "产后7天", and 7 also becomes secondText's tag. Any other type-"0" name keeps
                    // the plain text.
                    if (immuneNewBeans.get(position).getIMMUNENAME().trim().equals("产前")
                            || immuneNewBeans.get(position).getIMMUNENAME().trim().equals("产后")
                            || immuneNewBeans.get(position).getIMMUNENAME().trim().equals("断奶后"))
                    {
                        editText.setText(immuneNewBeans.get(position).IMMUNENAME.trim()
                                + immuneNewBeans.get(position).DAYS + "天");
                        // The second field is optional, so its tag is set only when it exists.
                        if (secondText != null)
                        {
                            secondText.setTag(immuneNewBeans.get(position).DAYS);
                        }
                        TLog.i("--ss--" + immuneNewBeans.get(position).DAYS);
                    }
                }
                // Unless its text is "下一步", the second field is cleared and gets a "请选择" hint, so
                // a value picked for the previous plan does not linger.
                if (secondText != null)
                {
                    if (!secondText.getText().toString().trim().equals("下一步"))
                    {
                        secondText.setText("");
                        secondText.setHint("请选择");
                    }

                }
                // The tag carries the plan id, while the text holds only the formatted name.
                editText.setTag(immuneNewBeans.get(position).IMMUNE_ID);
                // The chosen IMMUNETYPE is passed to the fragment's viewHold for either of the two
                // host activities. Any other host gets only the text and tags.
                if (ctx instanceof ImmunePage1Activity)
                {
                    ((ImmunePage1Activity)ctx).fragment.viewHold.setAddType(immuneNewBeans.get(position).IMMUNETYPE);
                }
                if (ctx instanceof ImmunePageBatchActivity)
                {
                    ((ImmunePageBatchActivity)ctx).fragment.viewHold.setAddType(immuneNewBeans.get(position).IMMUNETYPE);
                }

                dismiss();

            }
        });

        searchImmune(pigType);

    }

    private void showProgress()
    {
        progressDialog = ProgressDialog.show(ctx, "", ctx.getResources().getString(R.string.loading));
    }

    private void stopProgress()
    {
        progressDialog.cancel();
    }

    /**
     * Builds a two-element JSON array with the header first and the body second, matching how the
     * reply is read back by index.
     */
    String makeRequestData(String pigType)
    {
        Collection<Object> collection = new ArrayList<Object>();
        collection.add(makeRequestHead());
        collection.add(makeRequestBody(pigType));
        return new Gson().toJson(collection);
    }

    /**
     * 生成请求头
     */
    RequestHeader makeRequestHead()
    {
        // The header's values are filled the same way as the other dialogs' request headers,
        // including reqCode "101".
        RequestHeader header = new RequestHeader();
        header.imei = ((MyApplication)ctx.getApplicationContext()).getImei();
        header.reqCode = "101";
        header.reqTime = "";
        header.tokenId = "";
        header.transactionId = "";
        return header;
    }

    ImmuneNewBean makeRequestBody(String pigType)
    {
        ImmuneNewBean pigfarmBean = new ImmuneNewBean();
        // The farm key comes from the application object, which must be a MyApplication for the
        // cast to succeed.
        pigfarmBean.PK_PIGFARM = ((MyApplication)ctx.getApplicationContext()).getPk_pigfarm();
        pigfarmBean.PIG_TYPE = pigType;
        return pigfarmBean;
    }

    /**
     * 判断网络是否连接
     */
    boolean isOnLine()
    {
        // Warns when offline; searchImmune then sends no request.
        if (!NetworkUtil.checkNetConn(ctx))
        {
            ToastUtil.showToast(ctx, "网络未连接,请检查网络配置!");
            return false;
        }
        return true;
    }

    /**
     * 查询生成新的计划中免疫类型
     */
    void searchImmune(String pigType)
    {
        if (!isOnLine())
        {
            return;
        }
        // The spinner starts only after the online check passes.
        showProgress();
        NetRequestUtil.makeJSONArrayHttpRequest("http://app.example:9999/control/immuneService/selectImmuneList",
                makeRequestData(pigType), rspListener, errorListener, ctx);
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
                // Only rspCode "0000" leads on to the body. Any other code stops with no toast and
                // no dismiss, and the dialog stays hidden.
                if (res.getRspCode().equals("0000"))
                {
                    JSONObject bodyJsonObject = jsonArray.optJSONObject(1);
                    handleSearchImmune(bodyJsonObject);
                }
            }
        }
    };

    /**
     * 解析响应中的免疫方案列表（data字段）
     */
    void handleSearchImmune(JSONObject bodyJsonObject)
    {
        // The list is cleared first, so a null body still leaves immuneNewBeans empty.
        immuneNewBeans.clear();
        if (bodyJsonObject != null)
        {
            // An anonymous TypeToken subclass keeps the List<ImmuneNewBean> element type that Gson
            // needs, which a plain List.class would lose.
            Type typeOfT = new TypeToken<List<ImmuneNewBean>>()
            {
            }.getType();
            immuneNewBeans = new Gson().fromJson(bodyJsonObject.optString("data").toString(), typeOfT);
            // Gson can return null here; swapping in an empty list keeps the size check and later
            // click lookups from failing on null.
            if (immuneNewBeans == null)
            {
                immuneNewBeans = new ArrayList<ImmuneNewBean>();
            }
            // The same list goes to the adapter and is indexed by clicks, so positions match. An
            // empty result shows a toast and dismisses.
            if (immuneNewBeans.size() > 0)
            {
                adapter.addDatas(immuneNewBeans, true);
                showDialog();
            }
            else
            {
                ToastUtil.showToast(ctx, "暂无免疫方案");
                dismiss();
            }
        }
    }

    /**
     * Returns this instance.
     */
    @Override
    public BaseDialog getDialog()
    {
        return this;
    }
}
