/*
 * Butter Knife binding for SecurityTestActivity. The constructor looks up the title bar and four
 * text views in the source view and stores them in the activity's public fields. It then attaches
 * a debouncing click listener to eight buttons, and each listener forwards the click to
 * target.onViewClick. Each button is also kept in a field of this object so unbind() can detach
 * its listener. unbind() runs once: it clears the target, then the activity fields, then each
 * listener and button reference.
 */
package com.brimetor.art.app.activity.test;

import android.view.View;
import android.widget.TextView;

import art.i8.wanka.R;

import butterknife.Unbinder;

import com.brimetor.art.base.widgets.TopTitleBarView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SecurityTestActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), and a null value marks the binding as already cleared.
   */
  public SecurityTestActivity target;

  public View viewGenerateSecretKey;

  public View viewPublicEncrypt;

  public View viewPrivateDecrypt;

  public View viewPrivateEncrypt;

  public View viewPublicDecrypt;

  public View viewTestEncrypt;

  public View viewTestDecrypt;

  public View viewGetDecrypt;

  /**
   * Every lookup is required. Butter Knife's Utils raises an exception naming the field or method
   * from the description string when an id is missing from source or the view has the wrong type.
   * A layout without one of these ids therefore fails here rather than on first use.
   */
  public SecurityTestActivity_ViewBinding(final SecurityTestActivity target, View source) {
    this.target = target;

    View view;
    target.tbv_top_tool_bar = Utils.findRequiredViewAsType(source, R.id.tbv_top_tool_bar, "field 'tbv_top_tool_bar'", TopTitleBarView.class);
    target.tv_source_data = Utils.findRequiredViewAsType(source, R.id.tv_source_data, "field 'tv_source_data'", TextView.class);
    target.tv_encrypt = Utils.findRequiredViewAsType(source, R.id.tv_encrypt, "field 'tv_encrypt'", TextView.class);
    target.tv_encrypt_data = Utils.findRequiredViewAsType(source, R.id.tv_encrypt_data, "field 'tv_encrypt_data'", TextView.class);
    target.tv_decrypt_data = Utils.findRequiredViewAsType(source, R.id.tv_decrypt_data, "field 'tv_decrypt_data'", TextView.class);
    // Each button view is kept in a field so unbind() can remove its listener again.
    view = Utils.findRequiredView(source, R.id.btn_generate_secret_key, "method 'onViewClick'");
    viewGenerateSecretKey = view;
    // DebouncingOnClickListener suppresses rapid repeat taps before doClick runs, so a quick
    // double tap does not reach onViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_public_encrypt, "method 'onViewClick'");
    viewPublicEncrypt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_private_decrypt, "method 'onViewClick'");
    viewPrivateDecrypt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_private_encrypt, "method 'onViewClick'");
    viewPrivateEncrypt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_public_decrypt, "method 'onViewClick'");
    viewPublicDecrypt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_test_encrypt, "method 'onViewClick'");
    viewTestEncrypt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_test_decrypt, "method 'onViewClick'");
    viewTestDecrypt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_get_decrypt, "method 'onViewClick'");
    viewGetDecrypt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SecurityTestActivity target = this.target;
    // A second call finds target already null and throws, so unbind() can succeed only once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below so that any later call is stopped by the check above.
    this.target = null;

    target.tbv_top_tool_bar = null;
    target.tv_source_data = null;
    target.tv_encrypt = null;
    target.tv_encrypt_data = null;
    target.tv_decrypt_data = null;

    // Removing the listeners drops the anonymous classes, and each of them holds the final target
    // captured in the constructor.
    viewGenerateSecretKey.setOnClickListener(null);
    viewGenerateSecretKey = null;
    viewPublicEncrypt.setOnClickListener(null);
    viewPublicEncrypt = null;
    viewPrivateDecrypt.setOnClickListener(null);
    viewPrivateDecrypt = null;
    viewPrivateEncrypt.setOnClickListener(null);
    viewPrivateEncrypt = null;
    viewPublicDecrypt.setOnClickListener(null);
    viewPublicDecrypt = null;
    viewTestEncrypt.setOnClickListener(null);
    viewTestEncrypt = null;
    viewTestDecrypt.setOnClickListener(null);
    viewTestDecrypt = null;
    viewGetDecrypt.setOnClickListener(null);
    viewGetDecrypt = null;
  }
}
