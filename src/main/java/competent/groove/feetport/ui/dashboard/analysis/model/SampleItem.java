/*
 * Carries a title, description, DashboardGraphs and FragmentActivity as one item extending e, with
 * a static create and a Companion create that both just call the constructor. Equality compares
 * the title and description only, and a returns hashCode. As a result, two items with the same
 * title and description give the same value from a even when their graphs or activity differ.
 */
package competent.groove.feetport.ui.dashboard.analysis.model;

import androidx.fragment.app.FragmentActivity;

import com.sysdata.widget.accordion.e;

import competent.groove.feetport.data.db.model.DashboardGraphs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SampleItem extends e {
    /**
     * A single shared Companion, so callers can reach create through SampleItem.Companion as well
     * as through the static create.
     */
    public static final Companion Companion = new Companion(null);

    public SampleItem(String title, String description,
                      DashboardGraphs dashboardGraphs, FragmentActivity activity) {
        this.title = title;
        this.description = description;
        this.dashboardGraphs = dashboardGraphs;
        this.activity = activity;
    }

    @Override
    public int a() {
        return this.hashCode();
    }

    private final String title;
    private final String description;
    private FragmentActivity activity;
    private final DashboardGraphs dashboardGraphs;


    public final FragmentActivity getActivity() {
        return this.activity;
    }

    public final DashboardGraphs getDashboardGraphs() {
        return this.dashboardGraphs;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;

        if (obj == null) return false;

        // Exact class comparison rather than instanceof, so only a SampleItem itself can be equal,
        // never a subclass.
        if (!Intrinsics.areEqual(SampleItem.class, obj.getClass())) {
            return false;
        }

        final SampleItem other = (SampleItem) obj;

        if (!Intrinsics.areEqual(this.title, other.title)) {
            return false;
        }

        // A null description matches only another null, and a non-null description must equal the
        // other item's description.
        if (this.description != null) {
            return Intrinsics.areEqual(this.description, other.description);
        } else return other.description == null;
    }

    @Override
    public int hashCode() {
        // The title hash is multiplied by 31 and the description hash is added; for example, title
        // "a" and a null description give 31 * 97 + 0 = 3007.
        int hash = 31 * title.hashCode();
        hash += (description != null) ? description.hashCode() : 0;
        return hash;
    }

    /** Companion.create on the class itself, as the Kotlin screens call it. */
    public static SampleItem create(String title, String description, DashboardGraphs dashboardGraphs,
                                    final FragmentActivity activity) {
        return new SampleItem(title, description, dashboardGraphs, activity);
    }

    public static final class Companion {
        public final SampleItem create(String title, String description,
                                       DashboardGraphs dashboardGraphs, final FragmentActivity activity) {
            return new SampleItem(title, description, dashboardGraphs, activity);
        }

        private Companion() {
        }

        /**
         * The marker exists only to reach the private constructor, and its value is ignored, as
         * the null passed when the Companion field is created shows.
         */
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
