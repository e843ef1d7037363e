/*
 * A singleton helper that turns one of the app's own manifest components, found by its class, on
 * or off at runtime through PackageManager.
 */
package competent.groove.feetport.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

public final class ComponentToggler {
    public static final ComponentToggler INSTANCE = new ComponentToggler();

    private ComponentToggler() {

    }

    /**
     * ComponentName takes the package from the context, so the class must belong to this app. The
     * new setting lasts until it is changed again, and DONT_KILL_APP keeps the running process
     * alive.
     */
    public final void setComponentEnabled(Context context, Class<?> componentClass, boolean enabled) {
        ComponentName componentName = new ComponentName(context, componentClass);
        PackageManager packageManager = context.getPackageManager();
        packageManager.setComponentEnabledSetting(componentName,
                enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                        : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
    }
}
