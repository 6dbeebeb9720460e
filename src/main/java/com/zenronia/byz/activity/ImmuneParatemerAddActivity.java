/*
 * Runs a form for adding or editing one immune plan entry and sends it to a server. The activity
 * copies intent extras, if any, into the static bean and bundle, and a non-null bean switches the
 * fragment into edit mode. The fragment's ViewHold builds two lists of form rows through
 * ProduceOperateAdapter: one classification row on top and six detail rows below. Picking a
 * classification rewrites the detail-row arrays and rebuilds that list. On save, ViewHold reads
 * values back from the row views by position, fills the bean, and posts a JSON array of header and
 * bean with Volley. A success code closes the screen.
 */
package com.zenronia.byz.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velmetia.example.volley.HandleResponse;
import com.velmetia.example.volley.NetRequestUtil;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.activity2.MianYiInterface;
import com.zenronia.byz.adapter.ProduceOperateAdapter;
import com.zenronia.byz.model.BaseDataInfo;
import com.zenronia.byz.model.BaseDatas;
import com.zenronia.byz.model.ImmuneNewBean;
import com.zenronia.byz.model.ProduceOperateItem;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.util.AndroidUtils;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.TLog;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.util.UtilsStyle;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hosts MianYiaddFragment and shares the edited entry with it through the static fields. A null
 * bean when the fragment builds its views means a new entry; a filled bean means an existing one
 * is being edited.
 */
@TargetApi(11)
public class ImmuneParatemerAddActivity extends ActionBarActivity {

