// Stand-in for the Freshchat in-app support chat SDK (not served). Which conversations to show.
package com.freshchat.consumer.sdk;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ConversationOptions {
    final List<String> tags = new ArrayList<>();
    String filteredViewTitle;

    public ConversationOptions filterByTags(Collection<String> tags, String filteredViewTitle) {
        this.tags.addAll(tags);
        this.filteredViewTitle = filteredViewTitle;
        return this;
    }
}
