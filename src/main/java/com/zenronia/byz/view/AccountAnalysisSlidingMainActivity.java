/*
 * Hosts an analysis screen with a side menu and a content area. onCreate builds an
 * AccountAnalysisMenuFragment from the int extra "flag" and places it in menu_frame. switchContent
 * swaps the fragment in content_frame according to a title string. The menu key opens or toggles
 * the sliding menu from BaseActivity; other keys go to the superclass.
 */
package com.zenronia.byz.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.zenronia.byz.R;
import com.zenronia.byz.fragment.AccountAnalysisJSCLSFragment;
import com.zenronia.byz.fragment.AccountAnalysisJYMXFragment;
import com.zenronia.byz.fragment.AccountAnalysisMenuFragment;
import com.zenronia.byz.fragment.AccountAnalysisSCZBFragment;
import com.zenronia.byz.fragment.FarrowRateFragment;
import com.zenronia.byz.fragment.PigStateFragment;
import com.zenronia.byz.fragment.PregnancyAbortFragment;

public class AccountAnalysisSlidingMainActivity extends BaseActivity {

    private AccountAnalysisJYMXFragment mContentFragment1;
    private AccountAnalysisSCZBFragment mContentFragment2;
    private AccountAnalysisJSCLSFragment mContentFragment3;
    private PigStateFragment mContentFragment4;
    private FarrowRateFragment mContentFragment5;
    private PregnancyAbortFragment mContentFragment6;

    private AccountAnalysisMenuFragment menuFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 判断是否有值传递过来
        Intent intent = getIntent();
        // Defaults to 0 when the starting Intent carries no "flag" extra; the value goes only to
        // the menu fragment.
        int flag = intent.getIntExtra("flag", 0);

        // set the Behind View
        menuFragment = AccountAnalysisMenuFragment.newInstance(flag);

        // replace rather than add, so a recreated activity puts the new menu fragment in place of
        // any fragment the frame already holds.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.menu_frame, menuFragment).commit();
    }

    /**
     * Compares title with string resources, so callers must pass the exact resource text. A new
     * fragment is created on every call. A null title throws, while a title matching none of the
     * five leaves the content unchanged.
     */
    public void switchContent(String title) {
        if (title.equals(getString(R.string.title_jymx))) {
            mContentFragment1 = new AccountAnalysisJYMXFragment();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, mContentFragment1).commit();
        } else if (title.equals(getString(R.string.title_sczb))) {
            mContentFragment2 = new AccountAnalysisSCZBFragment();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, mContentFragment2).commit();
        } else if (title.equals(getString(R.string.title_mzzt))) {
            mContentFragment4 = new PigStateFragment();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, mContentFragment4).commit();
        } else if (title.equals(getString(R.string.title_fml))) {
            mContentFragment5 = new FarrowRateFragment();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, mContentFragment5).commit();
        } else if (title.equals(getString(R.string.title_rcyc))) {
            mContentFragment6 = new PregnancyAbortFragment();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, mContentFragment6).commit();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 重写按键事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        System.out.println("");
        boolean flag = false;
        // The menu key returns true so the press is consumed. toggle is used when the menu is
        // showing or the view is shown; otherwise showMenu is called.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            if (getSlidingMenu().isMenuShowing() || getSlidingMenu().isShown()) {
                toggle();
            } else {
                showMenu();
            }
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

}
