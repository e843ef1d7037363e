package competent.groove.feetport.ui.dynamicform.pagebreak;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.PageBreakInfo;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.base.BaseFragment;
import competent.groove.feetport.ui.dynamicform.DynamicFormListener;
import competent.groove.feetport.ui.dynamicform.pagebreak.listener.PageBreakListener;
import competent.groove.feetport.ui.dynamicform.pagebreak.presenter.PageBreakPresenter;
import competent.groove.feetport.ui.dynamicform.pagebreak.view.PageBreakView;
import competent.groove.feetport.ui.dynamicform.presenter.TaskData;

import java.util.Objects;

import javax.inject.Inject;

import io.realm.RealmList;

/**
 * The form tab of a form split by page breaks: one row per page; a row opens that page's fields.
 */
public class PageBreakFragment extends BaseFragment implements PageBreakView, PageBreakListener,
        DynamicFormListener {

    @Inject
    public PageBreakPresenter mPresenter;
    @Inject
    public TaskData taskData;
    @Inject
    public DataManager dataManager;
    @Inject
    public PrefsDataManager prefsDataManager;

    private LinearLayout pageList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_page_break, container, false);
        Objects.requireNonNull(activityComponent()).inject(this);
        pageList = view.findViewById(R.id.pageList);
        mPresenter.attachView(this);
        mPresenter.loadPageBreaks();
        return view;
    }

    @Override
    public void showPageBreaks(RealmList<PageBreakInfo> pageBreakInfoRealmList) {
        pageList.removeAllViews();
        if (pageBreakInfoRealmList == null) {
            return;
        }
        for (int i = 0; i < pageBreakInfoRealmList.size(); i++) {
            final int page = i;
            final String text = "" + pageBreakInfoRealmList.get(i).getLabel_name();
            TextView row = new TextView(requireContext());
            row.setText((i + 1) + ". " + text);
            row.setPadding(0, 32, 0, 32);
            row.setOnClickListener(v -> onPageBreakSelected(text, page, page));
            pageList.addView(row);
        }
    }

    @Override
    public void onPageBreakSelected(String pageBreakText, int page, int index) {
        Intent intent = new Intent(requireContext(), PageFormActivity.class);
        intent.putExtra(PageFormActivity.EXTRA_TITLE, pageBreakText);
        intent.putExtra(PageFormActivity.EXTRA_PAGE, page);
        intent.putExtra(PageFormActivity.EXTRA_INDEX, index);
        startActivity(intent);
    }

    @Override
    public void onFormResume() {
        if (pageList != null) {
            mPresenter.loadPageBreaks();
        }
    }

    @Override
    public void onDestroyView() {
        mPresenter.onDetach();
        super.onDestroyView();
    }
}
