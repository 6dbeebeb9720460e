/*
 * Sets up a district production report screen. On first creation, onCreate adds the report
 * fragment and fills a static map from the stored login data. Each JSON entry with a non-empty
 * pk_pigfarm gets the next integer key, starting at 0. onResume writes the value 2 under a
 * main-interface key in the same "user_login_info" preferences store. The nested fragment inflates
 * its layout, and its view holder wires the title bar, shows the district name from the
 * application object, and adds the report list as a child fragment.
 */
package com.zenronia.byz.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.fragment.LeaderInterfaceListFragment;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.SharedPreferencesUtil;
import com.zenronia.byz.util.TerminalUtil;
import com.zenronia.byz.util.UpdateManager;
import com.zenronia.byz.util.UtilsStyle;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LeaderInterfaceActivity extends ActionBarActivity{
    private long mExitTime;
    /**
     * Static, so it is shared by all instances, and its keys run 0..n-1 with no gaps. It is
     * rebuilt only on a creation without saved state; a restored activity uses whatever the field
     * already holds.
     */
    public static HashMap<Integer,Object> hashMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // A restored activity skips this block because the fragment manager brings back the
        // existing fragment; adding another would stack a second copy in the container.
        if (savedInstanceState == null) {
            //  初始化片区管理起始界面
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, new ProduceManageFragment()).commit();
            initview();
        }
    }

    private void initview() {
        hashMap = new HashMap();
        // The stored login data is expected to be a JSON array string.
        String loginDate = new SharedPreferencesUtil(this,"user_login_info").getString("loginData");
        try {
            JSONArray jsonArray = new JSONArray(loginDate);
            // f counts accepted entries separately from i, so skipped entries leave no holes; e.g.
            // entries with pk_pigfarm "a", "", "b" give key 0 → first entry and key 1 → third
            // entry.
            int f = 0;
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jb = jsonArray.optJSONObject(i);
                // An entry whose pk_pigfarm is an empty string or missing is skipped without using
                // up a key.
                if (!jb.optString("pk_pigfarm").equals("")){
                    hashMap.put(f,jb);
                    f++;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void appUpdate() {
        UpdateManager um = new UpdateManager(LeaderInterfaceActivity.this, true);
        um.checkSoftwareUpdate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferencesUtil loginSP = new SharedPreferencesUtil(this, "user_login_info");
        // Written on every return to the foreground, and commit persists it.
        loginSP.putInt(CommonConfigs.MAININTERFACE,2);
        loginSP.commit();
    }

    public static class ProduceManageFragment extends Fragment {
        public ViewHold viewHold;
        SharedPreferencesUtil sp;

        @Override
        public void onActivityCreated(@Nullable Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.leader_main, container, false);
            // Built on every view inflation, so it always refers to the current view hierarchy.
            viewHold = new ViewHold(rootView, inflater);
            UtilsStyle.setTranslateStatusBar(getActivity(), rootView);
            return rootView;
        }

        /**
         * A single listener serves the title text, back button and setting button, and dispatches
         * on view id.
         */
        private class ViewHold implements View.OnClickListener {
            public TextView mTitleTextView;
            public ImageButton mBackImageButton;
            public ImageButton mSettingImageButton;
            private TextView tv_pigfarmname;

            public ViewHold(View container, LayoutInflater inflater) {
                initView(container, inflater);
            }

            void initView(View container, LayoutInflater inflater) {
                mTitleTextView = (TextView) container.findViewById(R.id.tv_title);
                mBackImageButton = (ImageButton) container.findViewById(R.id.ib_back);
                mSettingImageButton = (ImageButton) container.findViewById(R.id.ib_setting);
                // The setting button is hidden yet still gets the listener; its click case does
                // nothing.
                mSettingImageButton.setVisibility(View.GONE);
                // onClick has no case for the title id, so clicks on the title have no effect.
                mTitleTextView.setOnClickListener(this);
                mBackImageButton.setOnClickListener(this);
                mSettingImageButton.setOnClickListener(this);
                tv_pigfarmname = (TextView)container.findViewById(R.id.pigname);
                // Assigns the fragment's sp field; the preferences file name matches the one the
                // activity reads and writes.
                sp = new SharedPreferencesUtil(getActivity(),"user_login_info");
                // Requires the application class to be MyApplication, or the cast throws.
                tv_pigfarmname.setText(((MyApplication) getActivity().getApplication()).getDistrictName());
                mTitleTextView.setText("片区生产报表");
                // The report list is added as a child fragment when the child manager does not already hold one.
                if (getChildFragmentManager().findFragmentById(R.id.fl_container) == null) {
                    getChildFragmentManager().beginTransaction().add(R.id.fl_container,new LeaderInterfaceListFragment()).commit();
                }
            }

            private void initview() {
                CommonConfigs.imei = TerminalUtil.getImei(getActivity());
                CommonConfigs.USER_ID = sp.getString("user_id_key");
                CommonConfigs.PK_PIG_FARM = sp.getString("pk_pig_farm_key");
                CommonConfigs.NIKE_NAME = sp.getString("nike_name_key");
                CommonConfigs.USER_NAME = sp.getString("user_name_key");
                CommonConfigs.IS_REGISTER_PIGFARM = sp.getString("register_pigfarm_key");
                CommonConfigs.USER_ICON_URL = sp.getString("user_icon_url_key");
                String sRole = sp.getString("role_key");
                if (!sRole.equals("")) {
                    CommonConfigs.ROLE = Integer.parseInt(sRole);
                }
            }
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.ib_back:
                        // finish closes the host activity, not just this fragment.
                        getActivity().finish();
                        break;
                    case R.id.ib_setting:
                        break;
                }
            }
        }

    }
}
