// Stand-in for the AnyChat call-centre helper classes, which are not served: nothing saves custom
// settings in this app, so the defaults are loaded.
package com.bairuitech.bussinesscenter;

import android.content.Context;

public class ConfigService {
    public static ConfigEntity LoadConfig(Context context) {
        return new ConfigEntity();
    }
}
