/*
 * Shows form templates in a sectioned list with sticky headers and reports the template the user
 * taps. setTemplates must run first. It splits the incoming list into sections of consecutive
 * same-type templates, stores the Activity used for header strings, and refreshes the list. The
 * SectioningAdapter base then asks for section and item counts and calls the bind methods, which
 * read the shared sections list by section and item index. A section titled "QR" in any case gets
 * a QR icon and label, and every other section gets an OCR label. Tapping an item's text passes
 * its model to the TemplateSelectListener.
 */
package competent.groove.feetport.ui.dynamicform.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.ui.dynamicform.activity.model.TemplateConfigModel;
import competent.groove.feetport.ui.dynamicform.templatedialog.TemplateSelectListener;

import java.util.ArrayList;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

import net.steamcrafted.materialiconlib.MaterialIconView;

import org.zakariya.stickyheaders.SectioningAdapter;

public final class TemplateSelectionAdapter extends SectioningAdapter {
    /**
     * Set by setTemplates and read only when binding headers, to load the header strings.
     */
    private Activity activity;
    /**
     * Rebuilt from scratch by each setTemplates call; the count and bind methods index into it.
     */
    private ArrayList<Section> sections = new ArrayList<>();
    private TemplateSelectListener listener;

    /**
     * One run of templates sharing a type. title holds the type of the run's first item, and
     * models holds the run's items in input order.
     */
    public final class Section {
        private ArrayList<TemplateConfigModel> models;
        private String title;

        public Section() {
            Intrinsics.checkNotNullParameter(TemplateSelectionAdapter.this, "this$0");
            this.models = new ArrayList<>();
        }

        public final ArrayList<TemplateConfigModel> getModels() {
            return this.models;
        }

        public final String getTitle() {
            return this.title;
        }

