/*
 * Collects one inspection record from eleven text fields, checks that none is empty, and posts it
 * to a fixed add endpoint as a two-element JSON array of a request header and a ZaiyangAddBean.
 * ViewHold owns the views, the bean and the progress dialog, and it is the click listener for both
 * tabs: tab1 resets the form state and tab2 saves. Saving runs validation, then a connectivity
 * check, then shows a dialog and sends the request through Volley. The response listener reads the
 * header from element 0. On code "0000" it resets the state and brings up ImmuneShowActivity;
 * otherwise it shows the server's description.
 */
package com.zenronia.byz.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velmetia.example.volley.HandleResponse;
import com.velmetia.example.volley.NetRequestUtil;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.activity.ImmuneShowActivity;
import com.zenronia.byz.model.ImmuneBean;
import com.zenronia.byz.model.ProduceOperateItem;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.model.ZaiyangAddBean;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Hezuo_ZaiyangAddFragment extends Fragment {

    /**
     * Message codes for the handler below, which acts only on LOAD_VIEW_MSG and ignores every
     * other value.
     */
    public static final int LOAD_VIEW_MSG = 0;
    public static final int LOAD_RESET_MSG = 1;

    /**
     * Built in onCreateView; the handler dereferences it, so LOAD_VIEW_MSG must not be handled
     * before the view exists.
     */
    public ViewHold viewHold;

    final int MSG_SEARCH_TYPE_SUCCESS = 12;
    final int MSG_SEARCH_DETAIL_SUCCESS = 10;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        final View rootView = inflater.inflate(R.layout.hezuozaiyangaddfragment, container, false);
        // The ViewHold constructor looks up child views and wires click listeners at once, so it
        // must run after inflation.
        viewHold = new ViewHold(rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Posts the message instead of calling initData directly, so initData runs on a later pass
        // of the handler's looper.
        handler.sendEmptyMessage(LOAD_VIEW_MSG);
    }

    /**
     * Holds the form state for one fragment instance and serves as the single click listener for
     * both tab buttons.
     */
    public class ViewHold implements View.OnClickListener {
        public List<ProduceOperateItem> items = null;
        /**
         * Taken from getActivity() in initView; it is used for toasts, dialogs, resources and the
         * application object that supplies the IMEI.
         */
        Activity ctx;
        private TextView resetTextView, saveTextView;

        /**
         * Filled only by a successful checkData and sent as the request body; reset replaces it
         * with an empty instance.
         */
        ZaiyangAddBean zaiyangAddBean;
        ProgressDialog progressDialog;
        /**
         * save picks the add endpoint only while this is 0, and reset puts it back to 0.
         */
        int currentMode = 0;

        String typeId = "";

        private EditText batch_no;
        private EditText routing_time;
        private EditText conversely_pig_count;
        private EditText cough_pig_count;
        private EditText red_pig_count;
        private EditText all_pig_status;
        private EditText die_reason;
        private EditText die_count;
        private EditText pigpen_humidity;
        private EditText pigpen_temperature;
        private EditText drink_water_speed;

        public ViewHold(View container) {
            initView(container);
        }

        void initView(View container) {
            // getActivity() is non-null here because the constructor runs inside onCreateView,
            // after the fragment is attached.
            ctx = getActivity();

            zaiyangAddBean = new ZaiyangAddBean();

            // onClick treats tab1 as the reset button and tab2 as the save button.
            resetTextView = (TextView) container.findViewById(R.id.tab1);
            saveTextView = (TextView) container.findViewById(R.id.tab2);
            resetTextView.setOnClickListener(this);
            saveTextView.setOnClickListener(this);

            batch_no = (EditText) container.findViewById(R.id.batch_no);
            routing_time = (EditText) container.findViewById(R.id.routing_time);
            conversely_pig_count = (EditText) container.findViewById(R.id.conversely_pig_count);
            cough_pig_count = (EditText) container.findViewById(R.id.cough_pig_count);
            red_pig_count = (EditText) container.findViewById(R.id.red_pig_count);
            all_pig_status = (EditText) container.findViewById(R.id.all_pig_status);
            die_reason = (EditText) container.findViewById(R.id.die_reason);
            die_count = (EditText) container.findViewById(R.id.die_count);
            pigpen_humidity = (EditText) container.findViewById(R.id.pigpen_humidity);
            pigpen_temperature = (EditText) container.findViewById(R.id.pigpen_temperature);
            drink_water_speed = (EditText) container.findViewById(R.id.drink_water_speed);
        }

        public void setEditItem(final ImmuneBean bean) {
        }

        /**
         * Replaces items with a new empty list on each call, whatever the flag.
         */
        public void initData(boolean isClear) {

            items = new ArrayList<ProduceOperateItem>();
        }

        /**
         * Returns true only when all eleven trimmed fields are non-empty, and only then copies
         * them into the bean. The chain stops at the first empty field in the order written and
         * toasts that field's prompt, leaving the bean untouched. For example, with batch_no
         * filled and routing_time blank, only the routing-time prompt is shown and the later
         * fields are not checked.
         */
        boolean checkData() {
            boolean isOk = false;
            String mbatch_no = batch_no.getText().toString().trim();
            String mrouting_time = routing_time.getText().toString().trim();
            String mconversely_pig_count = conversely_pig_count.getText().toString().trim();
            String mcough_pig_count = cough_pig_count.getText().toString().trim();
            String mred_pig_count = red_pig_count.getText().toString().trim();
            String mall_pig_status = all_pig_status.getText().toString().trim();
            String mdie_reason = die_reason.getText().toString().trim();
            String mdie_count = die_count.getText().toString().trim();
            String mpigpen_humidity = pigpen_humidity.getText().toString().trim();
            String mpigpen_temperature = pigpen_temperature.getText().toString().trim();
            String mdrink_water_speed = drink_water_speed.getText().toString().trim();


            if (mbatch_no == null || mbatch_no.trim().equals("")) {
                ToastUtil.showToast(ctx, "请选择批次!");
            } else if (mrouting_time == null || mrouting_time.trim().equals("")) {
                ToastUtil.showToast(ctx, "请输入巡检时间!");
            } else if (mconversely_pig_count == null || mconversely_pig_count.trim().equals("")) {
                ToastUtil.showToast(ctx, "请输入倒地猪只数!");
            } else if (mcough_pig_count == null || mcough_pig_count.trim().equals("")) {
                ToastUtil.showToast(ctx, "请输入咳嗽猪只数!");
            } else if (mred_pig_count == null || mred_pig_count.trim().equals("")) {
                ToastUtil.showToast(ctx, "请输入红点病猪只数!");
            } else if (mall_pig_status == null || mall_pig_status.trim().equals("")) {
                ToastUtil.showToast(ctx, "请输入猪群整体情况!");
            } else if (mdie_reason == null || mdie_reason.trim().equals("")) {
                ToastUtil.showToast(ctx, "请选择死亡原因!");
            } else if (mdie_count == null || mdie_count.trim().equals("")) {
                ToastUtil.showToast(ctx, "请输入猪只死亡数量!");
            } else if (mpigpen_humidity == null || mpigpen_humidity.trim().equals("")) {
                ToastUtil.showToast(ctx, "请输入猪舍湿度!");
            } else if (mpigpen_temperature == null || mpigpen_temperature.trim().equals("")) {
                ToastUtil.showToast(ctx, "请输入猪舍温度!");
            } else if (mdrink_water_speed == null || mdrink_water_speed.trim().equals("")) {
                ToastUtil.showToast(ctx, "请输入饮水流速!");
            } else {
                isOk = true;
                mbatch_no = batch_no.getText().toString().trim();
                mrouting_time = routing_time.getText().toString().trim();
                mconversely_pig_count = conversely_pig_count.getText().toString().trim();
                mcough_pig_count = cough_pig_count.getText().toString().trim();
                mred_pig_count = red_pig_count.getText().toString().trim();
                mall_pig_status = all_pig_status.getText().toString().trim();
                mdie_reason = die_reason.getText().toString().trim();
                mdie_count = die_count.getText().toString().trim();
                mpigpen_humidity = pigpen_humidity.getText().toString().trim();
                mpigpen_temperature = pigpen_temperature.getText().toString().trim();
                mdrink_water_speed = drink_water_speed.getText().toString().trim();
                // Values go into the bean as trimmed strings with no numeric parsing, so a count
                // typed as "12" is sent as the text "12".
                zaiyangAddBean.setBatchno(mbatch_no);
                zaiyangAddBean.setRoutingTime(mrouting_time);
                zaiyangAddBean.setConverselyPigCount(mconversely_pig_count);
                zaiyangAddBean.setCoughPigCount(mcough_pig_count);
                zaiyangAddBean.setRedPigCount(mred_pig_count);
                zaiyangAddBean.setAllPigStatus(mall_pig_status);
                zaiyangAddBean.setDieReason(mdie_reason);
                zaiyangAddBean.setDieCount(mdie_count);
                zaiyangAddBean.setPigpenHumidity(mpigpen_humidity);
                zaiyangAddBean.setPigpenTemperature(mpigpen_temperature);
                zaiyangAddBean.setDrinkWaterSpeed(mdrink_water_speed);
            }
            return isOk;
        }

        /**
         * Returns false and shows the offline toast when NetworkUtil reports no connection;
         * otherwise returns true with no toast.
         */
        boolean isOnLine() {
            boolean isOnline = true;
            if (!NetworkUtil.checkNetConn(getActivity())) {
                isOnline = false;
                ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
            }
            return isOnline;
        }

        void save() {
            // && short-circuits, so the connectivity check and its toast happen only after the
            // fields pass. No dialog or request happens unless both checks succeed.
            if (checkData() && isOnLine()) {
                // Both response listeners call stopProgress, which cancels this dialog; they rely
                // on it having been shown here first.
                showProgress();
                String requetUrl = null;
                if (currentMode == 0) {
                    requetUrl = "http://farm-server.example:9999/control/AddMianyijiluServlet";
                }
                // Volley delivers rspListener or errorListener on the main thread, so they may
                // touch views and dialogs directly.
                NetRequestUtil.makeJSONArrayHttpRequest(requetUrl, makeRequestData(),
                        rspListener, errorListener, ctx);
            }

        }

        private void showProgress() {
            // Each call creates a new dialog and stores it in progressDialog, replacing the
            // earlier reference.
            progressDialog = ProgressDialog.show(ctx, "", ctx.getResources()
                    .getString(R.string.loading));
        }

        private void stopProgress() {
            progressDialog.cancel();
        }

        /**
         * Serialises the header and the body, in that order, into a JSON array; the response is
         * read back in the same shape, with the header at index 0.
         */
        String makeRequestData() {
            Collection<Object> requestData = new ArrayList<Object>();
            requestData.add(makeRequestHead());
            requestData.add(makeRequestBody());
            return new Gson().toJson(requestData);
        }

        RequestHeader makeRequestHead() {
            RequestHeader header = new RequestHeader();
            // The cast requires the application context to be MyApplication; the device IMEI is
            // the only header field given a value.
            header.imei = ((MyApplication) (ctx.getApplicationContext())).getImei();
            header.reqCode = "";
            header.reqTime = "";
            header.tokenId = "";
            header.transactionId = "";
            return header;
        }

        ZaiyangAddBean makeRequestBody() {
            // Returns the same bean instance that checkData filled, so whatever it holds at send
            // time is what gets serialised.
            return zaiyangAddBean;
        }

        /**
         * Clears the mode and the bean, then re-runs initData through the handler; the EditText
         * views keep whatever text they hold.
         */
        void reset() {
            currentMode = 0;
            zaiyangAddBean = new ZaiyangAddBean();
            handler.sendEmptyMessage(LOAD_VIEW_MSG);
        }

        private Response.Listener<JSONArray> rspListener = new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                // The dialog is dismissed first, so it goes away whatever the response contains.
                stopProgress();
                if (response != null) {
                    JSONArray jsonArray = null;
                    JSONObject headJsonObject = null;
                    String str = null;
                    System.out.println("String str=" + response.toString());
                    try {
                        str = response.toString();
                        // Re-parses the text into a new JSONArray; optJSONObject(0) gives null if
                        // element 0 is missing or is not an object.
                        jsonArray = new JSONArray(str);
                        headJsonObject = jsonArray.optJSONObject(0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Maps the header element onto ResponceHeader with Gson so that its code and
                    // description can be read.
                    ResponceHeader headrsp = new Gson().fromJson(headJsonObject.toString(), ResponceHeader.class);
                    if (headrsp.getRspCode().equals("0000")) {
                        Toast.makeText(ctx, headrsp.getRspDesc(), Toast.LENGTH_SHORT).show();
                        // The local state is reset before the list screen is opened, so a later
                        // save starts from an empty bean.
                        reset();
                        Intent intent = new Intent(getActivity(), ImmuneShowActivity.class);
                        // With CLEAR_TOP plus SINGLE_TOP, if ImmuneShowActivity is already in the
                        // task, the activities above it are finished. The existing instance then
                        // gets onNewIntent instead of being recreated.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    } else {
                        Toast.makeText(ctx, headrsp.getRspDesc(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

        };
        private Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                stopProgress();
                // Passes the Volley error and the context to HandleResponse, which reports it to
                // the user.
                HandleResponse.handleErroResponse(error, ctx);

            }
        };

        @Override
        public void onClick(View v) {
            // Dispatches by view id; any view other than the two tabs is ignored.
            switch (v.getId()) {
                case R.id.tab1:
                    reset();
                    break;
                case R.id.tab2:
                    save();
                    break;
                default:

                    break;
            }

        }

    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment,
     * since it is created in a field initializer.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case LOAD_VIEW_MSG:
                    // Passes true to initData, which resets items to an empty list.
                    viewHold.initData(true);
                    break;
                default:
                    break;
            }
        }
    };
}
