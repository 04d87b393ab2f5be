/*
 * Connects the nine status TextView fields of RecordListItemActivity to views in its inflated
 * layout and releases them again. ButterKnife.bind(this) reaches bind, which looks up each view by
 * resource id in the given source and assigns it directly to the target's field.
 * ButterKnife.unbind(this) reaches unbind, which clears those same fields. Because the assignments
 * are direct, the target's fields must not be private.
 */
package com.ixveza.housekeeper.system;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixveza.housekeeper.R;

public class RecordListItemActivity$$ViewBinder<T extends RecordListItemActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each of the nine fields takes two steps: findRequiredView locates the view by id in the
   * source, then castView turns it into a TextView. The quoted field name travels with both calls
   * so that a failure can say which field could not be bound. Every one of these ids must exist in
   * whichever layout the activity inflated.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tvdetail_weight_status, "field 'tvdetail_weight_status'");
    target.tvdetail_weight_status = (TextView) finder.castView(view, R.id.tvdetail_weight_status, "field 'tvdetail_weight_status'");
    view = (View) finder.findRequiredView(source, R.id.tvdetail_bone_status, "field 'tvdetail_bone_status'");
    target.tvdetail_bone_status = (TextView) finder.castView(view, R.id.tvdetail_bone_status, "field 'tvdetail_bone_status'");
    view = (View) finder.findRequiredView(source, R.id.tvdetail_bodyfat_status, "field 'tvdetail_bodyfat_status'");
    target.tvdetail_bodyfat_status = (TextView) finder.castView(view, R.id.tvdetail_bodyfat_status, "field 'tvdetail_bodyfat_status'");
    view = (View) finder.findRequiredView(source, R.id.tvdetail_muscle_status, "field 'tvdetail_muscle_status'");
    target.tvdetail_muscle_status = (TextView) finder.castView(view, R.id.tvdetail_muscle_status, "field 'tvdetail_muscle_status'");
    view = (View) finder.findRequiredView(source, R.id.tvdetail_bodywater_status, "field 'tvdetail_bodywater_status'");
    target.tvdetail_bodywater_status = (TextView) finder.castView(view, R.id.tvdetail_bodywater_status, "field 'tvdetail_bodywater_status'");
    view = (View) finder.findRequiredView(source, R.id.tvdetail_visceral_status, "field 'tvdetail_visceral_status'");
    target.tvdetail_visceral_status = (TextView) finder.castView(view, R.id.tvdetail_visceral_status, "field 'tvdetail_visceral_status'");
    view = (View) finder.findRequiredView(source, R.id.tvdetail_bmi_status, "field 'tvdetail_bmi_status'");
    target.tvdetail_bmi_status = (TextView) finder.castView(view, R.id.tvdetail_bmi_status, "field 'tvdetail_bmi_status'");
    view = (View) finder.findRequiredView(source, R.id.tvdetail_bmr_status, "field 'tvdetail_bmr_status'");
    target.tvdetail_bmr_status = (TextView) finder.castView(view, R.id.tvdetail_bmr_status, "field 'tvdetail_bmr_status'");
    view = (View) finder.findRequiredView(source, R.id.tvdetail_phsicalage_status, "field 'tvdetail_phsicalage_status'");
    target.tvdetail_phsicalage_status = (TextView) finder.castView(view, R.id.tvdetail_phsicalage_status, "field 'tvdetail_phsicalage_status'");
  }

  /**
   * Clears the same nine fields that bind assigned, so the activity keeps no references to its
   * views after it is destroyed; RecordListItemActivity calls this through ButterKnife.unbind in
   * onDestroy.
   */
  @Override public void unbind(T target) {
    target.tvdetail_weight_status = null;
    target.tvdetail_bone_status = null;
    target.tvdetail_bodyfat_status = null;
    target.tvdetail_muscle_status = null;
    target.tvdetail_bodywater_status = null;
    target.tvdetail_visceral_status = null;
    target.tvdetail_bmi_status = null;
    target.tvdetail_bmr_status = null;
    target.tvdetail_phsicalage_status = null;
  }
}
