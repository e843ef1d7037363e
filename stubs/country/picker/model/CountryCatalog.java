// Stand-in for the country-picker library the app reaches as country.picker.model.CountryCatalog (not
// identified, not served): the world's countries by name, from the ISO country list the platform has.
package country.picker.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public final class CountryCatalog {
    public static final List<Country> countries = new ArrayList<>();

    private CountryCatalog() {
    }

    public static synchronized void load() {
        if (!countries.isEmpty()) return;
        for (String code : Locale.getISOCountries()) countries.add(new Country(code, new Locale("", code).getDisplayCountry(Locale.ENGLISH)));
        Collections.sort(countries, (a, b) -> a.getName().compareTo(b.getName()));
    }

    public static final class Country {
        private final String code;
        private final String name;

        Country(String code, String name) {
            this.code = code;
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }
}
