/*
 * Lists the current user's consultations with experts and opens a detail screen for the tapped
 * one. Each time the fragment resumes, it checks connectivity and posts a signed request whose
 * body is a JSON array of a header and a paging object. The reply's first element holds the result
 * code and message. On success, the data array from the second element is parsed with Gson and
 * handed to ConsultAdapter, which replaces its rows. The adapter recycles row views through
 * ViewHolder and loads each expert's picture with Universal Image Loader.
 */
package com.zenronia.byz.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.velmetia.example.volley.HandleResponse;
import com.velmetia.example.volley.NetRequestUtil;
import com.zenronia.byz.R;
import com.zenronia.byz.activity.MyConsultDetailActivity;
import com.zenronia.byz.model.BzdPageInfo;
import com.zenronia.byz.model.Consult;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.util.AESClientUtil;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.DateFormat;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.view.CircularImage;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 邦诊断 我的咨询：当前用户向专家的在线咨询列表，点击进入咨询详情
 */
public class MyConsultListFragment extends Fragment {

    /**
     * Set in onCreateView, which runs before onResume, so the network check and the toasts have a
     * context.
     */
    Activity activity;
    ConsultAdapter adapter;
    ListView listView;
    TextView tv_empty;
    /**
     * Sent unchanged with every request, so each fetch asks for the same page.
     */
    BzdPageInfo pageInfo = new BzdPageInfo(100, 1);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bzd_list, container, false);
        activity = getActivity();
        listView = (ListView) view.findViewById(R.id.listview);
        tv_empty = (TextView) view.findViewById(R.id.tv_empty);
        // tv_empty shows while the adapter has no items, including before the first reply and
        // after an empty or null result.
        listView.setEmptyView(tv_empty);
        adapter = new ConsultAdapter(activity);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), MyConsultDetailActivity.class);
                // Reads the row's Consult straight from the adapter's items by position. putExtra
                // needs Consult to be Serializable or Parcelable, and the detail activity reads it
                // under the key consult.
                intent.putExtra("consult", adapter.items.get(position));
                startActivity(intent);
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume, for example after returning from the detail screen. Because
        // addDatas replaces rows, repeated fetches do not duplicate them.
        searchConsults();
    }

    public boolean isOnLine() {
        if (!NetworkUtil.checkNetConn(activity)) {
            ToastUtil.showToast(activity, "网络未连接,请检查网络配置!");
            return false;
        }
        return true;
    }

    /**
     * 请求咨询列表
     */
    private void searchConsults() {
        if (isOnLine()) {
            NetRequestUtil.makeJSONArrayHttpRequest(CommonConfigs.GET_CONSULT_LIST,
                    makeRequestData(), rspListener, errorListener, activity);
        }
    }

    private Response.Listener<JSONArray> rspListener = new Response.Listener<JSONArray>() {
        @Override
        public void onResponse(JSONArray response) {
            if (null != response) {
                System.out.println("String str=" + response.toString());
                try {
                    // Element 0 of the reply holds rspCode and rspDesc, and only "0000" counts as
                    // success.
                    JSONArray jsonArray = new JSONArray(response.toString());
                    JSONObject headJsonObject = jsonArray.optJSONObject(0);
                    String success = headJsonObject.optString("rspCode");
                    String rspDesc = headJsonObject.optString("rspDesc");
                    if (success.equals("0000")) {
                        JSONArray contentArray = jsonArray.optJSONObject(1).optJSONArray("data");
                        Type listType = new TypeToken<List<Consult>>() {
                        }.getType();
                        // A missing data key makes String.valueOf produce "null", which Gson turns
                        // into null; addDatas then empties the list.
                        List<Consult> data = new Gson().fromJson(String.valueOf(contentArray), listType);
                        adapter.addDatas(data);
                    } else {
                        // On failure the server's description is shown and the current rows stay
                        // as they are.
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
     * Gson writes the collection as a two-element JSON array: the header first, then pageInfo.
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

    /**
     * Static, so it holds no reference to the fragment. items is public because the click listener
     * reads it by position.
     */
    private static class ConsultAdapter extends BaseAdapter {
        public List<Consult> items = new ArrayList<Consult>();
        private LayoutInflater inflater;
        private DisplayImageOptions options;

        ConsultAdapter(Context context) {
            inflater = LayoutInflater.from(context);
            // Shows the user icon while loading, for an empty URL and on failure. Images are
            // cached in memory and on disk, EXIF orientation is applied, and bitmaps decode as
            // RGB_565, which uses two bytes per pixel instead of four.
            options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.user_icon)
                    .showImageForEmptyUri(R.drawable.user_icon)
                    .showImageOnFail(R.drawable.user_icon)
                    .cacheInMemory(true).cacheOnDisk(true)
                    .considerExifParams(true)
                    .bitmapConfig(Bitmap.Config.RGB_565).build();
        }

        /**
         * Replaces rather than appends: it clears items, adds the new list only if it is not null,
         * then redraws. Passing null therefore leaves the list empty and shows the empty view.
         */
        public void addDatas(List<Consult> data) {
            items.clear();
            if (data != null) {
                items.addAll(data);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the id, so ids change whenever the list is replaced.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Inflates a row and looks up its child views only when no recycled view is offered. A
            // recycled row reuses the holder stored in its tag, which avoids repeated findViewById
            // calls.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.myconsultlist_item, parent, false);
                holder = new ViewHolder();
                holder.imageView = (CircularImage) convertView.findViewById(R.id.img_headpic);
                holder.expertName = (TextView) convertView.findViewById(R.id.tv_expertName);
                holder.departmentName = (TextView) convertView.findViewById(R.id.tv_departmentName);
                holder.content = (TextView) convertView.findViewById(R.id.tv_content);
                holder.cratetime = (TextView) convertView.findViewById(R.id.tv_time);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            Consult item = items.get(position);
            // Loads the expert picture asynchronously into the possibly recycled image view, with
            // the placeholder and cache settings built in the constructor.
            ImageLoader.getInstance().displayImage(item.headpic, holder.imageView, options);
            holder.expertName.setText(item.expertName);
            holder.departmentName.setText(item.departmentName);
            holder.content.setText(item.content);
            holder.cratetime.setText(DateFormat.convertTimeToFormat(item.createTime));
            return convertView;
        }
    }

    /**
     * Holds one row's child views and is stored as that row view's tag, so a recycled row can be
     * refilled without new lookups.
     */
    static class ViewHolder {
        CircularImage imageView;
        TextView expertName;
        TextView departmentName;
        TextView content;
        TextView cratetime;
    }
}
