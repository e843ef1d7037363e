/*
 * Holds DummyItem, a value type whose equality and hash depend only on its name and position
 * strings, with a null value counted as equal only to another null.
 */
package competent.groove.feetport.ui.dashboard.analysis.model;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentModel {

    public static final class DummyItem {

        private String name;
        private String position;

        @Override
        public boolean equals(Object obj) {

            if (obj == null) return false;

            // The check compares exact classes, so an instance of a subclass never equals a
            // DummyItem.
            if (!Intrinsics.areEqual(DummyItem.class, obj.getClass())) {
                return false;
            }

            final DummyItem other = (DummyItem) obj;

            if (!Intrinsics.areEqual(this.name, other.name)) {
                return false;
            }

            if (!Intrinsics.areEqual(this.position, other.position)) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            // A null field adds 0; for example, a null name and position "a" give 31 * 0 + 97 =
            // 97.
            int result = name != null ? name.hashCode() : 0;
            result = 31 * result + (position != null ? position.hashCode() : 0);
            return result;
        }
    }
}
