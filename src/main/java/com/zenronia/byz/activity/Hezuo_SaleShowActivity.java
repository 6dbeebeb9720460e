/*
 * Shows a single sales record in the cooperative mode. onCreate sets the title bar, hiding its
 * right-hand button, and on a fresh start adds a Hezuo_SaleShowFragment, keeping a reference to it
 * in the fragment field. A static instance field points other code at the live activity until
 * onDestroy clears it. onActivityResult reacts only to RESULT_OK with request code 2 and reads the
 * "list" and "bean" extras from the returned intent.
 */
package com.zenronia.byz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zenronia.byz.R;
import com.zenronia.byz.fragment.Hezuo_SaleShowFragment;
import com.zenronia.byz.model.SaleBean;

import java.util.List;

/**
 * 合作模式中，销售记录展示页面
 */
public class Hezuo_SaleShowActivity extends ActionBarActivity {

    /**
     * A static field, so it keeps the activity reachable until onDestroy sets it back to null.
     */
    public static Hezuo_SaleShowActivity instance = null;
    /**
     * Assigned only on a fresh start; after the activity is recreated this stays null, even though
     * the restored fragment is in the fragment manager.
     */
    public Hezuo_SaleShowFragment fragment = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hezuo_sale_show_base);
        this.initTitleBar("销售记录-显示");
        // Set on every create and cleared in onDestroy, so it refers to the most recently
        // created instance that is still alive.
        this.instance = this;

        if (savedInstanceState == null) {
            fragment = new Hezuo_SaleShowFragment();

            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, fragment).commit();
        }
    }

    /**
     * Looks up views in the inflated layout, so it must run after setContentView.
     */
    private void initTitleBar(String titleMsg) {
        TextView titleTextView = (TextView) this.findViewById(R.id.tv_title);
        titleTextView.setText(titleMsg);

        ImageButton backImageButton = (ImageButton) this.findViewById(R.id.ib_back);
        ImageButton rightImageButton = (ImageButton) this.findViewById(R.id.ib_home);

        backImageButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Hezuo_SaleShowActivity.this.finish();
            }
        });

        // The right-hand button is hidden, so the only action this title bar offers is back.
        rightImageButton.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        // The comparison stops an older instance that is destroyed after a newer one was created
        // from wiping out the newer reference.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results and any other result code are ignored.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                // 2 is the request code the edit screen's result comes back under; a caller
                // starting that screen with any other code is not handled here.
                case 2: //编辑返回
                {

                    // An activity can finish with RESULT_OK without setting a result intent, so
                    // data may be null.
                    if (data != null) {
                        // This cast is unchecked: a non-List extra throws ClassCastException, and
                        // the element type is not verified.
                        List<String> list = (List<String>) data.getSerializableExtra("list");
                        SaleBean bean = (SaleBean) data.getSerializableExtra("bean");
                    }
                }
                break;

                default:
                    break;
            }
        }
    }
}
