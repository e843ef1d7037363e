// Stand-in for FancyAccordionView's obfuscated com.sysdata.widget.accordion.d, the expanded row's view
// holder (library not served).
package com.sysdata.widget.accordion;

import android.view.View;

public abstract class d extends f.d<e> {

    public d(View itemView) {
        super(itemView);
    }
}
