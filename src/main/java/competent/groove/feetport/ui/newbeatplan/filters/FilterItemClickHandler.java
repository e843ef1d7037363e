/*
 * Turns taps on filter rows into actions, chosen by a case-insensitive action string. "open_card"
 * opens the contact list for that filter, and "fvrt" pushes the filter into a two-slot favourites
 * record kept in preferences. Any other string opens the filter form with the filter's stored
 * data. The handler works on the same list instance that FiltersFragment.showFilters gives the
 * adapter, so favourite flags changed here are on the rows being shown, and the fragment's adapter
 * is refreshed afterwards. Every branch catches its own exceptions and only prints them, so a bad
 * position or a null entry changes nothing on screen.
 */
package competent.groove.feetport.ui.newbeatplan.filters;

import android.content.Intent;

import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.newbeatplan.BeatPlanContactFilterListActivity;
import competent.groove.feetport.ui.newbeatplan.BeatPlanContacts;
import competent.groove.feetport.ui.newbeatplan.adapter.RecyclerFiltersAdapter;
import competent.groove.feetport.ui.newbeatplan.listener.OnItemSelectedListener;
import competent.groove.feetport.ui.newbeatplan.model.FiltersDataModel;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.json.JSONObject;

public final class FilterItemClickHandler implements OnItemSelectedListener {

    /**
     * Indexed by the position passed to onItemSelected, so its order must match the rows the
     * adapter reports taps for; the reference is kept as given and is changed in place by the
     * "fvrt" branch.
     */
    final ArrayList<FiltersDataModel> filters;

    final FiltersFragment fragment;

    FilterItemClickHandler(ArrayList<FiltersDataModel> arrayList, FiltersFragment filtersFragment) {
        this.filters = arrayList;
        this.fragment = filtersFragment;
    }

