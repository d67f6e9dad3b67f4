/*
 * Assigns the user id and password fields of a CredentialsDialog by looking up their ids in the
 * given view. unbind clears both fields and releases the dialog reference.
 */
package be.galnofen.quickwatch.device.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import be.galnofen.quickwatch.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CredentialsDialog_ViewBinding implements Unbinder {
  private CredentialsDialog target;

  @UiThread
  public CredentialsDialog_ViewBinding(CredentialsDialog target, View source) {
    this.target = target;

    // The description strings name the field for the error raised when a required view is missing.
    target.useridView = Utils.findRequiredViewAsType(source, R.id.userid, "field 'useridView'", TextView.class);
    target.passwordView = Utils.findRequiredViewAsType(source, R.id.password, "field 'passwordView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CredentialsDialog target = this.target;
    // The target is cleared on the first call, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.useridView = null;
    target.passwordView = null;
  }
}