        public final void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * doesSectionHaveHeader returns true, so every section shown gets one of these holders.
     */
    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int headerUserType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_ocr_suggestions_header, parent, false);
        return new HeaderViewHolder(inflate);
    }

    public TemplateSelectionAdapter(TemplateSelectListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }

    /**
     * Returns an empty full-width View with wrap-content height, which has no content of its own.
     */
    @Override
    public SectioningAdapter.GhostHeaderViewHolder onCreateGhostHeaderViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = new View(parent.getContext());
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new SectioningAdapter.GhostHeaderViewHolder(view);
    }

    @Override
    public boolean doesSectionHaveFooter(int sectionIndex) {
        return false;
    }

    @Override
    public boolean doesSectionHaveHeader(int sectionIndex) {
        return true;
    }

    /**
     * Groups consecutive templates of the same type into one section each.
     */
    public final void setTemplates(Activity act, ArrayList<TemplateConfigModel> modelArrayList) {
        Intrinsics.checkNotNullParameter(modelArrayList, "modelArrayList");
        this.activity = act;
        String str = "";
        this.sections.clear();
        Section s = null;
        // Index of the last item. An empty list gives -1, which skips the loop and leaves sections
        // empty.
        int size = modelArrayList.size() - 1;
        int i3 = 0;
        if (size >= 0) {
            do {
                // i3 is advanced before the body runs, so an exception thrown for one item still
                // moves the loop on to the next.
                int i2 = i3;
                i3++;
                try {
                    TemplateConfigModel templateConfigModel = modelArrayList.get(i2);
                    Intrinsics.checkNotNull(templateConfigModel);
                    // A new section starts when there is none yet or the type differs, ignoring
                    // case, from the current run's type. For example, types QR, qr, OCR, QR give
                    // three sections: QR with two items, OCR with one and QR with one. Equal types
                    // that are not adjacent are not merged.
                    if (s == null || !StringsKt.equals(templateConfigModel.getTemplateType(), str, true)) {
                        // A finished section is added only when the next one opens; the last
                        // section is added after the loop.
                        if (s != null) {
                            this.sections.add(s);
                        }
                        s = new Section();
                        TemplateConfigModel templateConfigModel2 = modelArrayList.get(i2);
                        Intrinsics.checkNotNull(templateConfigModel2);
                        String templateType = templateConfigModel2.getTemplateType();
                        str = templateType;
                        s.setTitle(templateType);
                    }
                    // The first item always opens a section, so every item lands in one.
                    if (s != null) {
                        ArrayList<TemplateConfigModel> models = s.getModels();
                        TemplateConfigModel templateConfigModel3 = modelArrayList.get(i2);
                        Intrinsics.checkNotNull(templateConfigModel3);
                        models.add(templateConfigModel3);
                    }
                } catch (NullPointerException e2) {
                    e2.printStackTrace();
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            } while (i3 <= size);
        }
        // Adds the still-open final section, which the loop never appends.
        if (s != null) {
            this.sections.add(s);
        }
        // Tells the base adapter that all sections changed, so it rereads the counts.
        notifyAllSectionsDataSetChanged();
    }

    @Override
    public int getNumberOfSections() {
        return this.sections.size();
    }

    @Override
    public int getNumberOfItemsInSection(int sectionIndex) {
        ArrayList<Section> arrayList = this.sections;
        Section section = arrayList.get(sectionIndex);
        Intrinsics.checkNotNull(section);
        return section.getModels().size();
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public void onBindHeaderViewHolder(SectioningAdapter.HeaderViewHolder viewHolder, int sectionIndex, int headerUserType) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        Section s = this.sections.get(sectionIndex);
        HeaderViewHolder headerViewHolder = (HeaderViewHolder) viewHolder;
        Intrinsics.checkNotNull(s);
        String title = s.getTitle();
        timber.log.Timber.d(Intrinsics.stringPlus("headertext ", title));
        MaterialIconView materialIconView = headerViewHolder.header_icon;
        Intrinsics.checkNotNull(materialIconView);
        // Visibility is set on every bind because holders are reused across sections.
        materialIconView.setVisibility(View.VISIBLE);
        // Only a case-insensitive match of "QR" gets the QR icon and string. Any other title, null
        // included, falls through to the OCR header below.
        if (StringsKt.equals(title, "QR", true)) {
            MaterialIconView materialIconView2 = headerViewHolder.header_icon;
            Intrinsics.checkNotNull(materialIconView2);
            materialIconView2.setIcon(net.steamcrafted.materialiconlib.MaterialDrawableBuilder.IconValue.QRCODE_SCAN);
            TextView textView = headerViewHolder.header_text;
            Intrinsics.checkNotNull(textView);
            Activity activity = this.activity;
            // Throws if setTemplates was given a null Activity.
            Intrinsics.checkNotNull(activity);
            textView.setText(Intrinsics.stringPlus("", activity.getResources().getString(R.string.qr_selection_template_header)));
            return;
        }
        MaterialIconView materialIconView3 = headerViewHolder.header_icon;
        Intrinsics.checkNotNull(materialIconView3);
        materialIconView3.setIcon(net.steamcrafted.materialiconlib.MaterialDrawableBuilder.IconValue.IMAGE_FILTER_CENTER_FOCUS);
        TextView textView2 = headerViewHolder.header_text;
        Intrinsics.checkNotNull(textView2);
        Activity activity2 = this.activity;
        Intrinsics.checkNotNull(activity2);
        textView2.setText(Intrinsics.stringPlus("", activity2.getResources().getString(R.string.ocr_selection_template_header)));
    }

    @Override
    public ItemViewHolder onCreateItemViewHolder(ViewGroup viewGroup, int itemUserType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.dialog_ocr_suggestions, viewGroup, false);
        return new ItemViewHolder(inflate);
    }

    /**
     * Forwards the tapped model to the listener. If that call throws, the trace is printed and the
     * listener is called again with null.
     */
    private static final void onTemplateClicked(TemplateSelectionAdapter temp, TemplateConfigModel tfm, View vie) {
        Intrinsics.checkNotNullParameter(temp, "this$0");
        Intrinsics.checkNotNullParameter(tfm, "$itemObject");
        try {
            temp.getListener().onTemplateSelected(tfm);
        } catch (Exception e2) {
            e2.printStackTrace();
            temp.getListener().onTemplateSelected(null);
        }
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public void onBindItemViewHolder(SectioningAdapter.ItemViewHolder viewHolder, int v, int viewpos, int positionss) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        try {
            Section s = this.sections.get(v);
            ItemViewHolder holder = (ItemViewHolder) viewHolder;
            Intrinsics.checkNotNull(s);
            Object obj = s.getModels().get(viewpos);
            Intrinsics.checkNotNullExpressionValue(obj, "s!!.modelArrayList[itemIndex]");
            final TemplateConfigModel tfm = (TemplateConfigModel) obj;
            TextView textView = holder.text_suggestion;
            Intrinsics.checkNotNull(textView);
            textView.setText(Intrinsics.stringPlus("", tfm.getTemplateName()));
            TextView textView2 = holder.text_suggestion;
            Intrinsics.checkNotNull(textView2);
            // The click listener captures this bind's model, so a reused holder points at its new
            // item after each bind.
            textView2.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    TemplateSelectionAdapter.onTemplateClicked(TemplateSelectionAdapter.this, tfm, view);
                }
            });
        } catch (NullPointerException e2) {
            e2.printStackTrace();
        } catch (Exception e3) {
            e3.printStackTrace();

        }
    }

    /**
     * Read by onTemplateClicked at click time, so the listener passed to the constructor receives
     * every selection.
     */
    public final TemplateSelectListener getListener() {
        return this.listener;
    }

    public final class HeaderViewHolder extends SectioningAdapter.HeaderViewHolder {
        @BindView(R.id.header_icon)
        public MaterialIconView header_icon;
        @BindView(R.id.header_text)
        public TextView header_text;

        public HeaderViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(TemplateSelectionAdapter.this, "this$0");
            Intrinsics.checkNotNull(view);
            ButterKnife.bind(this, view);
        }
    }

    public final class ItemViewHolder extends SectioningAdapter.ItemViewHolder {
        @BindView(R.id.text_suggestion)
        public TextView text_suggestion;

        /**
         * Binds text_suggestion through TemplateSelectionAdapter$ItemViewHolder_ViewBinding, which
         * may leave it null.
         */
        public ItemViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(TemplateSelectionAdapter.this, "this$0");
            Intrinsics.checkNotNull(view);
            ButterKnife.bind(this, view);
        }
    }

}
