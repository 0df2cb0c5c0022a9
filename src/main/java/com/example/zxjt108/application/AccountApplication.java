/*
 * Initializes TCAgent when the application is created, keeps the application context in a static
 * field, and starts the LocationHelper singleton.
 */
package com.example.zxjt108.application;

import android.content.Context;

import com.example.zxjt108.common.preference.LocationHelper;
import com.tendcloud.tenddata.TCAgent;
import com.jalvirex.adf.core.CoreApplication;

public class AccountApplication extends CoreApplication
{
  /**
   * Set during onCreate, so it is null until the application has been created.
   */
  public static Context appContext;

  public void onCreate()
  {
    super.onCreate();
    TCAgent.init(this);
    appContext = getApplicationContext();
    LocationHelper.getInstance(getApplicationContext()).start();
  }
}
