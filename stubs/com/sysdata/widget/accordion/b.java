// Stand-in for FancyAccordionView's obfuscated com.sysdata.widget.accordion.b, the collapsed row's view
// holder (library not served).
package com.sysdata.widget.accordion;

import android.view.View;

public abstract class b extends f.d<e> {

    public b(View itemView) {
        super(itemView);
    }
}
