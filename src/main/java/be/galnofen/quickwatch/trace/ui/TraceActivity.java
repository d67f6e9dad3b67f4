/*
 * Hosts a TraceFragment in a layout without a toolbar; start launches this screen from a given
 * context.
 */
package be.galnofen.quickwatch.trace.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import be.galnofen.quickwatch.R;
import be.galnofen.quickwatch.ui.BaseActivity;

public class TraceActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, TraceActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_without_toolbar);

        // replace removes any fragment already in R.id.content before it adds the new
        // TraceFragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.content, new TraceFragment()).commit();
    }

}
