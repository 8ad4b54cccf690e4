/*
 * Crash screen that shows the stack trace ExceptionHandler stored under crashStackTrace, or "No
 * error" if none is stored. Tapping the continue button closes the screen.
 */
package org.dorvorix.core.utils;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.dorvorix.core.R;
import org.dorvorix.core.activity.base.DorvoRixBaseActivity;

public class ErrorActivity extends DorvoRixBaseActivity implements View.OnClickListener {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.error_activity);

    TextView txt = findViewById(R.id.txt_crash);
    txt.setText(PreferenceUtil.getString("crashStackTrace", "No error"));
    Button btn = findViewById(R.id.btn_continue);
    btn.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    finish();
  }

  /**
   * Tells the base activity that this screen does not need a logged-in session.
   */
  @Override
  public boolean isLoginRequired() {
    return false;
  }
}
