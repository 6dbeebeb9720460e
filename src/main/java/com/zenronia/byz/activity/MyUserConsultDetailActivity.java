/*
 * Shows one consultation thread between a farmer user and an expert as a pull-down list, and lets
 * the user post a new message to it. initview reads the Consult passed in the intent, fills two
 * request bodies, wires the views and fetches the first page. Each fetch sends a JSON array of
 * header plus paging body. rspListener turns the second element's "data" into ConsultDetail rows
 * for the adapter, then posts current_did_state to mUIHandler so the PullDownView learns which
 * operation finished. Posting a message reuses the header, and on success clears the input and
 * calls onRefresh; current_did_state and expertRequestBody.pageNumber are shared state changed by
 * onRefresh, onMore and the listeners.
 */
package com.zenronia.byz.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.velmetia.example.volley.HandleResponse;
import com.velmetia.example.volley.NetRequestUtil;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.model.Consult;
import com.zenronia.byz.model.ConsultDetail;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.util.AESClientUtil;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.DateFormat;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.view.CircularImage;
import com.zenronia.byz.view.PullDownView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyUserConsultDetailActivity extends Activity implements PullDownView.OnPullDownListener, View.OnClickListener {
    PullDownView mPullDownView;
    ImageAdapter adapter;
    /**
     * Paging query for the thread; onRefresh, onMore and searchErrorListener change its pageNumber
     * between requests.
     */
    ExpertRequestBody expertRequestBody;
    /**
     * Body for posting a message; content stays null until the user submits non-blank text.
     */
    ConsultRequestBody consultRequestBody;
    /**
     * These codes are both the message ids handled by mUIHandler and the values current_did_state
     * takes.
     */
    private static final int WHAT_DID_LOAD_DATA = 0;
    private static final int WHAT_DID_REFRESH = 1;
    private static final int WHAT_DID_MORE = 2;
    private TextView titleTextView;
    ProgressBar mProgressBar;
    CircularImage headpic;
    TextView expertName;
    TextView departmentName;
    Button btn_save;
    EditText consult_broad;
    private FrameLayout mRootFrameLayout;

    /**
     * Tells which operation the current fetch belongs to. It decides whether the progress bar
     * shows, whether rows replace or append, which PullDownView notify call runs, and whether a
     * failed fetch rolls the page back.
     */
    public int current_did_state = WHAT_DID_LOAD_DATA;
    private ImageButton backImageButton;
    private DisplayImageOptions options;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_consultdetail_list);
        initview();
    }

    /**
     * Needs a Consult under the "consult" extra; without it consult is null and the first field
     * read throws NullPointerException.
     */
    void initview() {
        Consult consult = (Consult) getIntent().getSerializableExtra("consult");
        expertRequestBody = new ExpertRequestBody();
        consultRequestBody = new ConsultRequestBody();

        // The thread starts at page 1 with 10 rows per page.
        expertRequestBody.pageNumber = 1;
        expertRequestBody.pageSize = 10;
        expertRequestBody.expertId = consult.expertId;
        expertRequestBody.userFarmersId = consult.userId;
        consultRequestBody.expertId=consult.expertId;
        consultRequestBody.userFarmersId=consult.userId;
        consultRequestBody.userName=CommonConfigs.NIKE_NAME;
        titleTextView = (TextView) findViewById(R.id.tv_title);
        backImageButton = (ImageButton) findViewById(R.id.ib_back);
        titleTextView.setText(getResources().getString(R.string.online_consultant));
        mRootFrameLayout = (FrameLayout) findViewById(R.id.fl_tabwidget);
        // With attachToRoot true, inflate returns mRootFrameLayout itself, so the header's
        // children are looked up through that root frame.
        FrameLayout view = (FrameLayout) LayoutInflater.from(this).inflate(R.layout.onlineconsult_head, mRootFrameLayout, true);
        mProgressBar = (ProgressBar) findViewById(R.id.progress_id);
        mPullDownView = (PullDownView) findViewById(R.id.pulldownview);
        headpic = (CircularImage) view.findViewById(R.id.img_headpic);
        expertName = (TextView) view.findViewById(R.id.tv_expertName);
        departmentName = (TextView) view.findViewById(R.id.tv_departmentName);
        btn_save=(Button)findViewById(R.id.btn_save);
        consult_broad=(EditText)findViewById(R.id.consult_borad);
        btn_save.setOnClickListener(this);
        adapter = new ImageAdapter(this);
        mPullDownView.setOnPullDownListener(this);
        ListView listView = mPullDownView.getListView();
        listView.setSelector(getResources().getDrawable(R.color.transparent));
        listView.setAdapter(adapter);
        mPullDownView.enableAutoFetchMore(true, 1);
        backImageButton.setOnClickListener(this);
        // The header is filled from the intent data before the network call, so it shows while the
        // first page loads.
        setdata(consult);
        // current_did_state is still WHAT_DID_LOAD_DATA here, so this first fetch shows the
        // progress bar, replaces the list and ends with notifyDidLoad.
        searchExperts();
    }

    /**
     * The header shows the consult's farmpic and userName; user_icon stands in while loading, for
     * an empty URI and on failure, and the picture is cached in memory and on disk in RGB_565.
     */
    private void setdata(Consult consult) {


        options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.user_icon)

                .showImageForEmptyUri(R.drawable.user_icon).showImageOnFail(R.drawable.user_icon).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();


        ImageLoader.getInstance().displayImage(consult.farmpic, headpic, options, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        super.onLoadingFailed(imageUri, view, failReason);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    }
                }, new ImageLoadingProgressListener() {
                    @Override
                    public void onProgressUpdate(String imageUri, View view, int current, int total) {
                    }
                }
        );

        expertName.setText(consult.userName);
        // Only the name is shown for the user, so the department line is removed from the layout
        // rather than left blank.
        departmentName.setVisibility(View.GONE);
    }

    /**
     * When NetworkUtil reports no connection it shows a toast and returns false; callers then send
     * nothing, so no listener runs and mUIHandler gets no message.
     */
    public boolean isOnLine() {
        if (!NetworkUtil.checkNetConn(this)) {
            ToastUtil.showToast(this, "网络未连接,请检查网络配置!");
            return false;
        }
        return true;
    }

    /**
     * The bar is made visible only while mProgressBar.isSaveEnabled() returns true.
     */
    private void showProgressBar() {
        if (mProgressBar.isSaveEnabled()) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    private void hideProgressBar() {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Sends whatever pageNumber expertRequestBody holds now, so callers set pageNumber and
     * current_did_state before calling. A load-more fetch leaves the progress bar hidden.
     */
    private void searchExperts() {
        if (isOnLine()) {
            if (current_did_state != WHAT_DID_MORE) {
                showProgressBar();
            }
            String requetUrl = "http://farm-service.example:9998/zb-mobile/getUserConsultDetails.do";
            NetRequestUtil.makeJSONArrayHttpRequest(requetUrl,
                    makeRequestData(),
                    rspListener, searchErrorListener, this);
        }
    }

    /**
     * The response is a JSON array: element 0 holds rspCode and rspDesc, element 1 holds a "data"
     * array. For [{"rspCode":"0000",...},{"data":[a,b]}] the two entries become ConsultDetail
     * rows; any other rspCode only shows rspDesc as a toast.
     */
    private Response.Listener<JSONArray> rspListener = new Response.Listener<JSONArray>() {

        @Override
        public void onResponse(JSONArray response) {
            hideProgressBar();
            // The list is made visible on every non-null response, whatever its rspCode.
            mPullDownView.setVisibility(View.VISIBLE);
            if (response != null) {
                String str = response.toString();
                System.out.println("String str=" + str);
                try {
                    JSONArray jsonArray = new JSONArray(response.toString());
                    JSONObject headJsonObject = jsonArray.optJSONObject(0);
                    String success = headJsonObject.optString("rspCode");
                    String rspDesc = headJsonObject.optString("rspDesc");
                    if (success.equals("0000")) {

                        JSONObject rspbody = jsonArray.optJSONObject(1);
                        JSONArray consultList = rspbody.optJSONArray("data");
                        // The TypeToken keeps the generic type, so Gson builds ConsultDetail
                        // objects instead of plain maps.
                        Type collectionType = new TypeToken<List<ConsultDetail>>() {
                        }.getType();
                        Gson gson = new Gson();
                        List<ConsultDetail> data = gson.fromJson(String.valueOf(consultList),
                                collectionType);
                        showExperts(data);
                    } else {
                        ToastUtil.showToast(MyUserConsultDetailActivity.this, rspDesc);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Sent after both the success and failure branches, and after a caught
                // JSONException, so the PullDownView always leaves its loading, refreshing or
                // loading-more state for a non-null response.
                mUIHandler.sendEmptyMessage(current_did_state);
            }
        }
    };
    /**
     * Handles the reply to a posted message. On rspCode "0000" it clears the input and reloads
     * page 1 through onRefresh so the new message appears; rspDesc is toasted in both branches.
     */
    private Response.Listener<JSONArray> consultrspListener = new Response.Listener<JSONArray>() {


        @Override
        public void onResponse(JSONArray response) {
            hideProgressBar();
            if (response != null) {
                String str = response.toString();
                System.out.println("String str=" + str);
                try {
                    JSONArray jsonArray = new JSONArray(response.toString());
                    JSONObject headJsonObject = jsonArray.optJSONObject(0);
                    String success = headJsonObject.optString("rspCode");
                    String rspDesc = headJsonObject.optString("rspDesc");
                    if (success.equals("0000")) {

                        consult_broad.setText("");
                        onRefresh();
                        ToastUtil.showToast(MyUserConsultDetailActivity.this, rspDesc);

                    } else {
                        ToastUtil.showToast(MyUserConsultDetailActivity.this, rspDesc);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Shared by the post and the fetch error paths: hides the progress bar and lets HandleResponse
     * report the VolleyError.
     */
    private Response.ErrorListener errorListener = new Response.ErrorListener() {


        @Override
        public void onErrorResponse(VolleyError error) {
            hideProgressBar();
            HandleResponse.handleErroResponse(error, MyUserConsultDetailActivity.this);
        }
    };

    /**
     * A failed load-more steps pageNumber back, so the next onMore asks for the same page again:
     * from page 2, onMore sets 3, the failure resets it to 2, and the next onMore asks for 3 once
     * more.
     */
    private Response.ErrorListener searchErrorListener = new Response.ErrorListener() {

        @Override
        public void onErrorResponse(VolleyError error) {
            if (current_did_state == WHAT_DID_MORE) {
                expertRequestBody.pageNumber = expertRequestBody.pageNumber - 1;
            }
            errorListener.onErrorResponse(error);
            // Without this message the PullDownView would stay in its loading, refreshing or
            // loading-more state after a failed fetch.
            mUIHandler.sendEmptyMessage(current_did_state);
        }
    };


    private void showExperts(List<ConsultDetail> data) {
        // loading more pages appends; refresh and first load replace the list
        boolean isclear = (current_did_state == WHAT_DID_MORE ? false : true);

        adapter.addDatas(data, isclear);

    }

    public void gridItemClick(AdapterView<?> apdaterView, View view, int position, long viewId) {

    }

    /**
     * Gson turns the list into a two-element JSON array, header first and paging body second, with
     * fields named as declared.
     */
    String makeRequestData() {
        Collection<Object> collection = new ArrayList<Object>();
        collection.add(makeRequestHead());
        collection.add(makeRequestBody());
        return new Gson().toJson(collection);
    }

    /**
     * Same layout as makeRequestData, with the message body in place of the paging body.
     */
    String makeConsultRequestData() {
        Collection<Object> collection = new ArrayList<Object>();
        collection.add(makeRequestHead());
        collection.add(makeConsultRequestBody());
        return new Gson().toJson(collection);
    }

    /**
     * Builds a new header for each request: imei from the application, reqTime as current
     * milliseconds, and asign from AESClientUtil.genSign over USER_ID and the current
     * milliseconds. reqCode, tokenId and transactionId are sent as empty strings.
     */
    RequestHeader makeRequestHead() {
        RequestHeader requestHeader = new RequestHeader();

        MyApplication app = (MyApplication) getApplication();

        requestHeader.imei = app.getImei();
        requestHeader.reqCode = "";
        requestHeader.reqTime = String.valueOf(System.currentTimeMillis());
        requestHeader.tokenId = "";
        requestHeader.transactionId = "";
        requestHeader.asign = AESClientUtil.genSign(CommonConfigs.USER_ID, String.valueOf(System.currentTimeMillis()));
        requestHeader.userId = CommonConfigs.USER_ID;

        return requestHeader;
    }

    /**
     * Returns the shared instance, so the JSON carries the pageNumber set just before the request.
     */
    ExpertRequestBody makeRequestBody() {
        return expertRequestBody;
    }
    ConsultRequestBody makeConsultRequestBody() {
        return consultRequestBody;
    }

    /**
     * Created during activity construction on the main thread, so handleMessage runs there and may
     * touch the PullDownView. Each code maps to exactly one notify call.
     */
    private Handler mUIHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_DID_LOAD_DATA:
                    mPullDownView.notifyDidLoad();
                    break;
                case WHAT_DID_REFRESH:
                    mPullDownView.notifyDidRefresh();
                    break;
                case WHAT_DID_MORE:
                    mPullDownView.notifyDidMore();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Called by the PullDownView on pull-down and by consultrspListener after a post; resetting to
     * page 1 with the REFRESH state makes showExperts replace the rows.
     */
    @Override
    public void onRefresh() {
        current_did_state = WHAT_DID_REFRESH;
        expertRequestBody.pageNumber = 1;
        searchExperts();
    }

    /**
     * The page is raised before the fetch; searchErrorListener lowers it again if the fetch fails,
     * and showExperts appends the rows on success.
     */
    @Override
    public void onMore() {
        current_did_state = WHAT_DID_MORE;
        expertRequestBody.pageNumber = expertRequestBody.pageNumber + 1;
        searchExperts();
    }

    /**
     * Gson serializes these fields by name as the paging body.
     */
    private class ExpertRequestBody {
        public int pageNumber;
        public int pageSize;
        public long expertId;
        public String userFarmersId;
    }

    private class ConsultRequestBody {
        public String userFarmersId;
        public String userName;
        public long expertId;
        public String content;

    }

    /**
     * The back button closes the activity; the save button posts the typed message.
     */
    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            case R.id.ib_back:
                MyUserConsultDetailActivity.this.finish();
                break;
            case R.id.btn_save:
                // The text is trimmed, so whitespace-only input counts as empty and only shows a
                // toast; the stored content is the trimmed text.
                if(!consult_broad.getText().toString().trim().equals("")){
                    consultRequestBody.content=consult_broad.getText().toString().trim();
                addConsult();
                }
                else{
                    ToastUtil.showToast(this, "请输入内容！");
                }
                break;
        }
    }

    /**
     * Uses errorListener directly, so a failed post changes neither pageNumber nor the pull-down
     * state.
     */
    private void addConsult() {
        if (isOnLine()) {

                showProgressBar();

            String requetUrl = "http://farm-service.example:9998/zb-mobile/saveExpertConsult.do";
            NetRequestUtil.makeJSONArrayHttpRequest(requetUrl,
                    makeConsultRequestData(),
                    consultrspListener, errorListener, this);
        }
    }


    /**
     * Keeps the rows in arrival order; as a static nested class it holds no reference to the
     * activity, only the LayoutInflater taken from the context.
     */
    private static class ImageAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        private DisplayImageOptions options;

        private List<ConsultDetail> items = new ArrayList<ConsultDetail>();

        ImageAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * isClear true replaces the rows, false appends: 10 shown rows plus a 10-row load-more
         * give 20. It calls notifyDataSetChanged itself.
         */
        public void addDatas(List<ConsultDetail> data, boolean isClear) {
            if (isClear) {
                items.clear();
            }
            items.addAll(data);
            notifyDataSetChanged();
        }

        /**
         * Chooses the row layout and placeholder icon by isExpert: 0 gives the farmer layout and
         * farmer_icon, any other value gives the expert layout and expert_icon. A fresh row is
         * inflated on each call, and the options field is overwritten row by row.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ConsultDetail item = items.get(position);

            View view;
            if (item.isExpert == 0) {

                options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.farmer_icon)

                        .showImageForEmptyUri(R.drawable.farmer_icon).showImageOnFail(R.drawable.farmer_icon).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();
                view = inflater.inflate(R.layout.farmerconsult_item, parent, false);
            } else {

                options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.expert_icon)

                        .showImageForEmptyUri(R.drawable.expert_icon).showImageOnFail(R.drawable.expert_icon).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();
                view = inflater.inflate(R.layout.expertconsult_item, parent, false);
            }
            final ViewHolder holder = new ViewHolder();

            assert view != null;
            holder.headpic = (CircularImage) view.findViewById(R.id.headpic);
            holder.tv_content = (TextView) view.findViewById(R.id.tv_content);
            holder.tv_time = (TextView) view.findViewById(R.id.tv_time);

            // The row picture comes from item.headpic with the options chosen above for this row.
            ImageLoader.getInstance().displayImage(item.headpic, holder.headpic, options, new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                            super.onLoadingFailed(imageUri, view, failReason);
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        }
                    }, new ImageLoadingProgressListener() {
                        @Override
                        public void onProgressUpdate(String imageUri, View view, int current, int total) {
                        }
                    }
            );
            holder.tv_content.setText(item.content);
            // createTime is turned into display text by DateFormat.convertTimeToFormat.
            holder.tv_time.setText(DateFormat.convertTimeToFormat(item.createTime));


            return view;
        }
    }

    /**
     * Holds the three views found in a row while getView fills it.
     */
    static class ViewHolder {
        public CircularImage headpic;
        TextView tv_content;
        TextView tv_time;
    }

}
