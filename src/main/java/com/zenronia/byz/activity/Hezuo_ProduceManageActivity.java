/*
 * Hosts the production-management screen, adding a ProduceManageFragment only on first creation,
 * since after recreation the fragment manager restores it. The fragment inflates its layout and
 * passes it to ViewHold, which shows the user's real name and the title, wires the back and
 * settings buttons, and adds the list fragment to a child container. onDestroy clears the shared
 * CommonConfigs lists so later screens do not keep them.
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
import com.zenronia.byz.fragment.Hezuo_ProduceManageListFragment;
import com.zenronia.byz.util.ActivityJumpUtil;
import com.zenronia.byz.util.CommonConfigs;

/**
 * 生产管理
 */
public class Hezuo_ProduceManageActivity  extends  ActionBarActivity{
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, new ProduceManageFragment())
                    .commit();
        }
    }
    
    /**
     * Static nested class, so the system can recreate it without an activity instance.
     */
    public static class ProduceManageFragment extends Fragment{
        
        public ViewHold viewHold;
        
        @Override
        public void onActivityCreated( @Nullable Bundle savedInstanceState ){
            super.onActivityCreated(savedInstanceState);
        }
        
        @Nullable
        @Override
        public View onCreateView( LayoutInflater inflater,@Nullable ViewGroup container,@Nullable Bundle savedInstanceState ){
            View rootView = inflater.inflate(R.layout.hezuoproduce_main, container, false);
            // ViewHold wires everything during construction, so the view is ready when returned.
            viewHold = new ViewHold(rootView, inflater);
            return rootView;
        }
        
        private class ViewHold implements View.OnClickListener{
            
            private TextView tv_pigfarmname;
            private TextView mTitleTextView;
            private ImageButton ib_back;
            private ImageButton ib_setting;
            
            public ViewHold( View container, LayoutInflater inflater ){
                initView(container,inflater);
            }
            /**
             * 初始化View 注册事件
             */
            void initView( View container,LayoutInflater inflater ){
                tv_pigfarmname = (TextView) container.findViewById(R.id.tv_pigfarmname);
                mTitleTextView = (TextView) container.findViewById(R.id.tv_title);
                ib_back = (ImageButton) container.findViewById(R.id.ib_back);
                ib_setting = (ImageButton) container.findViewById(R.id.ib_setting);
                ib_back.setOnClickListener(this);
                ib_setting.setOnClickListener(this);
                tv_pigfarmname.setText(((MyApplication) getActivity().getApplication()).getRealname());
                mTitleTextView.setText(getResources().getString(R.string.title_produce_manage));
                //添加菜单按钮,默认显示
                if (getChildFragmentManager().findFragmentById(R.id.fl_container) == null) {
                    getChildFragmentManager().beginTransaction().add(R.id.fl_container,new Hezuo_ProduceManageListFragment()).commit();
                }
            }
            
            @Override
            public void onClick( View v ){
               // Back finishes the hosting activity; settings opens the user info screen without
               // closing this one.
               switch (v.getId()) {
                    case R.id.ib_back:
                        getActivity().finish();
                        break;
                    case R.id.ib_setting:
                        ActivityJumpUtil.jumpToTargetUI(getActivity(), Hezuo_UserInfoActivity.class);
                        break;
                }
            }
        }
    }
    
    @Override
    protected void onDestroy() {
        // Nulls every list in CommonConfigs when this screen is destroyed.
        super.onDestroy();
        CommonConfigs.STAFF_LIST= null;
        CommonConfigs.PIGPEN_LIST= null;
        CommonConfigs.BTHNO_LIST= null;
        CommonConfigs.DIE_LIST= null;
        CommonConfigs.LIMT_LIST= null;
        CommonConfigs.IMMUNE_PROJECT_LIST= null;
        CommonConfigs.RECCARE_PROJECT_LIST= null;
        CommonConfigs.TANSFER_TYPE_LIST= null;
        CommonConfigs.WLACUQUITION_NAME_TYPE_LIST= null;
    }
    
}
