/*
 * Builds an alert dialog whose two text fields start filled with the given user id and password.
 * OK hands the trimmed texts to the listener, and Cancel just closes it. The fields are bound to
 * the inflated layout before they are filled.
 */
package be.galnofen.quickwatch.device.ui;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import be.galnofen.quickwatch.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class CredentialsDialog {

    @BindView(R.id.password)
    TextView passwordView;
    @BindView(R.id.userid)
    TextView useridView;

    final Dialog dialog;

    public CredentialsDialog(Context context, String userid, String password, final CredentialsSavedListener credentialsSavedListener) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_credentials, null, false);
        builder.setView(view);

        builder.setTitle(R.string.credentials);
        // The lambda reads the fields when OK is clicked, so it returns whatever the user typed
        // then. Trimming turns " admin " into "admin".
        builder.setPositiveButton(android.R.string.ok, (dialogInterface, which) -> credentialsSavedListener.onCredentialsSaved(useridView.getText().toString().trim(), passwordView.getText().toString().trim()));
        builder.setNegativeButton(android.R.string.cancel, null);
        dialog = builder.create();

        // The view fields stay null until this call, so the setText calls below must come after
        // it.
        ButterKnife.bind(this, view);

        // fill UI with device data
        useridView.setText(userid);
        passwordView.setText(password);
    }

    public void show() {
        dialog.show();
    }

    public interface CredentialsSavedListener {
        void onCredentialsSaved(String userid, String password);
    }
}
