/*
 * Connects BodyScaleNewActivity to its inflated layout. bind looks up each required view by
 * resource id under the given source, stores 22 of them in the activity's fields, and attaches
 * click listeners that forward six views' clicks to activity methods. unbind clears those same 22
 * fields. bind must run after the layout exists and before the activity uses any bound field, and
 * the fields are null again after unbind. Listeners attached in bind are not removed by unbind.
 */
package com.ixveza.housekeeper.system;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixveza.housekeeper.R;

public class BodyScaleNewActivity$$ViewBinder<T extends com.ixveza.housekeeper.system.BodyScaleNewActivity>
    implements ButterKnife.ViewBinder<T> {

  /**
   * Runs top to bottom, reusing one local view variable. Each step fetches a view with
   * findRequiredView, whose text argument names the field or method involved so that a missing id
   * can be reported. castView then casts the view to the field's declared type. A missing id or a
   * wrong type throws at that step, so any fields after it are left unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The header view is both stored and clickable, so its description names the field and the
    // method together.
    view = finder.findRequiredView(source, R.id.user_header, "field 'userHeadImg' and method 'userHeaderClick'");
    target.userHeadImg = finder.castView(view, R.id.user_header, "field 'userHeadImg'");
    // DebouncingOnClickListener drops clicks that follow too closely after one it has handled,
    // then calls doClick. The clicked view argument is unused, and the activity method is called
    // with no arguments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.userHeaderClick();
      }
    });
    view = finder.findRequiredView(source, R.id.user_name, "field 'userNameTx'");
    target.userNameTx = finder.castView(view, R.id.user_name, "field 'userNameTx'");
    view = finder.findRequiredView(source, R.id.weith_value_tx, "field 'weithValueTx'");
    target.weithValueTx = finder.castView(view, R.id.weith_value_tx, "field 'weithValueTx'");
    view = finder.findRequiredView(source, R.id.weith_status, "field 'weithStatus'");
    target.weithStatus = finder.castView(view, R.id.weith_status, "field 'weithStatus'");
    // The resource id is spelled unti_tv while the field is unit_tv. The description uses the
    // field name, so an error from this step names unit_tv.
    view = finder.findRequiredView(source, R.id.unti_tv, "field 'unit_tv'");
    target.unit_tv = finder.castView(view, R.id.unti_tv, "field 'unit_tv'");
    view = finder.findRequiredView(source, R.id.face_img_weight, "field 'face_img_weight'");
    target.face_img_weight = finder.castView(view, R.id.face_img_weight, "field 'face_img_weight'");
    view = finder.findRequiredView(source, R.id.face_img_weight_ll, "field 'face_img_weight_ll'");
    target.face_img_weight_ll = finder.castView(view, R.id.face_img_weight_ll, "field 'face_img_weight_ll'");
    view = finder.findRequiredView(source, R.id.weight_critical_point1, "field 'weight_critical_point1'");
    target.weight_critical_point1 = finder.castView(view, R.id.weight_critical_point1, "field 'weight_critical_point1'");
    view = finder.findRequiredView(source, R.id.weight_critical_point2, "field 'weight_critical_point2'");
    target.weight_critical_point2 = finder.castView(view, R.id.weight_critical_point2, "field 'weight_critical_point2'");
    view = finder.findRequiredView(source, R.id.biaoz, "field 'biaoz'");
    target.biaoz = finder.castView(view, R.id.biaoz, "field 'biaoz'");
    view = finder.findRequiredView(source, R.id.weight_index_tx, "field 'weightIndex'");
    target.weightIndex = finder.castView(view, R.id.weight_index_tx, "field 'weightIndex'");
    view = finder.findRequiredView(source, R.id.weight_jiantou, "field 'weight_jiantou'");
    target.weight_jiantou = finder.castView(view, R.id.weight_jiantou, "field 'weight_jiantou'");
    view = finder.findRequiredView(source, R.id.face_img_bmi, "field 'face_img_bmi'");
    target.face_img_bmi = finder.castView(view, R.id.face_img_bmi, "field 'face_img_bmi'");
    view = finder.findRequiredView(source, R.id.face_img_bmi_ll, "field 'face_img_bmi_ll'");
    target.face_img_bmi_ll = finder.castView(view, R.id.face_img_bmi_ll, "field 'face_img_bmi_ll'");
    view = finder.findRequiredView(source, R.id.bmi_critical_point1, "field 'bmi_critical_point1'");
    target.bmi_critical_point1 = finder.castView(view, R.id.bmi_critical_point1, "field 'bmi_critical_point1'");
    view = finder.findRequiredView(source, R.id.bmi_critical_point2, "field 'bmi_critical_point2'");
    target.bmi_critical_point2 = finder.castView(view, R.id.bmi_critical_point2, "field 'bmi_critical_point2'");
    view = finder.findRequiredView(source, R.id.bmi_critical_point3, "field 'bmi_critical_point3'");
    target.bmi_critical_point3 = finder.castView(view, R.id.bmi_critical_point3, "field 'bmi_critical_point3'");
    view = finder.findRequiredView(source, R.id.bmi_biaoz, "field 'bmi_biaoz'");
    target.bmi_biaoz = finder.castView(view, R.id.bmi_biaoz, "field 'bmi_biaoz'");
    view = finder.findRequiredView(source, R.id.bmi_index_tx, "field 'bmiIndex'");
    target.bmiIndex = finder.castView(view, R.id.bmi_index_tx, "field 'bmiIndex'");
    view = finder.findRequiredView(source, R.id.status_bar_bmi, "field 'status_bar_bmi'");
    target.status_bar_bmi = finder.castView(view, R.id.status_bar_bmi, "field 'status_bar_bmi'");
    view = finder.findRequiredView(source, R.id.bmi_jiantou, "field 'bmi_jiantou'");
    target.bmi_jiantou = finder.castView(view, R.id.bmi_jiantou, "field 'bmi_jiantou'");
    view = finder.findRequiredView(source, R.id.targe_tx, "field 'targetTx'");
    target.targetTx = finder.castView(view, R.id.targe_tx, "field 'targetTx'");
    // From here on the views are needed only for their clicks. Nothing is stored on the target, so
    // unbind has nothing to clear for them, and each anonymous listener captures the final target.
    view = finder.findRequiredView(source, R.id.harmbaby_menu, "method 'harmBabyMenuClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.harmBabyMenuClick();
      }
    });
    view = finder.findRequiredView(source, R.id.blue_img, "method 'setBlueToothClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setBlueToothClick();
      }
    });
    view = finder.findRequiredView(source, R.id.bluetooth_status, "method 'setBlueToothTXClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setBlueToothTXClick();
      }
    });
    view = finder.findRequiredView(source, R.id.setting_menu, "method 'setMenuClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setMenuClick();
      }
    });
    view = finder.findRequiredView(source, R.id.history_menu, "method 'historyMenuClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.historyMenuClick();
      }
    });
  }

  /**
   * Nulls exactly the fields set in bind, in the same order, so the activity holds no view
   * references afterwards. The listeners set in bind stay attached and still refer to the target
   * they captured.
   */
  @Override public void unbind(T target) {
    target.userHeadImg = null;
    target.userNameTx = null;
    target.weithValueTx = null;
    target.weithStatus = null;
    target.unit_tv = null;
    target.face_img_weight = null;
    target.face_img_weight_ll = null;
    target.weight_critical_point1 = null;
    target.weight_critical_point2 = null;
    target.biaoz = null;
    target.weightIndex = null;
    target.weight_jiantou = null;
    target.face_img_bmi = null;
    target.face_img_bmi_ll = null;
    target.bmi_critical_point1 = null;
    target.bmi_critical_point2 = null;
    target.bmi_critical_point3 = null;
    target.bmi_biaoz = null;
    target.bmiIndex = null;
    target.status_bar_bmi = null;
    target.bmi_jiantou = null;
    target.targetTx = null;
  }
}
