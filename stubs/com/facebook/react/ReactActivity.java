// Stand-in for React Native's ReactActivity: no JavaScript takes the back button.
package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;

public abstract class ReactActivity extends Activity {
  private ReactActivityDelegate delegate;

  protected abstract String getMainComponentName();

  protected abstract ReactActivityDelegate createReactActivityDelegate();

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // React Native builds the delegate in ReactActivity's constructor, not in onCreate.
    delegate = createReactActivityDelegate();
  }

  public ReactActivityDelegate getReactActivityDelegate() {
    return delegate;
  }

  @Override public void onBackPressed() {
    invokeDefaultOnBackPressed();
  }

  public void invokeDefaultOnBackPressed() {
    super.onBackPressed();
  }
}
