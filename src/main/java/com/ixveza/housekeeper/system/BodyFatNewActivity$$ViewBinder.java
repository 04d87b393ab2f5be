/*
 * Connects six views in BodyFatNewActivity's layout to click-handler methods on that activity.
 * Each view is looked up by id as a required view, and its click listener forwards to one
 * no-argument method on the target. DebouncingOnClickListener from ButterKnife drops clicks that
 * arrive in quick succession, so a double tap runs a handler once.
 */
package com.ixveza.housekeeper.system;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixveza.housekeeper.R;

public class BodyFatNewActivity$$ViewBinder<T extends com.ixveza.housekeeper.system.BodyFatNewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is used in the error raised when the id is absent. Because of this, a
    // layout missing any of these six ids fails at bind time rather than on click.
    view = finder.findRequiredView(source, R.id.harmbaby_menu, "method 'harmBabyMenuClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.harmBabyMenuClick();
      }
    });
    view = finder.findRequiredView(source, R.id.blue_img, "method 'setBlueToothClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBlueToothClick();
      }
    });
    view = finder.findRequiredView(source, R.id.bluetooth_status, "method 'setBlueToothTXClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBlueToothTXClick();
      }
    });
    view = finder.findRequiredView(source, R.id.setting_menu, "method 'setMenuClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setMenuClick();
      }
    });
    view = finder.findRequiredView(source, R.id.history_menu, "method 'historyMenuClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.historyMenuClick();
      }
    });
    view = finder.findRequiredView(source, R.id.user_header, "method 'userHeaderClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userHeaderClick();
      }
    });
  }

  /**
   * Nothing to release: bind only sets listeners and assigns no fields on the target.
   */
  @Override
  public void unbind(T target) {
  }
}
