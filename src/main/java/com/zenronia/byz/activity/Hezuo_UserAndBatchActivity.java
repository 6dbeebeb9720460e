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
import com.zenronia.byz.fragment.Hezuo_UserAndBatchListFragment;
import com.zenronia.byz.util.ActivityJumpUtil;
import com.zenronia.byz.util.CommonConfigs;

/**
 * 批次相关操作管理
 */
public class Hezuo_UserAndBatchActivity extends ActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Add the fragment only on a fresh start. After recreation the fragment manager restores
        // the existing one, and adding again would put a second copy in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, new ProduceManageFragment()).commit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the shared static lists in CommonConfigs when this screen is destroyed, so any
        // later reader sees null rather than this screen's lists.
        CommonConfigs.STAFF_LIST = null;
        CommonConfigs.PIGPEN_LIST = null;
        CommonConfigs.BTHNO_LIST = null;
        CommonConfigs.DIE_LIST = null;
        CommonConfigs.LIMT_LIST = null;
        CommonConfigs.IMMUNE_PROJECT_LIST = null;
        CommonConfigs.RECCARE_PROJECT_LIST = null;
        CommonConfigs.TANSFER_TYPE_LIST = null;
        CommonConfigs.WLACUQUITION_NAME_TYPE_LIST = null;
    }

    /**
     * 生产管理基本页面
     */
    public static class ProduceManageFragment extends Fragment {

        public ProduceManageFragment() {
        }

        public ViewHold viewHold;

        @Override
        public void onActivityCreated(@Nullable Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
        }

        @Nullable
        @Override
        public View onCreateView(
                LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState
        ) {
            View rootView = inflater.inflate(R.layout.hezuoproduce_main, container, false);
            // Built before the view is returned, while the fragment is attached, because initView
            // uses getActivity(), getResources() and getChildFragmentManager().
            viewHold = new ViewHold(rootView, inflater);
            return rootView;
        }

        /**
         * Binds the header views, wires the back and settings buttons, and places the user and
         * batch list below the header.
         */
        private class ViewHold implements View.OnClickListener {

            private TextView tv_pigfarmname, mTitleTextView;

            private ImageButton ib_back, ib_setting;

            public ViewHold(View container, LayoutInflater inflater) {
                initView(container, inflater);
            }

            void initView(View container, LayoutInflater inflater) {
                tv_pigfarmname = (TextView) container.findViewById(R.id.tv_pigfarmname);
                mTitleTextView = (TextView) container.findViewById(R.id.tv_title);
                ib_back = (ImageButton) container.findViewById(R.id.ib_back);
                ib_setting = (ImageButton) container.findViewById(R.id.ib_setting);
                ib_back.setOnClickListener(this);
                ib_setting.setOnClickListener(this);
                tv_pigfarmname.setText(((MyApplication) getActivity().getApplication()).getRealname());
                mTitleTextView.setText(getResources().getString(R.string.title_pig_user));
                // The list goes into the child fragment manager, so its lifecycle follows this
                // fragment.
                if (getChildFragmentManager().findFragmentById(R.id.fl_container) == null) {
                    getChildFragmentManager().beginTransaction().add(R.id.fl_container, new Hezuo_UserAndBatchListFragment()).commit();
                }
            }

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.ib_back://返回
                        // Back finishes the whole activity, not just this fragment.
                        getActivity().finish();
                        break;
                    case R.id.ib_setting://设置
                        ActivityJumpUtil.jumpToTargetUI(getActivity(), Hezuo_UserInfoActivity.class);
                        break;
                    default:
                        break;
                }
            }
        }

    }
}
