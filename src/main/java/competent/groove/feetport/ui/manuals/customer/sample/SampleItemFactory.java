package competent.groove.feetport.ui.manuals.customer.sample;

import android.content.Context;

/**
 * Entry for the expanded rows of the template accordion: ExpandedViewBuilder.create gives the
 * factory that SampleItemViewHolder defines for the given row layout.
 */
public final class SampleItemFactory {
    private SampleItemFactory() {
    }

    public static final class ExpandedViewBuilder {
        private ExpandedViewBuilder() {
        }

        public static SampleItemViewHolder.SampleItemFactory create(int layoutId, Context context) {
            return SampleItemViewHolder.SampleItemFactory.Companion.create(layoutId, context);
        }
    }
}
