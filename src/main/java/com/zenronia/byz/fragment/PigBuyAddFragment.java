/*
 * Provides a form for adding a pig purchase record or editing an existing one, and submits it in
 * the background. The breed, pig type and sex spinners are filled from parallel ID and name arrays
 * in BaseDatas, and their listeners keep breedId, vtypeId and sexId matched to the current
 * selection. A save first runs validation and a network check on the UI thread, then builds a
 * BuyPigBean on a worker thread and calls add or edit depending on flag. The reply returns through
 * the handler to handlerSave. setEditContent fills the form and switches to edit mode, and a
 * successful save or a reset switches back to add mode.
 */
package com.zenronia.byz.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.zenronia.byz.R;
import com.zenronia.byz.adapter.BaseDataAdapter;
import com.zenronia.byz.model.BaseDataInfo;
import com.zenronia.byz.bean.BuyPigBean;
import com.zenronia.byz.model.BuyPig;
import com.zenronia.byz.model.IBuyPig;
import com.zenronia.byz.util.BaseDatas;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.DataCheckUtil;
import com.zenronia.byz.util.DateFormat;
import com.zenronia.byz.util.DateTimePickDialogUtil;
import com.zenronia.byz.util.DialogUtil;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PigBuyAddFragment extends Fragment implements View.OnClickListener {

    private EditText mEditTextDate;

    private EditText mEditTextPrice;

    private EditText mEditTextMinCount;

    private EditText mEditTextMaxCount;

    private EditText mEditTextCurpt;

    private EditText mEditTextMinWeight;

    private EditText mEditTextMaxWeight;

    private EditText mEditTextMinDays;

    private EditText mEditTextMaxDays;

    /**
     * Shared by the save, pen-search and staff-search dialog helpers; whichever was shown last is
     * the one hideSaveLoadingDialog dismisses.
     */
    ProgressDialog progressDialog;

    private Button mButtonSave;

    private Button mButtonReset;

    private Spinner mSpinnerBreed;

    private Spinner mSpinnerVType;

    private Spinner mSpinnerTgsex;

    /**
     * Holds the selected record's ID for the matching spinner. Each stays empty until a spinner
     * listener or a getXxxPosition match sets it, and isDataCorrect rejects both "" and "-1".
     */
    BuyPigBean item;

    BaseDataAdapter breedAdapter;

    BaseDataAdapter staffAdapter;

    BaseDataAdapter typeAdapter;

    BaseDataAdapter sexAdapter;

    final int MSG_SAVE_SUCCESS = 1;

    final int MSG_SAVE_FAIL = 2;

    final int MSG_AUTO_COMPLETE = 3;

    final int MSG_SEARCH_SUCCESS = 4;

    final int MSG_STAFF_LOAD_FINISH = 5;

    final int MSG_SEARCH_FAIL = 6;

    final int MSG_LOAD_STAFF_SUCCESS = 7;

    final int MSG_STAFF_SUCCESS = 8;

    /**
     * Holds the selected record's ID for the matching spinner. Each stays empty until a spinner
     * listener or a getXxxPosition match sets it, and isDataCorrect rejects both "" and "-1".
     */
    String breedId = "";

    String vtypeId = "";

    String sexId = "";

    String staffId = "";

    /**
     * Mode switch read by save and handlerSave: 1 calls add, 2 calls edit with pigBuyId.
     * setEditContent sets 2, and reset and gotoShowUI set it back to 1. Any other value leaves the
     * save result null, which is then reported as a failed save.
     */
    int flag = 1;

    String[] countries = null;

    String pigBuyId;// 买入主键id

    /**
     * Created when the fragment is constructed, so it handles messages on that thread's looper;
     * save relies on it to move the worker thread's result back to the UI thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only the save-success, save-fail, search-fail and staff-load codes are handled here;
            // any other code falls through to default.
            super.handleMessage(msg);
            switch (msg.what) {
            case MSG_SAVE_SUCCESS:
                // msg.obj may be null when add or edit returned nothing; handlerSave treats null
                // as a failure.
                handlerSave((JSONObject) msg.obj);
                break;
            case MSG_SAVE_FAIL:
                if (getActivity() != null) {
                    ToastUtil.showToast(getActivity(), "保存失败!");
                }
                break;
            case MSG_SEARCH_FAIL:
                if (getActivity() != null) {
                    ToastUtil.showToast(getActivity(), "查询失败!");
                }
                break;
            case MSG_LOAD_STAFF_SUCCESS:
                staffAdapter.addDatas(CommonConfigs.STAFF_LIST, true);
                break;
            default:
                break;
            }
            // Runs after every message, including the MSG_SAVE_FAIL that handlerSave posts back,
            // so the progress dialog is closed whatever the outcome.
            hideSaveLoadingDialog();

        }
    };

    IBuyPig buyPig = new BuyPig();

    public PigBuyAddFragment() {
    }

    public static PigBuyAddFragment newInstance() {
        PigBuyAddFragment fragment = new PigBuyAddFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built and wired at once, so loadAdapter runs while getActivity is available
        // for the adapters.
        View view = inflater.inflate(R.layout.buy_pig_add, null);
        initView(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    /**
     * All views must be looked up before loadAdapter, because it attaches adapters and listeners
     * to the spinners found here.
     */
    public void initView(View view) {

        mSpinnerBreed = (Spinner) view.findViewById(R.id.spinner_pk_breed);
        mSpinnerVType = (Spinner) view.findViewById(R.id.spinner_pk_vtype);
        mSpinnerTgsex = (Spinner) view.findViewById(R.id.spinner_tgsex);
        mEditTextCurpt = (EditText) view.findViewById(R.id.et_count);
        mEditTextDate = (EditText) view.findViewById(R.id.et_date);
        mEditTextPrice = (EditText) view.findViewById(R.id.et_price);
        mEditTextMaxCount = (EditText) view.findViewById(R.id.et_max_count);
        mEditTextMinCount = (EditText) view.findViewById(R.id.et_min_count);
        mEditTextMaxWeight = (EditText) view.findViewById(R.id.et_max_towgt);
        mEditTextMinWeight = (EditText) view.findViewById(R.id.et_min_towgt);
        mEditTextMaxDays = (EditText) view.findViewById(R.id.et_max_inday);
        mEditTextMinDays = (EditText) view.findViewById(R.id.et_min_inday);
        mButtonReset = (Button) view.findViewById(R.id.btn_cancel);

        // Pre-fills the bill date with today in yyyy-MM-dd form; reset clears it afterwards
        // instead of restoring today.
        mEditTextDate.setText(DateFormat.getTimeStamp("yyyy-MM-dd"));
        mButtonSave = (Button) view.findViewById(R.id.btn_save);

        mEditTextDate.setOnClickListener(this);
        mButtonSave.setOnClickListener(this);
        mButtonReset.setOnClickListener(this);

        loadAdapter();
    }

    /**
     * Linear search of the sex adapter's items for a matching ID. On a match it records the ID and
     * moves the spinner to that index. With no match, both sexId and the selection stay as they
     * were. For example, with items whose IDs are A, B, C, the ID B selects index 1.
     */
    void getSexPosition(String id) {
        int idx = 0;
        for (BaseDataInfo info : sexAdapter.items) {
            if (info.getId().equals(id)) {
                sexId = id;
                setSexSelection(idx);
                break;
            }
            idx++;
        }
    }

    void setSexSelection(int idx) {
        mSpinnerTgsex.setSelection(idx);
    }

    /**
     * Same search as getSexPosition, over breedAdapter; an unknown ID leaves breedId and the
     * spinner unchanged.
     */
    void getBreedPosition(String id) {
        int idx = 0;
        for (BaseDataInfo info : breedAdapter.items) {
            if (info.getId().equals(id)) {
                breedId = id;
                setBreedSelection(idx);
                break;
            }
            idx++;
        }
    }

    void setBreedSelection(int idx) {
        mSpinnerBreed.setSelection(idx);
    }

    /**
     * Same search as getSexPosition, over typeAdapter; an unknown ID leaves vtypeId and the
     * spinner unchanged.
     */
    void getTypePosition(String id) {
        int idx = 0;
        for (BaseDataInfo info : typeAdapter.items) {
            if (info.getId().equals(id)) {
                vtypeId = id;
                setTypeSelection(idx);
                break;
            }
            idx++;
        }
    }

    void setTypeSelection(int idx) {
        mSpinnerVType.setSelection(idx);
    }

    /**
     * Each list is built by pairing index i of an ID array with index i of its name array, so each
     * name array must be at least as long as its ID array. After setSelection(0), the ID fields
     * are filled in by the listeners when the spinners report a selection.
     */
    void loadAdapter() {
        breedAdapter = new BaseDataAdapter(getActivity());
        List<BaseDataInfo> breedsList = new ArrayList<BaseDataInfo>();
        for (int i = 0; i < BaseDatas.breedIdArray.length; i++) {
            BaseDataInfo info = new BaseDataInfo();
            info.setId(BaseDatas.breedIdArray[i]);
            info.setContent(BaseDatas.breedNameArray[i]);
            breedsList.add(info);
        }
        breedAdapter.addDatas(breedsList, true);
        mSpinnerBreed.setAdapter(breedAdapter);
        mSpinnerBreed.setSelection(0);
        mSpinnerBreed.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                breedId = ((BaseDataInfo) breedAdapter.getItem(position)).getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        typeAdapter = new BaseDataAdapter(getActivity());
        List<BaseDataInfo> typeList = new ArrayList<BaseDataInfo>();
        for (int i = 0; i < BaseDatas.allTypeIdArray.length; i++) {
            BaseDataInfo info = new BaseDataInfo();
            info.setId(BaseDatas.allTypeIdArray[i]);
            info.setContent(BaseDatas.allTypeNameArray[i]);
            typeList.add(info);
        }
        typeAdapter.addDatas(typeList, true);
        mSpinnerVType.setAdapter(typeAdapter);
        mSpinnerVType.setSelection(0);
        mSpinnerVType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                vtypeId = ((BaseDataInfo) typeAdapter.getItem(position)).getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        sexAdapter = new BaseDataAdapter(getActivity());
        List<BaseDataInfo> sexList = new ArrayList<BaseDataInfo>();
        for (int i = 0; i < BaseDatas.sexIdArray.length; i++) {
            BaseDataInfo info = new BaseDataInfo();
            info.setId(BaseDatas.sexIdArray[i]);
            info.setContent(BaseDatas.sexNameArray[i]);
            sexList.add(info);
        }
        sexAdapter.addDatas(sexList, true);
        mSpinnerTgsex.setAdapter(sexAdapter);
        mSpinnerTgsex.setSelection(0);
        mSpinnerTgsex.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                sexId = ((BaseDataInfo) sexAdapter.getItem(position)).getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Checks run in a fixed order, and only the first failing one shows a toast; true is returned
     * only when every check passes. Empty fields are tested before any parsing, so the range
     * checks below only see non-empty text.
     */
    public boolean isDataCorrect() {
        boolean result = false;
        if (DataCheckUtil.checkNull(getDateStr())) {
            ToastUtil.showToast(getActivity(), "单据日期" + getString(R.string.not_null));
        } else if (breedId.equals("") || breedId.equals("-1")) {
            ToastUtil.showToast(getActivity(), "请选择品种!");
        } else if (vtypeId.equals("") || vtypeId.equals("-1")) {
            ToastUtil.showToast(getActivity(), "请选择猪只类型!");
        } else if (sexId.equals("") || sexId.equals("-1")) {
            ToastUtil.showToast(getActivity(), "请选择性别!");
        } else if (DataCheckUtil.checkNull(getPirceStr())) {
            ToastUtil.showToast(getActivity(), "单价" + getString(R.string.not_null));
        } else if (DataCheckUtil.checkNull(getMinCountStr())) {
            ToastUtil.showToast(getActivity(), "最小数量" + getString(R.string.not_null));
        } else if (DataCheckUtil.checkNull(getMaxCountStr())) {
            ToastUtil.showToast(getActivity(), "最大数量" + getString(R.string.not_null));
        } else if (DataCheckUtil.checkNull(getMinWeightStr())) {
            ToastUtil.showToast(getActivity(), "最小重量" + getString(R.string.not_null));
        } else if (DataCheckUtil.checkNull(getMaxWeightStr())) {
            ToastUtil.showToast(getActivity(), "最大重量" + getString(R.string.not_null));
        } else if (DataCheckUtil.checkNull(getMinDaysStr())) {
            ToastUtil.showToast(getActivity(), "最小日龄" + getString(R.string.not_null));
        } else if (DataCheckUtil.checkNull(getMaxDaysStr())) {
            ToastUtil.showToast(getActivity(), "最大日龄" + getString(R.string.not_null));
        } else if (Integer.parseInt(getMaxCountStr()) < Integer.parseInt(getMinCountStr())) {
            ToastUtil.showToast(getActivity(), "最大数量必须大于最小数量" + getString(R.string.not_null));
        } else if (Double.parseDouble(getMaxWeightStr()) < Double.parseDouble(getMinWeightStr())) {
            ToastUtil.showToast(getActivity(), "最大重量必须大于最小重量" + getString(R.string.not_null));
        } else if (Integer.parseInt(getMaxDaysStr()) < Integer.parseInt(getMinDaysStr())) {
            ToastUtil.showToast(getActivity(), "最大日龄必须大于最小日龄" + getString(R.string.not_null));
        } else {
            result = true;
        }
        return result;
    }

    /**
     * Each getter returns the field's text with surrounding whitespace trimmed, so input made only
     * of spaces reaches checkNull as an empty string.
     */
    String getPirceStr() {
        return mEditTextPrice.getText().toString().trim();
    }

    String getMinCountStr() {
        return mEditTextMinCount.getText().toString().trim();
    }

    String getMaxCountStr() {
        return mEditTextMaxCount.getText().toString().trim();
    }

    String getMinWeightStr() {
        return mEditTextMinWeight.getText().toString().trim();
    }

    String getMaxWeightStr() {
        return mEditTextMaxWeight.getText().toString().trim();
    }

    String getMinDaysStr() {
        return mEditTextMinDays.getText().toString().trim();
    }

    String getMaxDaysStr() {
        return mEditTextMaxDays.getText().toString().trim();
    }

    String getCurptStr() {
        return mEditTextCurpt.getText().toString().trim();
    }

    String getDateStr() {
        return mEditTextDate.getText().toString().trim();
    }

    /**
     * Shows its own toast when there is no connection, so the caller only needs the boolean.
     */
    public boolean isOnLine() {
        boolean online = true;
        if (!NetworkUtil.checkNetConn(getActivity())) {
            ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
            online = false;
        }
        return online;
    }

    boolean check() {
        // Validation runs first, and the network is checked only if the form is valid, so at most
        // one toast appears per attempt.
        return isDataCorrect() ? isOnLine() : false;
    }

    void save() {

        if (check()) {
            showSaveLoadingDialog();

            // The worker thread reads the form fields and spinner IDs as they stand when it runs,
            // and performs the add or edit call off the UI thread.
            new Thread(new Runnable() {

                @Override
                public void run() {
                    BuyPigBean bean = new BuyPigBean();
                    bean.setPk_pigfarm(CommonConfigs.PK_PIG_FARM);
                    bean.setPrice(getPirceStr());
                    bean.setPk_breed(breedId);
                    // staffId is sent as it stands; it starts as an empty string, and nothing in
                    // this form's controls changes it.
                    bean.setVoperatorid(staffId);
                    bean.setPk_tgsex(sexId);
                    bean.setPk_vtype(vtypeId);
                    bean.setDbilldate(getDateStr());
                    bean.setNumbermin(getMinCountStr());
                    bean.setNumbermax(getMaxCountStr());
                    bean.setDaysmin(getMinDaysStr());
                    bean.setDaysmax(getMaxDaysStr());
                    bean.setTowgtmin(getMinWeightStr());
                    bean.setTowgtmax(getMaxWeightStr());
                    JSONObject result = null;
                    if (flag == 1) {
                        result = buyPig.add(bean, CommonConfigs.USER_ID);
                    } else if (flag == 2) {
                        bean.setPk_yz_sf_trading(pigBuyId);
                        result = buyPig.edit(bean, CommonConfigs.USER_ID);
                    }
                    // MSG_SAVE_SUCCESS is posted even when result is null; handlerSave decides
                    // whether the save actually succeeded.
                    Message msg = handler.obtainMessage();
                    msg.obj = result;
                    msg.what = MSG_SAVE_SUCCESS;
                    handler.sendMessage(msg);
                }
            }).start();
        }
    }

    /**
     * Expects an object whose "status" is "1" on success, with "result" holding a JSON array
     * string. The first element's "rspCode" of "0000" means the save was accepted, and its
     * "rspDesc" is shown either way. A status other than "1" shows the "result" text as the error,
     * and a null reply posts MSG_SAVE_FAIL.
     */
    void handlerSave(JSONObject result) {
        if (result != null) {
            if (result.optString("status").equals("1")) {
                try {
                    JSONArray jsonArray = new JSONArray(result.optString("result"));
                    if (jsonArray != null) {
                        // An empty array throws JSONException here. That exception is logged and
                        // reported as a failed save, and the form is kept.
                        JSONObject jsonObject = jsonArray.getJSONObject(0);
                        String success = jsonObject.optString("rspCode");
                        String rspDesc = jsonObject.optString("rspDesc");
                        if (success.equals("0000")) {
                            if (getActivity() != null) {
                                ToastUtil.showToast(getActivity(), rspDesc, Toast.LENGTH_LONG);
                            }

                            // Both branches clear the form; only an edit also hands control back
                            // to the list view through gotoShowUI. flag is read before reset,
                            // because reset sets it to 1.
                            if (flag == 2) {
                                reset();
                                gotoShowUI();
                            } else {
                                reset();
                            }
                        } else {
                            if (getActivity() != null) {
                                ToastUtil.showToast(getActivity(), rspDesc);
                            }
                        }
                    } else {
                        handler.sendEmptyMessage(MSG_SAVE_FAIL);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(MSG_SAVE_FAIL);
                }
            } else {
                String errorDesc = result.optString("result");
                if (getActivity() != null) {
                    ToastUtil.showToast(getActivity(), errorDesc);
                }
            }
        } else {
            handler.sendEmptyMessage(MSG_SAVE_FAIL);
        }
    }

    void gotoShowUI() {
        flag = 1;// 回到添加状态
        // Requires the parent fragment to be an AccountBookBuyPigFragment; the cast fails for any
        // other parent. The list in that fragment's fragment2 is set to null before it switches to
        // index 1.
        AccountBookBuyPigFragment accountBookBuyPigFragment = ((AccountBookBuyPigFragment) getParentFragment());
        accountBookBuyPigFragment.viewHolder.fragment2.buyPigList = null;
        accountBookBuyPigFragment.viewHolder.setCurrentIndex(1);
    }

    /**
     * Returns the form to add mode. Resetting the spinners to index 0 makes their listeners set
     * the ID fields from the first entry of each list, not to empty strings.
     */
    void reset() {
        flag = 1;
        mEditTextDate.setText("");
        mEditTextPrice.setText("");
        mEditTextMinCount.setText("");
        mEditTextMaxCount.setText("");
        mEditTextMinWeight.setText("");
        mEditTextMaxWeight.setText("");
        mEditTextMinDays.setText("");
        mEditTextMaxDays.setText("");
        mSpinnerBreed.setSelection(0);
        mSpinnerVType.setSelection(0);
        mSpinnerTgsex.setSelection(0);
    }

    void showSaveLoadingDialog() {
        progressDialog = DialogUtil.dialogProgress(getActivity(), "正在保存数据,请稍候...");
    }

    void hideSaveLoadingDialog() {
        if (getActivity() != null) {
            // Dismisses only while attached and showing, so a reply that arrives after the
            // fragment has detached, or a second hide call, does nothing.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    void showSearchPigPenLoadingDialog() {
        progressDialog = DialogUtil.dialogProgress(getActivity(), "正在查询存栏位置数据,请稍候...");
    }

    void showSearchLoadingDialog() {
        progressDialog = DialogUtil.dialogProgress(getActivity(), "正在查询配种员数据,请稍候...");
    }

    /**
     * flag becomes 2 before the null check, so even a null item puts the form into edit mode. The
     * count, weight and day strings are read as "min-max" followed by a unit marker. A field is
     * left unchanged when the marker or the dash is missing.
     */
    public void setEditContent(BuyPigBean item) {
        flag = 2;
        if (item != null) {
            pigBuyId = item.getPk_yz_sf_trading();
            mEditTextPrice.setText(item.getPrice());
            mEditTextDate.setText(item.getDbilldate());
            String numbers = item.getNumber();
            // Example: "10-20" followed by the marker splits to "10-20", then to "10" and "20".
            // "10-" followed by the marker splits to just "10", because String.split drops
            // trailing empty strings, so both fields are cleared.
            if (numbers.indexOf("头") != -1) {
                String[] temp = numbers.split("头");
                if (temp[0].indexOf("-") != -1) {
                    String[] tempchild = temp[0].split("-");
                    if (tempchild != null && tempchild.length > 1) {
                        mEditTextMinCount.setText(tempchild[0]);
                        mEditTextMaxCount.setText(tempchild[1]);
                    } else {
                        mEditTextMinCount.setText("");
                        mEditTextMaxCount.setText("");
                    }
                }
            }

            String kgs = item.getTowgt();
            if (kgs.indexOf("KG") != -1) {
                String[] temp = kgs.split("KG");
                if (temp[0].indexOf("-") != -1) {
                    String[] tempchild = temp[0].split("-");
                    if (tempchild != null && tempchild.length > 1) {
                        mEditTextMinWeight.setText( tempchild[0]);
                        mEditTextMaxWeight.setText(tempchild[1]);
                    } else {
                        mEditTextMinWeight.setText( "");
                        mEditTextMaxWeight.setText("");
                    }
                }
            }

            String days = item.getDays();
            if (days.indexOf("日") != -1) {
                String[] temp = days.split("日");
                if (temp[0].indexOf("-") != -1) {
                    String[] tempchild = temp[0].split("-");
                    if (tempchild != null && tempchild.length > 1) {
                        mEditTextMinDays.setText( tempchild[0]);
                        mEditTextMaxDays.setText( tempchild[1]);
                    } else {
                        mEditTextMinDays.setText("");
                        mEditTextMaxDays.setText("");
                    }
                }
            }

            // Matching IDs move each spinner and set its ID field; IDs that match nothing keep the
            // current selection.
            getBreedPosition(item.getPk_breed());
            getTypePosition(item.getPk_vtype());
            getSexPosition(item.getPk_tgsex());

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.et_date:
            // The picker always starts from today, not from the date already in the field, and
            // writes the chosen date back into mEditTextDate.
            DateTimePickDialogUtil dateTimePickDialog = new DateTimePickDialogUtil(getActivity(),
                    DateFormat.getTimeStamp("yyyy-MM-dd"));
            dateTimePickDialog.dateTimePicKDialog(mEditTextDate);
            break;

        case R.id.btn_save:
            save();
            break;
        case R.id.btn_cancel:
            // Also sets flag back to 1, so cancelling an edit makes the next save an add.
            reset();
            break;
        default:
            break;
        }
    }
}
