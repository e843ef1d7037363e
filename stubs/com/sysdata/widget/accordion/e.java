// Stand-in for FancyAccordionView's obfuscated com.sysdata.widget.accordion.e, the item shown by a row
// (library not served).
package com.sysdata.widget.accordion;

public abstract class e {

    /** The item's id, matched against FancyAccordionView.setExpandedItemId. */
    public abstract int a();
}
