/*
 * Shows the experts available for phone consultation as a plain text list and opens the dialer for
 * the tapped one. Once the host activity is created, the fragment checks connectivity and then
 * posts a signed request. The request body is a JSON array holding a header and a paging object.
 * The Volley listener reads the result code from the reply's first element and the expert data
 * from its second. The experts list and the rows list shown by the adapter are filled together, so
 * each row's position indexes its expert.
 */
package com.zenronia.byz.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velmetia.example.volley.HandleResponse;
import com.velmetia.example.volley.NetRequestUtil;
import com.zenronia.byz.R;
import com.zenronia.byz.model.BzdPageInfo;
import com.zenronia.byz.model.Expert;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.util.AESClientUtil;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 邦诊断 我的咨询-电话咨询：列出专家电话，点击打开拨号界面
 */
public class MyCallListFragment extends Fragment {

    /**
     * Context for toasts, the adapter and requests. It is set in onCreateView, which runs before
     * onActivityCreated starts the request.
     */
    Activity activity;
    ListView listView;
    TextView tv_empty;
    /**
     * Kept parallel to rows: entry i of experts backs row i, and the click handler relies on that
     * to find the tapped expert.
     */
    List<Expert> experts = new ArrayList<Expert>();
    /**
     * Backing list of the ArrayAdapter. It is changed in place and the change is then announced
     * with notifyDataSetChanged.
     */
    List<String> rows = new ArrayList<String>();
    ArrayAdapter<String> adapter;
    BzdPageInfo pageInfo = new BzdPageInfo(100, 1);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bzd_list, container, false);
        activity = getActivity();
        listView = (ListView) view.findViewById(R.id.listview);
        tv_empty = (TextView) view.findViewById(R.id.tv_empty);
        // tv_empty shows whenever the adapter has no rows, including before the first reply
        // arrives.
        listView.setEmptyView(tv_empty);
        adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, rows);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Expert expert = experts.get(position);
                // A missing or blank number does nothing, rather than opening the dialer with an
                // empty tel: URI.
                if (expert.phone == null || expert.phone.trim().equals("")) {
                    return;
                }
                // 打开拨号界面
                Intent intentkefu = new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:" + expert.phone.trim()));
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call.
                intentkefu.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intentkefu);
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Fetches once per activity creation, not on every resume.
        searchExperts();
    }

    /**
     * Returns false and shows a toast when there is no connection; the caller then sends nothing
     * and the list keeps its current rows.
     */
    public boolean isOnLine() {
        if (!NetworkUtil.checkNetConn(activity)) {
            ToastUtil.showToast(activity, "网络未连接,请检查网络配置!");
            return false;
        }
        return true;
    }

    /**
     * 请求专家列表
     */
    private void searchExperts() {
        if (isOnLine()) {
            NetRequestUtil.makeJSONArrayHttpRequest(CommonConfigs.GET_EXPERT_LIST,
                    makeRequestData(), rspListener, errorListener, activity);
        }
    }

    private Response.Listener<JSONArray> rspListener = new Response.Listener<JSONArray>() {
        @Override
        public void onResponse(JSONArray response) {
            if (null != response) {
                System.out.println("String str=" + response.toString());
                try {
                    // Element 0 of the reply is the header with rspCode and rspDesc, and only
                    // "0000" is taken as success.
                    JSONArray jsonArray = new JSONArray(response.toString());
                    JSONObject headJsonObject = jsonArray.optJSONObject(0);
                    String success = headJsonObject.optString("rspCode");
                    String rspDesc = headJsonObject.optString("rspDesc");
                    if (success.equals("0000")) {
                        JSONArray contentArray = jsonArray.optJSONObject(1).optJSONArray("data");
                        Type listType = new TypeToken<List<Expert>>() {
                        }.getType();
                        // If the data key is missing, contentArray is null, String.valueOf gives
                        // "null" and Gson returns null. The data check below then leaves both
                        // lists empty.
                        List<Expert> data = new Gson().fromJson(String.valueOf(contentArray), listType);
                        // Both lists are cleared together, so a new reply replaces the old rows
                        // rather than appending, and the two stay aligned by index.
                        experts.clear();
                        rows.clear();
                        if (data != null) {
                            for (Expert expert : data) {
                                experts.add(expert);
                                // Row text is the expert name, two spaces, then the phone; a null
                                // phone leaves just the name followed by the two spaces.
                                rows.add(expert.expertName + "  " + (expert.phone == null ? "" : expert.phone));
                            }
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        // On failure the server's description is shown and the current rows are
                        // left untouched.
                        ToastUtil.showToast(activity, rspDesc);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    private Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            HandleResponse.handleErroResponse(error, activity);
        }
    };

    /**
     * Gson serializes the collection as a two-element JSON array, with the header first and
     * pageInfo second.
     */
    String makeRequestData() {
        Collection<Object> objects = new ArrayList<Object>();
        objects.add(makeRequestHead());
        objects.add(pageInfo);
        return new Gson().toJson(objects);
    }

    RequestHeader makeRequestHead() {
        RequestHeader requestHead = new RequestHeader();
        requestHead.imei = CommonConfigs.imei;
        requestHead.reqCode = "";
        requestHead.reqTime = String.valueOf(System.currentTimeMillis());
        requestHead.tokenId = "";
        requestHead.transactionId = "";
        // genSign receives the user id and the current time in milliseconds as a string.
        requestHead.asign = AESClientUtil.genSign(CommonConfigs.USER_ID, String.valueOf(System.currentTimeMillis()));
        requestHead.userId = CommonConfigs.USER_ID;
        return requestHead;
    }
}
