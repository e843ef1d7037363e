/*
 * Offers one eagerly built shared instance; the private constructor prevents any other.
 */
package competent.groove.feetport.ui.manuals;

import j.h.b;

public final class ManualsSingleton implements b {
    public static final ManualsSingleton INSTANCE = new ManualsSingleton();

    private ManualsSingleton() {
    }
}
