/*
 * Menu screen with two rows. One records a new content type on MainActivity and swaps the host's
 * content area over to a MyPigFarmFragment. The other opens a fixed shop web address in whichever
 * app handles ACTION_VIEW. Clicks on both rows arrive at this fragment's own onClick.
 */
package com.zenronia.byz.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zenronia.byz.R;
import com.zenronia.byz.view.MainActivity;

public class AppFragment extends BaseFragment implements OnClickListener{

	View view;
	LinearLayout mLinearLayoutMyPigFarmLayout;
	LinearLayout mLinearLayoutMySCLayout;
	
	public static AppFragment newInstance() {
		AppFragment frgment = new AppFragment();
		return frgment;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.activity_tab_app, null);
		mLinearLayoutMyPigFarmLayout = (LinearLayout) view.findViewById(R.id.ll_my_pig_farm);
		mLinearLayoutMySCLayout = (LinearLayout) view.findViewById(R.id.ll_my_sc);
		
		initEvents();
		return view;
	}
	
	private void initEvents(){
		mLinearLayoutMyPigFarmLayout.setOnClickListener(this);
		mLinearLayoutMySCLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		int id=view.getId();
		switch (id) {
		case R.id.ll_my_pig_farm:
			// The static type is set before the swap, so it already holds MY_PIG_FARM when the
			// replacement is committed.
			MainActivity.CURRENT_FRAGMENT_TYPE = MainActivity.MY_PIG_FARM;
			updateFragment();
			break;
		case R.id.ll_my_sc:
			jumpByUrl("http://www.shop.example/index.php/wap/");
			break;
		}
		
	}
	
	
	/**
	 * The parsed URI goes to any activity that can view it. If none is installed, startActivity
	 * throws ActivityNotFoundException.
	 */
	private void jumpByUrl(String URL){
		Uri uri = Uri.parse(URL);
        Intent intent = new Intent(Intent.ACTION_VIEW,uri);
        startActivity(intent);
	} 
	
	void updateFragment(){
		//调换显示内容
		MyPigFarmFragment myPigFarmFragment= MyPigFarmFragment.newInstance();
		FragmentTransaction ft = getFragmentManager().beginTransaction();
		// getFragmentManager is the host's manager, so contentLayout is a container in the host
		// layout, and replace removes whatever fragment it held.
		ft.replace(R.id.contentLayout, myPigFarmFragment);
		ft.commit();
		// commit only schedules the transaction, so this flag is cleared before the new fragment
		// has actually appeared.
		MainActivity.IS_APP_INIT = false;
	}
}
