// Stand-in for StickyHeaders' org.zakariya.stickyheaders.StickyHeaderLayoutManager (library not served).
// A vertical list: headers scroll with their sections instead of sticking to the top.
package org.zakariya.stickyheaders;

import androidx.recyclerview.widget.LinearLayoutManager;

public class StickyHeaderLayoutManager extends LinearLayoutManager {

    public StickyHeaderLayoutManager() {
        super(null, VERTICAL, false);
    }
}
