/*
 * Shows one of four child fragments under a title bar and lets the user switch between them
 * through a drop-down TitleDialog. The static currentTitleId holds the choice, and
 * onActivityCreated shows it through initFragment. Tapping the title opens the dialog just below
 * the bar. Picking an item stores its id and calls initFragment again, which refreshes the dialog
 * so the current choice is hidden, sets the title text and replaces the child fragment. The
 * dialog's onClick sets only 0, 1 or 2.
 */
package com.zenronia.byz.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenronia.byz.R;

/**
 * 我的猪场主页
 */
public class MyPigFarmMainFragment extends Fragment {
    View view;
    /**
     * Static, so the selection survives into any new instance.
     */
    public static int currentTitleId = 0;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private TextView title;
    private LinearLayout titleTextView;
    
    TitleDialog titleDialog;
    
    public static MyPigFarmMainFragment newInstance() {
        MyPigFarmMainFragment frgment = new MyPigFarmMainFragment();
        return frgment;
    }
    
    /**
     * Refreshes the dialog items first, then sets the title and creates the page for the index: 0
     * SCGL, 1 SCBB, 2 YJXX, 3 YZZS.
     */
    public void initFragment(int currentIdx){
        titleDialog.initPopView();
        Fragment fragment = null;
        switch (currentIdx) {
            
            case 0:
                title.setText(getResources().getString(R.string.title_scjl));
                fragment = MyPigFarmSCGLFragment.newInstance();
                break;
            case 1:
                title.setText(getResources().getString(R.string.title_scbb));
                fragment = MyPigFarmSCBBFragment.newInstance();
                break;
            case 2:
                title.setText(getResources().getString(R.string.title_yjxx));
                fragment = MyPigFarmYJXXFragment.newInstance();
                break;   
            case 3:
                title.setText(getResources().getString(R.string.title_yzzs));
                fragment = MyPigFarmYZZSFragment.newInstance();
                break;  
                
        }
        
        // fragmentManager stays null within this class, so every call commits the replace, and
        // picking an item swaps in a new fragment instance.
        if(fragmentManager == null){
            // The child manager places each page inside this fragment's own R.id.contentLayout.
            fragmentTransaction = getChildFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.contentLayout, fragment);
            fragmentTransaction.commit();
        }
    }
    
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.my_pig_main, null);
        // Created here, where getActivity is available for the Dialog constructor, so it exists
        // before onActivityCreated calls initFragment.
        titleDialog = new TitleDialog(R.style.myTitleDialog );
        titleTextView = (LinearLayout)view.findViewById(R.id.ll_title);
        title = (TextView)view.findViewById(R.id.tv_title);
        titleTextView.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                initDialog();
            }
        });
        
        return view;
    }
    
    void initDialog() {
        Window dialogWindow = titleDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialogWindow.setGravity(Gravity.TOP);
        
        // Top gravity plus a y offset equal to the title bar's bottom; e.g. a bar at y 0 with
        // height 120 puts the dialog 120 pixels down. getY is relative to the bar's parent.
        lp.y = (int)(titleTextView.getY() + titleTextView.getHeight() );
        titleDialog.setCanceledOnTouchOutside(true);
        dialogWindow.setAttributes(lp);
        titleDialog.show();
    }
    
    @Override
    public void onDetach() {
        super.onDetach();
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Restores the stored choice, so a new instance reopens on the last page picked.
        initFragment(currentTitleId);
    }
    
    
    /**
     * Offers three choices with two divider views; initPopView hides the current choice and its
     * divider, and tv_scbb has no divider of its own.
     */
    private class TitleDialog extends Dialog implements View.OnClickListener {
        private TextView mTextViewScjl;
        private TextView mTextViewScbb;
        private TextView mTextViewYjxx;
        private View mViewScjl;
        private View mViewYjxx;
        
        
        public TitleDialog(int theme ) {
            super(MyPigFarmMainFragment.this.getActivity(), theme);
            setContentView(R.layout.pop_dialog);
            initView();
        }
        void initView(){
            mTextViewScjl = (TextView)findViewById(R.id.tv_scjl);
            mViewScjl = findViewById(R.id.view_scjl);
            
            mTextViewScbb = (TextView)findViewById(R.id.tv_scbb);
            
            mTextViewYjxx = (TextView)findViewById(R.id.tv_yjxx);
            mViewYjxx = findViewById(R.id.view_yjxx);
            
            mTextViewScjl.setOnClickListener(this);
            mTextViewScbb.setOnClickListener(this);
            mTextViewYjxx.setOnClickListener(this);
            initPopView();
        }
        void initPopView(){
            // Example: with currentTitleId 1, tv_scbb is hidden and the other two items and both
            // dividers show.
            switch (currentTitleId) {
                case 0:
                    mTextViewScjl.setVisibility(View.GONE);
                    mViewScjl.setVisibility(View.GONE);
                    
                    mTextViewScbb.setVisibility(View.VISIBLE);
                    
                    mTextViewYjxx.setVisibility(View.VISIBLE);
                    mViewYjxx.setVisibility(View.VISIBLE);
                    break;

                case 1:
                    mTextViewScjl.setVisibility(View.VISIBLE);
                    mViewScjl.setVisibility(View.VISIBLE);
                    
                    mTextViewScbb.setVisibility(View.GONE);
                    
                    mTextViewYjxx.setVisibility(View.VISIBLE);
                    mViewYjxx.setVisibility(View.VISIBLE);
                    break;
                    
                case 2:
                    mTextViewScjl.setVisibility(View.VISIBLE);
                    mViewScjl.setVisibility(View.VISIBLE);
                    
                    mTextViewScbb.setVisibility(View.VISIBLE);
                    
                    mTextViewYjxx.setVisibility(View.GONE);
                    mViewYjxx.setVisibility(View.GONE);
                    break;
                    
                // Id 3 is not one of the three items, so all of them and both dividers show.
                case 3:
                    
                    mViewScjl.setVisibility(View.VISIBLE);
                    mViewYjxx.setVisibility(View.VISIBLE);
                    
                    mTextViewScjl.setVisibility(View.VISIBLE);
                    mTextViewScbb.setVisibility(View.VISIBLE);
                    mTextViewYjxx.setVisibility(View.VISIBLE);
                    
                    break;
                    
                default:
                    break;
            }
        }
        
        @Override
        public void onClick(View v) {
            titleDialog.dismiss();
            // tv_scjl maps to 0, tv_scbb to 1 and tv_yjxx to 2, matching the cases in initFragment
            // and initPopView.
            switch (v.getId()) {
                case R.id.tv_scjl:
                    currentTitleId = 0;
                    initFragment(currentTitleId);
                    break;
                case R.id.tv_yjxx:
                    currentTitleId = 2;
                    initFragment(currentTitleId);
                    break;
                case R.id.tv_scbb:
                    currentTitleId = 1;
                    initFragment(currentTitleId);
                    break;

                default:
                    break;
            }
        }
        
    }
    
}
