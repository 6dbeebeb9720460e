/*
 * Connects the views of the health-record entry screen to the activity's fields and sends their
 * clicks to the activity's one click handler. bind finds each view by id in the source, casts it
 * to the field's declared type and stores it on the target. All but three of the views also get a
 * debouncing listener that calls onClicka, which then branches on the view id. unbind nulls every
 * field that bind set, so the activity stops holding the views. The activity calls bind right
 * after setContentView, because the lookups need the inflated layout.
 */
package com.zenronia.byz.activity2;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenronia.byz.R;

/**
 * The type parameter is bounded by the activity, so the same binder serves the activity and any
 * subclass. It writes the package-private fields directly rather than through reflection.
 */
public class BJPageTwoActivity$$ViewBinder<T extends BJPageTwoActivity> implements ButterKnife.ViewBinder<T>{


    /**
     * Each step looks a view up, casts it to its field type and then, where clicks are wanted,
     * attaches a listener. findRequiredView fails when the id is absent from the layout, so every
     * id here must exist in the inflated layout.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each listener captures target rather than this
        // variable, so reusing it is harmless.
        View view;

        // The description string only feeds the error message raised when the view is missing or
        // has the wrong type.
        view = (View) finder.findRequiredView(source, R.id.tab2, "field 'nextTextView' and method 'onClicka'");
        target.nextTextView = (TextView) finder.castView(view, R.id.tab2, "field 'nextTextView'");
        // The debouncing listener drops a click that arrives before the main thread has handled
        // the previous one. A quick double tap on the save tab therefore starts only one save.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicka(p0);
            }
        });

        // The reset tab still gets a listener even though initView hides it. onClicka has no
        // branch for this id, so a click would do nothing.
        view = (View) finder.findRequiredView(source, R.id.tab3, "field 'resetTextView' and method 'onClicka'");
        target.resetTextView = (TextView) finder.castView(view, R.id.tab3, "field 'resetTextView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicka(p0);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.et_bjtypename, "field 'et_bjtypename' and method 'onClicka'");
        // The type and drug fields are plain TextViews, not EditTexts. Their values come from
        // dialogs opened in onClicka rather than from typing.
        target.et_bjtypename = (TextView) finder.castView(view, R.id.et_bjtypename, "field 'et_bjtypename'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicka(p0);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.et_cfarms, "field 'et_cfarms' and method 'onClicka'");
        target.et_cfarms = (TextView) finder.castView(view, R.id.et_cfarms, "field 'et_cfarms'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicka(p0);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.et_date, "field 'et_date' and method 'onClicka'");
        target.et_date = (TextView) finder.castView(view, R.id.et_date, "field 'et_date'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicka(p0);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.et_yao, "field 'et_yao' and method 'onClicka'");
        target.et_yao = (TextView) finder.castView(view, R.id.et_yao, "field 'et_yao'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicka(p0);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.et_yaomethod, "field 'et_yaomethod' and method 'onClicka'");
        target.et_yaomethod = (TextView) finder.castView(view, R.id.et_yaomethod, "field 'et_yaomethod'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicka(p0);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.et_unitname, "field 'et_unitname' and method 'onClicka'");
        target.et_unitname = (TextView) finder.castView(view, R.id.et_unitname, "field 'et_unitname'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicka(p0);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.et_operate, "field 'et_operate' and method 'onClicka'");
        target.et_operate = (TextView) finder.castView(view, R.id.et_operate, "field 'et_operate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicka(p0);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.et_unitdose, "field 'et_unitdose' and method 'onClicka'");
        target.et_unitdose = (TextView) finder.castView(view, R.id.et_unitdose, "field 'et_unitdose'");
        // Clicks on unit dose, unit name and drug method also reach onClicka. It has no branch for
        // these ids, so the click has no effect.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicka(p0);
            }
        });

        // Total dose is the only field typed in directly. It gets no listener, and checkData reads
        // its text as it stands.
        view = (View) finder.findRequiredView(source, R.id.et_totaldose, "field 'et_totaldose'");
        target.et_totaldose = (EditText) finder.castView(view, R.id.et_totaldose, "field 'et_totaldose'");

        view = (View) finder.findRequiredView(source, R.id.relat_cfarms, "field 'relat_cfarms'");
        target.relat_cfarms = (RelativeLayout) finder.castView(view, R.id.relat_cfarms, "field 'relat_cfarms'");

        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = (TextView) finder.castView(view, R.id.tv_title, "field 'tv_title'");

        view = (View) finder.findRequiredView(source, R.id.ib_back, "field 'ib_back' and method 'onClicka'");
        target.ib_back = (ImageButton) finder.castView(view, R.id.ib_back, "field 'ib_back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicka(p0);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.ib_home, "field 'ib_home' and method 'onClicka'");
        // The home control is cast to TextView, which matches the field's declared type. An
        // ImageButton in the layout would make castView fail.
        target.ib_home = (TextView) finder.castView(view, R.id.ib_home, "field 'ib_home'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicka(p0);
            }
        });
    }

    /**
     * Clears the same fields that bind set. Listeners stay attached to the views, and each one
     * still holds a reference to the target.
     */
    @Override
    public void unbind(T target) {
        target.nextTextView=null;
        target.resetTextView=null;
        target.et_bjtypename=null;
        target.et_cfarms=null;
        target.et_date=null;
        target.et_yao=null;
        target.et_yaomethod=null;
        target.et_unitname=null;
        target.et_operate=null;
        target.et_unitdose=null;
        target.et_totaldose=null;
        target.relat_cfarms=null;
        target.tv_title=null;
        target.ib_back=null;
        target.ib_home=null;

    }
}