    @Override
    public void onItemSelected(String action, int position) {
        // Action names are compared ignoring case, so "Open_Card" also matches.
        if (StringsKt.equals(action, "open_card", true)) {
            try {
                Object obj = this.filters.get(position);
                Intrinsics.checkNotNull(obj);
                timber.log.Timber.d(Intrinsics.stringPlus("open_card action  ", ((FiltersDataModel) obj).getTitle()), new Object[0]);
                // The target gets the filter's title and its auto id under "filterId"; an
                // out-of-range position or a null entry throws before startActivity and is only
                // printed.
                Intent intent = new Intent(this.fragment.getActivity(), BeatPlanContactFilterListActivity.class);
                FiltersDataModel filtersDataModel = (FiltersDataModel) this.filters.get(position);
                Intrinsics.checkNotNull(filtersDataModel);
                intent.putExtra("title", filtersDataModel.getTitle());
                FiltersDataModel filtersDataModel2 = (FiltersDataModel) this.filters.get(position);
                Intrinsics.checkNotNull(filtersDataModel2);
                intent.putExtra("filterId", filtersDataModel2.getAutoId());
                this.fragment.startActivity(intent);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        } else if (StringsKt.equals(action, "fvrt", true)) {
            try {
                // All four stored values are read before any write, because the old first
                // favourite moves into slot two below and the old second favourite decides which
                // row loses its flag.
                String firstFavourite = this.fragment.getPrefsDataManager().getFirstFavourite();
                String secondFavourite = this.fragment.getPrefsDataManager().getSecondFavourite();
                String firstFavouriteJson = this.fragment.getPrefsDataManager().getFirstFavouriteJson();
                String secondFavouriteJson = this.fragment.getPrefsDataManager().getSecondFavouriteJson();
                timber.log.Timber.d(Intrinsics.stringPlus("value  data  ", firstFavouriteJson), new Object[0]);
                timber.log.Timber.d(Intrinsics.stringPlus("value data1 ", secondFavouriteJson), new Object[0]);
                Object obj2 = this.filters.get(position);
                Intrinsics.checkNotNull(obj2);
                // A filter with an empty auto id is stored by its title, and any other filter by
                // its auto id; in both cases the JSON copy holds icon, title and auto_id. Example:
                // a row titled "new" with auto id "" saves "new", while a row with auto id "17"
                // saves "17".
                if (StringsKt.equals(((FiltersDataModel) obj2).getAutoId(), "", true)) {
                    PrefsDataManager prefsDataManager = this.fragment.getPrefsDataManager();
                    Object obj3 = this.filters.get(position);
                    Intrinsics.checkNotNull(obj3);
                    prefsDataManager.setFirstFavourite(((FiltersDataModel) obj3).getTitle());
                    try {
                        JSONObject jSONObject = new JSONObject();
                        Object obj4 = this.filters.get(position);
                        Intrinsics.checkNotNull(obj4);
                        jSONObject.put("icon", ((FiltersDataModel) obj4).getIcon());
                        Object obj5 = this.filters.get(position);
                        Intrinsics.checkNotNull(obj5);
                        jSONObject.put("title", ((FiltersDataModel) obj5).getTitle());
                        Object obj6 = this.filters.get(position);
                        Intrinsics.checkNotNull(obj6);
                        jSONObject.put("auto_id", ((FiltersDataModel) obj6).getAutoId());
                        this.fragment.getPrefsDataManager().setFirstFavouriteJson(Intrinsics.stringPlus("", jSONObject));
                    } catch (Exception e4) {
                        e4.printStackTrace();
                    }
                } else {
                    PrefsDataManager prefsDataManager2 = this.fragment.getPrefsDataManager();
                    Object obj7 = this.filters.get(position);
                    Intrinsics.checkNotNull(obj7);
                    prefsDataManager2.setFirstFavourite(((FiltersDataModel) obj7).getAutoId());
                    try {
                        JSONObject jSONObject2 = new JSONObject();
                        Object obj8 = this.filters.get(position);
                        Intrinsics.checkNotNull(obj8);
                        jSONObject2.put("icon", ((FiltersDataModel) obj8).getIcon());
                        Object obj9 = this.filters.get(position);
                        Intrinsics.checkNotNull(obj9);
                        jSONObject2.put("title", ((FiltersDataModel) obj9).getTitle());
                        Object obj10 = this.filters.get(position);
                        Intrinsics.checkNotNull(obj10);
                        jSONObject2.put("auto_id", ((FiltersDataModel) obj10).getAutoId());
                        this.fragment.getPrefsDataManager().setFirstFavouriteJson(Intrinsics.stringPlus("", jSONObject2));
                    } catch (Exception e5) {
                        e5.printStackTrace();
                    }
                }
                // The previous first favourite and its JSON shift into slot two. If the slots held
                // A and B and the user taps C, they now hold C and A, and B drops out.
                this.fragment.getPrefsDataManager().setSecondFavourite(Intrinsics.stringPlus("", firstFavourite));
                try {
                    this.fragment.getPrefsDataManager().setSecondFavouriteJson(firstFavouriteJson);
                } catch (Exception e6) {
                    e6.printStackTrace();
                }
                // The host must be BeatPlanContacts. Any other activity throws ClassCastException
                // here, which the outer catch takes after the preferences were already written, so
                // the list is then not refreshed.
                BeatPlanContacts contacts = (BeatPlanContacts) this.fragment.getActivity();
                Intrinsics.checkNotNull(contacts);
                contacts.updateBottomNavigationTabs();
                try {
                    Object obj11 = this.filters.get(position);
                    Intrinsics.checkNotNull(obj11);
                    ((FiltersDataModel) obj11).setFavourite(true);
                    // Walks every index from 0 to size inclusive and skips the loop when the list
                    // is empty. secondFavourite is the value read before the shift, the one just
                    // dropped. "connected" and "new" are matched against titles and any other
                    // value against auto ids, and each matching row is unflagged.
                    int size = this.filters.size() - 1;
                    if (size >= 0) {
                        int i3 = 0;
                        while (true) {
                            int i4 = i3 + 1;
                            timber.log.Timber.d(Intrinsics.stringPlus("value  ", secondFavourite), new Object[0]);
                            if (!StringsKt.equals(secondFavourite, "connected", true) && !StringsKt.equals(secondFavourite, "new", true)) {
                                Object obj12 = this.filters.get(i3);
                                Intrinsics.checkNotNull(obj12);
                                if (StringsKt.equals(secondFavourite, ((FiltersDataModel) obj12).getAutoId(), true)) {
                                    Object obj13 = this.filters.get(i3);
                                    Intrinsics.checkNotNull(obj13);
                                    ((FiltersDataModel) obj13).setFavourite(false);
                                    Object obj14 = this.filters.get(i3);
                                    Intrinsics.checkNotNull(obj14);
                                    timber.log.Timber.d(Intrinsics.stringPlus("value  else title ", ((FiltersDataModel) obj14).getAutoId()), new Object[0]);
                                    Object obj15 = this.filters.get(i3);
                                    Intrinsics.checkNotNull(obj15);
                                    timber.log.Timber.d(Intrinsics.stringPlus("value  else ", ((FiltersDataModel) obj15).isFavourite()), new Object[0]);
                                }
                            } else {
                                Object obj16 = this.filters.get(i3);
                                Intrinsics.checkNotNull(obj16);
                                if (StringsKt.equals(((FiltersDataModel) obj16).getTitle(), secondFavourite, true)) {
                                    Object obj17 = this.filters.get(i3);
                                    Intrinsics.checkNotNull(obj17);
                                    ((FiltersDataModel) obj17).setFavourite(false);
                                }
                                Object obj18 = this.filters.get(i3);
                                Intrinsics.checkNotNull(obj18);
                                timber.log.Timber.d(Intrinsics.stringPlus("value  if title ", ((FiltersDataModel) obj18).getTitle()), new Object[0]);
                                Object obj19 = this.filters.get(i3);
                                Intrinsics.checkNotNull(obj19);
                                timber.log.Timber.d(Intrinsics.stringPlus("value  if ", ((FiltersDataModel) obj19).isFavourite()), new Object[0]);
                            }
                            if (i4 > size) {
                                break;
                            }
                            i3 = i4;
                        }
                    }
                    // Hands the same list back to the adapter so both the new favourite and the
                    // cleared one are redrawn. A null adapter, when setupViews has not run or has
                    // failed, throws and is only printed.
                    RecyclerFiltersAdapter adapter = this.fragment.getAdapter();
                    Intrinsics.checkNotNull(adapter);
                    adapter.setFilters(this.filters);
                } catch (Exception e7) {
                    e7.printStackTrace();
                }
            } catch (Exception e8) {
                e8.printStackTrace();
            }
        } else {
            try {
                // Any action other than the two above lands here and passes title, auto_id and
                // meta. The dialog's create path sends title, description and icon_name to the
                // same activity instead.
                Intent intent2 = new Intent(this.fragment.getActivity(), NewCreateContactFilterActivity.class);
                Object obj20 = this.filters.get(position);
                Intrinsics.checkNotNull(obj20);
                intent2.putExtra("title", ((FiltersDataModel) obj20).getTitle());
                Object obj21 = this.filters.get(position);
                Intrinsics.checkNotNull(obj21);
                intent2.putExtra("auto_id", ((FiltersDataModel) obj21).getAutoId());
                Object obj22 = this.filters.get(position);
                Intrinsics.checkNotNull(obj22);
                intent2.putExtra("meta", ((FiltersDataModel) obj22).getMeta());
                this.fragment.startActivity(intent2);
            } catch (Exception e9) {
                e9.printStackTrace();
            }
        }
    }
}
