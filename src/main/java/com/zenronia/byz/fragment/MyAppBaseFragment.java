/*
 * Base fragment that supplies a shared title bar. A subclass calls initTitleView with its view,
 * which sets the title text and routes taps on the back and menu icons to onClick. Back finishes
 * the host activity. The menu icon toggles the sliding menu when the host is one of three sliding
 * activities and does nothing in any other host.
 */
package com.zenronia.byz.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenronia.byz.R;
import com.zenronia.byz.view.AccountAnalysisSlidingMainActivity;
import com.zenronia.byz.view.AccountBookSlidingMainActivity;
import com.zenronia.byz.view.ByzSlidingMainActivity;

public class MyAppBaseFragment extends Fragment implements View.OnClickListener {
    
    ImageView backIV;
    ImageView leftmeunIV;
    TextView titleTV;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
    }
    
    /**
     * The view must contain backIV, leftmeunIV and titleTV, or findViewById returns null and these
     * calls fail.
     */
    public void initTitleView(View view, String title){
        view.findViewById(R.id.backIV).setOnClickListener(this);
        view.findViewById(R.id.leftmeunIV).setOnClickListener(this);
        
        titleTV = (TextView)view.findViewById(R.id.titleTV);
        titleTV.setText(title);
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backIV:
                getActivity().finish();
                break;
            case R.id.leftmeunIV:
                // The host is checked against each sliding activity in turn; a host of any other
                // type ignores the tap.
                if(getActivity() instanceof AccountBookSlidingMainActivity){
                    ((AccountBookSlidingMainActivity)getActivity()).toggle();
                }else if(getActivity() instanceof AccountAnalysisSlidingMainActivity){
                    ((AccountAnalysisSlidingMainActivity)getActivity()).toggle();
                }else if(getActivity() instanceof ByzSlidingMainActivity){
                    ((ByzSlidingMainActivity)getActivity()).toggle();
                }
                
                break;
            default:    
                break;
        }
    }
    
}