    /**
     * Set on every creation. It is cleared in onDestroy only while it still points at this
     * instance, so an older instance being destroyed never clears a newer one.
     */
    public static ImmuneParatemerAddActivity instance = null;
    public MianYiaddFragment fragment = null;
    // Static so that the static MianYiaddFragment (support-fragment refuses inner fragments) reads them; onCreate resets them.
    public static ImmuneNewBean bean = null;
    /**
     * Non-null only when the screen was opened with extras, which is edit mode. getData and
     * checkData test it or read the original values back from it.
     */
    public static Bundle bundle = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        instance = this;
        bean = null;
        bundle = null;
        if (savedInstanceState == null) {
            // The fragment is only added on a fresh start, so after recreation this field stays
            // null while the fragment manager restores its own copy.
            fragment = new MianYiaddFragment();
            // commit() only schedules the transaction, so the fragment's views, and with them
            // initView, are built after the extras below have been read into bean.
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
        }
        // Extras are read on every creation, so a recreated edit form stays in edit mode.
        bundle = getIntent().getExtras();
        // Every field is copied as a string from the extras of the same name, so a missing key
        // leaves that field null.
        if (bundle != null) {
            bean = new ImmuneNewBean();
            bean.setDAYS(bundle.getString("DAYS"));
            bean.setDOSE(bundle.getString("DOSE"));
            bean.setUNIT(bundle.getString("UNIT"));
            bean.setPK_PIGFARM(bundle.getString("PK_PIGFARM"));
            bean.setIMMUNETYPE(bundle.getString("IMMUNETYPE"));
            bean.setVACCINNAME(bundle.getString("VACCINNAME"));
            bean.setIMMUNENAME(bundle.getString("IMMUNENAME"));
            bean.setVACCIN_ID(bundle.getString("VACCIN_ID"));
            bean.setIMMUNE_ID(bundle.getString("IMMUNE_ID"));
            bean.setTS(bundle.getString("TS"));
            bean.setOPERID(bundle.getString("OPERID"));
            bean.setIMMUNE_CURPTSTR(bundle.getString("IMMUNE_CURPTSTR"));
            bean.setIMMUNE_CURPT(bundle.getString("IMMUNE_CURPT"));
            bean.setIMMUNE_SIX(bundle.getString("IMMUNE_SIX"));
        }
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                default:
                    break;
            }
        }
    }

    /**
     * Static and public so the fragment manager can recreate it without an outer instance. It
     * reaches the activity's entry only through the static bean and bundle.
     */
    public static class MianYiaddFragment extends Fragment {

        public static final int LOAD_VIEW_MSG = 0;
        public static final int LOAD_RESET_MSG = 1;
        /**
         * Created in onCreateView, so it exists before the LOAD_VIEW_MSG handler runs.
         */
        public ViewHold viewHold;

        /**
         * Index parsed from the bean's IMMUNETYPE in edit mode. It picks the row-0 setup from
         * namebean, editTypebean and typebean, so it must be 0 to 3.
         */
        public int immuneType = 0;

        // 用于更新UI
        private Handler handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // The message is handled after onActivityCreated has returned, so both lists are
                // filled only once the view tree is attached. Both calls pass true to clear any
                // earlier rows.
                switch (msg.what) {
                    case LOAD_VIEW_MSG:
                        viewHold.initData(true);
                        viewHold.initData0(true);
                        break;
                }
            }
        };

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.immune_paratemer__add, container, false);
            viewHold = new ViewHold(rootView);
            UtilsStyle.setTranslateStatusBar(getActivity(), rootView);
            return rootView;
        }

        @Override
        public void onActivityCreated(@Nullable Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            // Posting instead of calling directly defers list building to the next pass of the
            // main message loop.
            handler.sendEmptyMessage(LOAD_VIEW_MSG);
        }

        /**
         * Holds the form views, the row setup arrays and the request code. Rows are found again by
         * child position, so the order of names must match the getChildAt indexes used in
         * checkData and setEditUI.
         */
        public class ViewHold implements View.OnClickListener {
            Activity ctx;
            ListView listView, listView0;
            ProduceOperateAdapter adapter, adapter0;
            private TextView tv_title;
            public List<ProduceOperateItem> items = null, items0 = null;
            /**
             * Row-0 labels indexed by classification id 0 to 3. They are written straight onto the
             * visible row after a classification change.
             */
            private String aa[] = {"免疫类型", "免疫日期", "免疫类型(天)", "免疫日期"};
            private TextView resetTextView;
            private TextView saveTextView;
            private ImageButton ib_back;
            ProgressDialog progressDialog;

            final String name01 = "免疫分类";
            final String name1 = "免疫类型";
            final String name5 = "天数";
            final String name2 = "疫苗类型";
            final String name21 = "胎次选择";
            final String name3 = "剂量";
            final String name4 = "单位";
            /**
             * The add or update URL, chosen once in initView. The same update literal is tested
             * later to tell edit mode apart in the delayed edit fill and in checkData.
             */
            String requetUrl = null;
            private String[] names0 = {name01};
            /**
             * Labels of the six detail rows, in the order days-row 1, vaccine-row 2, parity-row 3,
             * dose-row 4 and unit-row 5 that checkData reads back. Entries 0, 1 and 3 are
             * rewritten by changeType.
             */
            private String[] names = {
                    name1, name5, name2, name21, name3, name4};
            private String[] namebean = {
                    "免疫类型", "免疫日期", "免疫类型(天)", "免疫日期"};
            /**
             * Row-0 setup for edit mode, indexed by immuneType. It holds the same values that
             * changeType sets for each classification id.
             */
            private int[] editTypebean = {4, 56, 0, 56};
            private int[] typebean = {20182, 56, 0, 56};

            /**
             * editTypes and types run parallel to names and give each row's edit mode and type
             * code to the adapter. changeType mutates them in place, so a choice lasts across
             * rebuilds until another classification is picked.
             */
            private int[] editTypes0 = {4},
                    editTypes
                            = {4, 0, 4, 4, 0, 4},
                    types0 = {20183},
                    types =
                            {20182, 17, 20181, 62, 0, 20184};

            public ViewHold(View container) {
                initView(container);
            }

            void initView(View container) {
                ctx = getActivity();
                tv_title = (TextView) container.findViewById(R.id.tv_title);
                // In add mode a fresh bean is stored in the static field so checkData and
                // makeRequestBody have an object to fill.
                if (bean == null) {
                    requetUrl = "http://byz.example:9999/control/immunePlanService/addImmune";
                    bean = new ImmuneNewBean();
                    tv_title.setText("免疫计划-新增");
                } else {
                    requetUrl = "http://byz.example:9999/control/immunePlanService/updateImmune";
                    tv_title.setText("免疫计划-编辑");
                    showProgress();//修改操作，加等待框
                }
                resetTextView = (TextView) container.findViewById(R.id.tab1);
                saveTextView = (TextView) container.findViewById(R.id.tab2);
                ib_back = (ImageButton) container.findViewById(R.id.ib_back);
                resetTextView.setOnClickListener(this);
                saveTextView.setOnClickListener(this);
                listView0 = (ListView) container.findViewById(R.id.listview0);
                listView = (ListView) container.findViewById(R.id.listview);
                adapter = new ProduceOperateAdapter(ctx);
                adapter0 = new ProduceOperateAdapter(ctx);
                listView.setAdapter(adapter);
                listView0.setAdapter(adapter0);

                resetTextView.setVisibility(View.GONE);
                ib_back.setOnClickListener(this);
                saveTextView.setOnClickListener(this);

                //选择类型之后，更新相关列表
                adapter0.setChangeData(new MianYiInterface() {
                    @Override
                    public void changeType(BaseDataInfo data) {
                        // The label view of the first visible detail row is looked up before the
                        // list is rebuilt, so the new label can be set on it at once below.
                        TextView tv_name = (TextView) ((LinearLayout) (((RelativeLayout) listView.getChildAt(0)).findViewById(R.id.tv_name_content))).findViewById(R.id.tv_name);
                        // Only rows 0, 1 and 3 change. Id "0" restores the defaults, "1" and "3"
                        // give row 0 a date setup and set rows 1 and 3 to 7 with a dashed label,
                        // and "2" sets row 0 to 0 with the day label. Any other id leaves the
                        // arrays as they are.
                        switch (data.getId()) {
                            case "0":
                                editTypes[0] = 4;
                                types[0] = 20182;
                                editTypes[1] = 0;
                                types[1] = 17;
                                editTypes[3] = 4;
                                types[3] = 62;
                                names[0] = name1;
                                names[1] = name5;
                                names[3] = name21;
                                break;
                            case "1":
                                editTypes[0] = 56;
                                types[0] = 56;
                                editTypes[1] = 7;
                                types[1] = 7;
                                editTypes[3] = 7;
                                types[3] = 7;
                                names[0] = "免疫日期";
                                names[1] = name5 + "      ----";
                                names[3] = name21 + "      ----";
                                break;
                            case "2":
                                editTypes[0] = 0;
                                types[0] = 0;
                                editTypes[1] = 7;
                                types[1] = 7;
                                editTypes[3] = 7;
                                types[3] = 7;
                                names[0] = name1 + "(天)";
                                names[1] = name5 + "      ----";
                                names[3] = name21 + "      ----";
                                break;
                            case "3":
                                editTypes[0] = 56;
                                types[0] = 56;
                                editTypes[1] = 7;
                                types[1] = 7;
                                editTypes[3] = 7;
                                types[3] = 7;
                                names[0] = "免疫日期";
                                names[1] = name5 + "      ----";
                                names[3] = name21 + "      ----";
                                break;
                        }
                        initData();
                        adapter.notifyDataSetChanged();
                        // The id is parsed as an index into aa, so for example id "2" shows aa[2].
                        // A non-numeric id throws, and an id outside 0 to 3 overruns the array.
                        tv_name.setText(aa[Integer.parseInt(data.getId())]);
                    }
                });
                // The 500 ms delay lets the ListViews create their row views before setEditUI
                // reads them with getChildAt. It does anything only in edit mode, where it also
                // closes the dialog opened above.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (requetUrl == "http://byz.example:9999/control/immunePlanService/updateImmune") {
                            setEditUI(bean);
                            stopProgress();
                        }
                    }
                }, 500L);
            }

            /**
             * Rebuilds the detail rows from the current arrays. It fixes the list height to fit
             * them all: 47dp per row plus 1dp per gap, so six rows give 6 × 47dp plus dp2px(5).
             * With that height every row has a child view for getChildAt to find.
             */
            public void initData(boolean isClear) {
                items = new ArrayList<>();
                getData();
                adapter.addDatas(items, isClear);
                adapter.notifyDataSetChanged();
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) listView.getLayoutParams();
                params.height = items.size() * (AndroidUtils.dp2px(ctx, 47)) + AndroidUtils.dp2px(ctx, items.size() - 1);
                listView.setLayoutParams(params);
            }

            /**
             * Same sizing for the single classification row: 1 × 47dp plus dp2px(0).
             */
            public void initData0(boolean isClear) {
                items0 = new ArrayList<>();
                getData0();
                adapter0.addDatas(items0, isClear);
                adapter0.notifyDataSetChanged();
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) listView0.getLayoutParams();
                params.height = items0.size() * (AndroidUtils.dp2px(ctx, 47)) + AndroidUtils.dp2px(ctx, items0.size() - 1);
                listView0.setLayoutParams(params);
            }

            /**
             * Variant used after a classification change. It calls the adapter's one-argument
             * addDatas and leaves notifyDataSetChanged to the caller.
             */
            public void initData() {
                items = new ArrayList<>();
                getData();
                adapter.addDatas(items);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) listView.getLayoutParams();
                params.height = items.size() * (AndroidUtils.dp2px(ctx, 47)) + AndroidUtils.dp2px(ctx, items.size() - 1);
                listView.setLayoutParams(params);
            }

            /**
             * Writes a scanned value into the field of detail row 0. It relies on that row's view
             * existing.
             */
            public void setSownoScanResult(String result) {
                EditText scanEditText = (EditText) ((RelativeLayout) listView.getChildAt(0)).findViewById(R.id.et_value);
                scanEditText.setText(result);
            }

            /**
             * Same as above for detail row 2.
             */
            public void setBornoScanResult(String result) {
                EditText scanEditText = (EditText) ((RelativeLayout) listView.getChildAt(2)).findViewById(R.id.et_value);
                scanEditText.setText(result);
            }

            /**
             * In edit mode row 0 is set from the stored classification on every rebuild. For
             * example, IMMUNETYPE "2" gives namebean[2] with edit type 0 and type 0. A null or
             * non-numeric IMMUNETYPE makes parseInt throw.
             */
            public void getData() {
                if (bundle != null) {
                    immuneType = Integer.parseInt(bean.getIMMUNETYPE());
                    editTypes[0] = editTypebean[immuneType];
                    types[0] = typebean[immuneType];
                    names[0] = namebean[immuneType];
                }
                for (int i = 0; i < names.length; i++) {
                    ProduceOperateItem item = new ProduceOperateItem();
                    item.name = names[i];
                    item.editType = editTypes[i];
                    item.type = types[i];
                    items.add(item);
                }
            }

            /**
             * Builds the single classification row from the parallel names0, editTypes0 and types0
             * arrays.
             */
            public void getData0() {

                for (int i = 0; i < names0.length; i++) {
                    ProduceOperateItem item = new ProduceOperateItem();
                    item.name = names0[i];
                    item.editType = editTypes0[i];
                    item.type = types0[i];
                    items0.add(item);
                }


            }

            /**
             * Picker rows keep the chosen id in the field's tag and the shown name in its text,
             * while typed rows are read from the text. Checks run in a fixed order, and the first
             * failure shows its toast and returns false. The bean is written only after every
             * check passes.
             */
            boolean checkData() {
                RelativeLayout relativeLayout0 = (RelativeLayout) listView0.getChildAt(0);
                EditText editText00 = (EditText) relativeLayout0.findViewById(R.id.et_value);
                String text00 = "";
                // The tag is read only when the field shows text, so an unpicked classification
                // stays "" and fails the first check.
                if (!editText00.getText().toString().equals("")) {
                    text00 = editText00.getTag().toString().trim();

                }

                RelativeLayout relativeLayout1, relativeLayout11, relativeLayout2, relativeLayout3, relativeLayout4,relativeLayouttaici;
                relativeLayout1 = (RelativeLayout) listView.getChildAt(0);
                EditText editText0 = (EditText) relativeLayout1.findViewById(R.id.et_value);
                EditText editText1, editText2, editText3;
                relativeLayout4 = (RelativeLayout) listView.getChildAt(1);
                EditText editText4 = null;
                EditText editTexttaici = null;
                String text0 = "", text4 = "";
                // Classification "0" takes the picked id from row 0, the typed day count from row
                // 1 and the parity field from row 3. For "1" and "3", row 0 holds a date: a
                // 10-character value such as "2018-12-11" is cut to "12-11". Any other
                // classification takes row 0's text as typed.
                if (text00.equals("0")) {
                    if (!editText0.getText().toString().equals("")) {
                        text0 = editText0.getTag().toString().trim();
                    }
                    editText4 = (EditText) relativeLayout4.findViewById(R.id.et_value);
                    text4 = editText4.getText().toString().trim();

                    relativeLayouttaici = (RelativeLayout) listView.getChildAt(3);
                    editTexttaici = (EditText) relativeLayouttaici.findViewById(R.id.et_value);
                } else if (text00.equals("1")) {
                    text0 = editText0.getText().toString().trim();
                    if (text0.length() == "2018-12-11".length()) {
                        text0 = text0.substring(5, text0.length());
                    }

                    TextView editText41 = (TextView) relativeLayout4.findViewById(R.id.et_value);
                    text4 = editText41.getText().toString().trim();
                } else if (text00.equals("3")) {
                    text0 = editText0.getText().toString().trim();
                    if (text0.length() == "2018-12-11".length()) {
                        text0 = text0.substring(5, text0.length());
                    }
                    TextView editText41 = (TextView) relativeLayout4.findViewById(R.id.et_value);
                    text4 = editText41.getText().toString().trim();
                } else {
                    text0 = editText0.getText().toString().trim();

                    TextView editText42 = (TextView) relativeLayout4.findViewById(R.id.et_value);
                    text4 = editText42.getText().toString().trim();
                }
                // The vaccine row is a picker, so its id comes from the tag, and only when text is
                // shown.
                relativeLayout11 = (RelativeLayout) listView.getChildAt(2);
                editText1 = (EditText) relativeLayout11.findViewById(R.id.et_value);
                String text1 = "";
                if (!editText1.getText().toString().equals("")) {
                    text1 = editText1.getTag().toString().trim();
                }
                // Dose and unit, rows 4 and 5, are read as plain text for every classification.
                relativeLayout2 = (RelativeLayout) listView.getChildAt(4);
                editText2 = (EditText) relativeLayout2.findViewById(R.id.et_value);
                String text2 = editText2.getText().toString().trim();
                relativeLayout3 = (RelativeLayout) listView.getChildAt(5);
                editText3 = (EditText) relativeLayout3.findViewById(R.id.et_value);
                String text3 = editText3.getText().toString().trim();


                boolean flag = false;

                if (text00 == null || text00.trim().equals("")) {
                    ToastUtil.showToast(ctx, "请选择免疫分类");
                    return flag;
                }

                if (text0 == null || text0.trim().equals("")) {
                    ToastUtil.showToast(ctx, "请完善免疫类型");
                    return flag;
                }

                // The day count is required only for classification "0". For all other
                // classifications it is cleared so that no leftover text is sent.
                if (text00.equals("0")) {
                    if (text4 == null || text4.trim().equals("")) {
                        ToastUtil.showToast(ctx, "请填写天数");
                        return flag;
                    }
                } else {
                    text4 = "";
                }


                if (text1 == null || text1.trim().equals("")) {
                    ToastUtil.showToast(ctx, "请完善疫苗类型");
                    return flag;
                }
                // The parity field is read and required only for classification "0"; otherwise
                // editTexttaici stays null and is not touched.
                if (text00.equals("0")) {
                    if (editTexttaici.getText().toString().trim() == null || editTexttaici.getText().toString().trim().equals("")) {
                        ToastUtil.showToast(ctx, "请完善胎次选择");
                        return flag;
                    }

                }

                if (text2 == null || text2.trim().equals("")) {
                    ToastUtil.showToast(ctx, "请填写剂量类型");
                    return flag;
                }

                if (text3 == null || text3.trim().equals("")) {
                    ToastUtil.showToast(ctx, "请选择单位类型");
                    return flag;
                }

                bean.setTYPE(text00);
                // IMMUNE_ID carries row 0's value, which is a picked id, a shortened date or a
                // typed day count depending on the classification.
                bean.setIMMUNE_ID(text0);
                bean.setVACCIN_ID(text1);
                bean.setUNIT(text3);
                bean.setDOSE(text2);
                bean.setDAYS(text4);
                // The parity tag is a comma list of ids, and "7" is stored apart as IMMUNE_SIX =
                // "6". Tag "7" gives CURPT "" and SIX "6"; "1,2,7" gives CURPT "1,2" (the last two
                // characters dropped) and SIX "6"; "1,3" gives CURPT "1,3" and SIX "". setEditUI
                // rebuilds the tag the other way.
                if (text00.equals("0")) {
                    String t = editTexttaici.getTag().toString().trim();
                    if (t.startsWith("7",0)) {
                        bean.IMMUNE_SIX = "6";
                        bean.IMMUNE_CURPT= "";
                        bean.IMMUNE_CURPTSTR = editTexttaici.getText().toString();
                    } else if (t.contains(",7")) {
                        bean.IMMUNE_SIX = "6";
                        bean.IMMUNE_CURPT=t.substring(0,t.length()-2);
                        bean.IMMUNE_CURPTSTR = editTexttaici.getText().toString();
                    }else{
                        bean.IMMUNE_SIX = "";
                        bean.IMMUNE_CURPT= t;
                        bean.IMMUNE_CURPTSTR = editTexttaici.getText().toString();
                    }
                }


                if (requetUrl == "http://byz.example:9999/control/immunePlanService/updateImmune") {
                    // The original extras supply the old vaccine, immune and, for classification
                    // "0", day values, sent alongside the new ones already set on the bean.
                    bean.setIMMUNE_ID_OLD(bundle.getString("IMMUNE_ID"));//IMMUNE_ID用于传递修改后的值
                    TLog.i("IMMUNE_ID" + bundle.getString("IMMUNE_ID"));
                    bean.setVACCIN_ID_OLD(bundle.getString("VACCIN_ID"));
                    if (text00.equals("0")) {
                        bean.setDAYS_OLD(bundle.getString("DAYS"));
                    }
                }
                return true;
            }

            boolean isOnLine() {
                if (!NetworkUtil.checkNetConn(getActivity())) {
                    ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
                    return false;
                }
                return true;
            }

            /**
             * Validation runs before the network check, and the dialog opens only once both pass.
             * Only the response and error listeners close it.
             */
            void save() {
                if (checkData()) {
                    if (isOnLine()) {
                        showProgress();
                        NetRequestUtil.makeJSONArrayHttpRequest(requetUrl, makeRequestData(), rspListener, errorListener, ctx);
                    }
                }
            }

            /**
             * Both strings must be yyyy-MM-dd, or ParseException is thrown. Whole days are counted
             * by rounding to the nearest day: dates ten days apart give 10, and an earlier bdate gives a
             * negative count.
             */
            public int daysBetween(String smdate, String bdate) throws ParseException {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Calendar cal = Calendar.getInstance();
                cal.setTime(sdf.parse(smdate));
                long time1 = cal.getTimeInMillis();
                cal.setTime(sdf.parse(bdate));
                long time2 = cal.getTimeInMillis();
                // Rounding absorbs a daylight-saving hour: a 23-hour gap is 0.958 days and becomes
                // 1.
                long between_days = Math.round((time2 - time1) / (1000.0 * 3600 * 24));
                return Integer.parseInt(String.valueOf(between_days));
            }


            private void showProgress() {
                // Keeps the newest dialog in progressDialog, which stopProgress cancels.
                progressDialog = ProgressDialog.show(ctx, "", ctx.getResources().getString(R.string.loading));
            }

            private void stopProgress() {
                // Once the screen is gone the dialog has closed with its window; closing it again would throw.
                if (getActivity() != null) {
                    progressDialog.cancel();
                }
            }

            /**
             * Serialises a two-element JSON array, header first and bean second, in the form
             * [{"imei":…,"reqCode":"",…},{…bean fields…}].
             */
            String makeRequestData() {
                Collection<Object> collection = new ArrayList<Object>();
                collection.add(makeRequestHead());
                collection.add(makeRequestBody());
                return new Gson().toJson(collection);
            }

            /**
             * Only the device IMEI from the application is filled; the other header fields are
             * sent as empty strings.
             */
            RequestHeader makeRequestHead() {
                RequestHeader requestHeader = new RequestHeader();
                requestHeader.imei = ((MyApplication) ctx.getApplicationContext()).getImei();
                requestHeader.reqCode = "";
                requestHeader.reqTime = "";
                requestHeader.tokenId = "";
                requestHeader.transactionId = "";
                return requestHeader;
            }

            ImmuneNewBean makeRequestBody() {
                // Farm and operator are taken from the application at send time and replace any
                // PK_PIGFARM and OPERID copied from the extras.
                bean.PK_PIGFARM = ((MyApplication) ctx.getApplication()).getPk_pigfarm();
                bean.OPERID = ((MyApplication) ctx.getApplication()).getUserId_2();
                return bean;
            }

            private Response.Listener<JSONArray> rspListener = new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    // The dialog is closed before the response is read, so it goes away even when
                    // the response is null.
                    stopProgress();
                    if (response != null) {
                        System.out.println("String str=" + response.toString());
                        JSONObject dataJsonObj = null;
                        try {
                            dataJsonObj = new JSONArray(response.toString()).optJSONObject(0);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Only the first element of the array is read, as the response header.
                        ResponceHeader responceHeader = new Gson().fromJson(dataJsonObj.toString(), ResponceHeader.class);
                        // Code "0000" shows the server's description and closes the screen. Any
                        // other code shows the description and keeps the form open so it can be
                        // sent again.
                        if (responceHeader.getRspCode().equals("0000")) {
                            Toast.makeText(ctx, responceHeader.getRspDesc(), Toast.LENGTH_SHORT).show();
                            ctx.finish();
                        } else {
                            Toast.makeText(ctx, responceHeader.getRspDesc(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            };
            private Response.ErrorListener errorListener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    stopProgress();
                    // Closes the dialog and passes the Volley error on to HandleResponse for
                    // display.
                    HandleResponse.handleErroResponse(error, ctx);
                }
            };

            /**
             * Fills every row from the bean, putting ids into tags in the same places checkData
             * reads them. The classification row is locked so the row layout chosen by getData
             * cannot change during editing.
             */
            public void setEditUI(ImmuneNewBean bean) {
                EditText editText00 = (EditText) listView0.getChildAt(0).findViewById(R.id.et_value);
                editText00.setText(BaseDatas.IMMUNE_NAME[Integer.parseInt(bean.getIMMUNETYPE())]);
                editText00.setTextColor(getActivity().getResources().getColor(R.color.gray_747474));
                editText00.setTag(bean.getIMMUNETYPE());
                editText00.setFocusable(false);//事件为EditText失去焦点
                editText00.setFocusableInTouchMode(false);//触屏模式下不允许获得焦点
                editText00.setEnabled(false);// disable the text edit
                EditText editText0 = (EditText) listView.getChildAt(0).findViewById(R.id.et_value);
                editText0.setText(bean.getIMMUNENAME());
                editText0.setTag(bean.getIMMUNE_ID());
                EditText editText4 = (EditText) listView.getChildAt(1).findViewById(R.id.et_value);
                EditText editText1 = (EditText) listView.getChildAt(2).findViewById(R.id.et_value);
                editText1.setText(bean.getVACCINNAME());
                editText1.setTag(bean.getVACCIN_ID());
                //胎次选择
                EditText et = (EditText) listView.getChildAt(3).findViewById(R.id.et_value);
                et.setText(bean.getIMMUNE_CURPTSTR());
                // Rebuilds the parity tag in the reverse of checkData: CURPT "1,2" with SIX "6"
                // gives "1,2,7", and a null CURPT with SIX "6" gives "7".
                String curpt = bean.IMMUNE_CURPT == null ? "" : bean.IMMUNE_CURPT;
                if ("6".equals(bean.IMMUNE_SIX)) {
                    curpt = curpt.equals("") ? "7" : curpt + ",7";
                }
                et.setTag(curpt);
                EditText editText2 = (EditText) listView.getChildAt(4).findViewById(R.id.et_value);
                editText2.setText(bean.getDOSE());
                EditText editText3 = (EditText) listView.getChildAt(5).findViewById(R.id.et_value);
                editText3.setText(bean.getUNIT());
                editText4.setText(bean.getDAYS());

                // For every classification except "0", the days and parity rows are locked and
                // show "--". checkData ignores both fields for those classifications.
                if (!bean.getIMMUNETYPE().equals("0")) {
                    editText4.setFocusable(false);//事件为EditText失去焦点
                    editText4.setFocusableInTouchMode(false);//触屏模式下不允许获得焦点
                    editText4.setEnabled(false);// disable the text edit
                    editText4.setText("--");

                    et.setFocusable(false);//事件为EditText失去焦点
                    et.setFocusableInTouchMode(false);//触屏模式下不允许获得焦点
                    et.setEnabled(false);// disable the text edit
                    et.setText("--");
                }
            }

            @Override
            public void onClick(View v) {
                // Only save (tab2) and back have cases; the reset tab is hidden in initView, and
                // any other id does nothing.
                switch (v.getId()) {
                    case R.id.tab2:
                        save();
                        break;
                    case R.id.ib_back:
                        getActivity().finish();
                        break;
                }
            }
        }
    }
}
