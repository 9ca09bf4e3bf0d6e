// Part of the fax server replacement: its price list, international rates, and the phone numbers it generates
// for a country, number type and area code.
package faxserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Catalog {
    /** A country the server sells numbers in and sends faxes to. */
    static final class Country {
        final String code, name, dial;
        final int rate;
        final String[] local, tollfree, mobile;

        Country(String code, String name, String dial, int rate, String[] local, String[] tollfree, String[] mobile) {
            this.code = code;
            this.name = name;
            this.dial = dial;
            this.rate = rate;
            this.local = local;
            this.tollfree = tollfree;
            this.mobile = mobile;
        }
    }

    static final Map<String, Country> COUNTRIES = new LinkedHashMap<>();

    private static void add(String code, String name, String dial, int rate, String local, String tollfree, String mobile) {
        COUNTRIES.put(code, new Country(code, name, dial, rate, local.split(","),
                tollfree.isEmpty() ? new String[0] : tollfree.split(","), mobile.isEmpty() ? new String[0] : mobile.split(",")));
    }

    static {
        add("US", "United States", "1", 1, "212,310,415,512,617,702,305,206", "800,833,844,855,866,877,888", "212,310,415,512");
        add("CA", "Canada", "1", 1, "416,604,514,403,613", "800,833,844,855,866,877,888", "416,604");
        add("GB", "United Kingdom", "44", 2, "20,161,121,131", "800", "77");
        add("DE", "Germany", "49", 2, "30,89,40,69", "800", "151");
        add("FR", "France", "33", 2, "1,4,5", "800", "6");
        add("AU", "Australia", "61", 3, "2,3,7,8", "1800", "4");
        add("NL", "Netherlands", "31", 2, "20,10,70", "800", "6");
        add("CZ", "Czechia", "420", 3, "2", "800", "");
        add("DK", "Denmark", "45", 2, "3", "80", "");
        add("IS", "Iceland", "354", 3, "5", "800", "");
        add("IL", "Israel", "972", 3, "3,2", "1800", "");
        add("FI", "Finland", "358", 2, "9", "800", "");
        add("IE", "Ireland", "353", 2, "1", "1800", "");
        add("ES", "Spain", "34", 2, "91,93", "900", "");
        add("IT", "Italy", "39", 2, "02,06", "800", "");
        add("MX", "Mexico", "52", 2, "55,33", "800", "");
        add("JP", "Japan", "81", 3, "3,6", "120", "");
        add("NZ", "New Zealand", "64", 3, "9,4", "800", "");
    }

    /** Country of an E.164 number (longest dialling code first); null when none matches. */
    static Country countryOf(String e164) {
        String digits = e164.replaceAll("\\D", "");
        Country best = null;
        for (Country c : COUNTRIES.values())
            if (digits.startsWith(c.dial) && (best == null || c.dial.length() > best.dial.length())) best = c;
        return best;
    }

    static List<Map<String, Object>> rates() {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Country c : COUNTRIES.values()) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("country_code", c.code);
            row.put("country_code_full_name", c.name);
            row.put("credits_rates", c.rate);
            row.put("fax_pages", 1);
            rows.add(row);
        }
        return rows;
    }

    // ---- products ----

    private static final Map<String, Double> PRICES = new LinkedHashMap<>();
    private static final Pattern NUMBER_SKU = Pattern.compile("([a-z]{2})_fax_(local|national|mobile|tollfree)_number_(annual|month|week)");

    private static void price(double price, String... skus) {
        for (String s : skus) PRICES.put(s, price);
    }

    static {
        price(39.99, "fax_local_number_annual");
        price(12.99, "fax_local_number_month");
        price(4.99, "fax_local_number_week", "fax_send_fax_week_trial");
        price(2.99, "fax_local_number_week_promotion", "fax_local_number_week_promotion_2", "fax_send_fax_week");
        price(1.99, "fax_send_fax_week_promotion");
        price(8.99, "fax_send_fax_month", "fax_tollfree_number_week");
        price(29.99, "fax_send_fax_annual", "fax_send_fax_annual_trial");
        price(24.99, "fax_tollfree_number_month");
        price(99.99, "fax_tollfree_number_annual");
        price(4.99, "credit_change_number", "credit_change_number_random", "credit_change_number_gb", "credit_change_number_nl",
                "credit_change_number_au", "credit_change_number_cz", "credit_change_number_dk", "credit_change_number_is",
                "credit_change_number_il", "credit_change_number_fi", "credit_level_0");
        price(9.99, "credit_level_1", "credit_sharing_number");
        price(17.99, "credit_level_2");
        price(29.99, "credit_level_3");
        price(19.99, "credit_a2p_registration");
    }

    /** List price of a SKU; null for a SKU the server does not sell. */
    static Double price(String sku) {
        Double p = PRICES.get(sku);
        if (p != null) return p;
        Matcher m = NUMBER_SKU.matcher(sku);
        if (!m.matches() || !COUNTRIES.containsKey(m.group(1).toUpperCase())) return null;
        int period = m.group(3).equals("annual") ? 0 : m.group(3).equals("month") ? 1 : 2;
        switch (m.group(2)) {
            case "tollfree": return new double[]{99.99, 24.99, 8.99}[period];
            case "mobile": return new double[]{49.99, 14.99, 5.99}[period];
            default: return new double[]{39.99, 12.99, 4.99}[period];
        }
    }

    static boolean isSubscription(String sku) {
        return price(sku) != null && !sku.startsWith("credit_");
    }

    /** Page credits a credit pack adds; 0 for other SKUs. */
    static int packCredits(String sku) {
        switch (sku) {
            case "credit_level_0": return 10;
            case "credit_level_1": return 25;
            case "credit_level_2": return 50;
            case "credit_level_3": return 100;
            default: return 0;
        }
    }

    static final int SHARING_CREDITS = 200;

    // ---- numbers ----

    private static final String KEYPAD = "22233344455566677778889999";

    /** Digits of a search keyword, letters read as on a phone keypad. */
    static String keywordDigits(String keyword) {
        StringBuilder sb = new StringBuilder();
        for (char ch : keyword.toUpperCase().toCharArray()) {
            if (ch >= '0' && ch <= '9') sb.append(ch);
            else if (ch >= 'A' && ch <= 'Z') sb.append(KEYPAD.charAt(ch - 'A'));
        }
        return sb.toString();
    }

    static String[] areas(Country c, String type) {
        switch (type) {
            case "tollfree": return c.tollfree;
            case "mobile": return c.mobile.length > 0 ? c.mobile : c.local;
            default: return c.local;
        }
    }

    /** Whether the server can give numbers in this area code: one it lists, or any valid North American one. */
    static boolean validArea(Country c, String type, String area) {
        for (String a : areas(c, type)) if (a.equals(area)) return true;
        return c.dial.equals("1") && !type.equals("tollfree") && area.matches("[2-9](?!11)\\d\\d") && !area.equals("555");
    }

    /** Digits of a national number where they are not 9. */
    private static final Map<String, Integer> NATIONAL_DIGITS = Map.of("GB", 10, "DK", 8, "IL", 8);

    /** Up to count free numbers (phone_number, readable_number) in the area, holding the keyword's digits. */
    static List<Map<String, Object>> numbers(Country c, String area, String keyword, int count, Set<String> taken, Random random) {
        String kw = keywordDigits(keyword);
        boolean nanp = c.dial.equals("1");
        int lineLength = nanp ? 4 : Math.max(4, NATIONAL_DIGITS.getOrDefault(c.code, 9) - area.length() - 3);
        if (kw.length() > lineLength) kw = kw.substring(kw.length() - lineLength);
        String prefix = nanp && kw.isEmpty() ? "01" : "";
        int freeDigits = lineLength - kw.length() - prefix.length();
        int space = (int) Math.pow(10, freeDigits);
        int offset = random.nextInt(space);
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = 0; i < space && out.size() < count; i++) {
            String free = freeDigits == 0 ? "" : String.format("%0" + freeDigits + "d", (offset + i) % space);
            String line = prefix + free + kw;
            // Every number has 555 right after the area code, so none is a working line, unlike
            // the real service, which sells numbers that take faxes. With no keyword, a North
            // American search uses the prefix 01 and two free digits, giving 100 candidates from
            // 555-0100 to 555-0199, taken from a random offset and wrapping around.
            String e164 = "+" + c.dial + area + "555" + line;
            if (taken.contains(e164)) continue;
            Map<String, Object> n = new LinkedHashMap<>();
            n.put("phone_number", e164);
            n.put("readable_number", nanp ? "(" + area + ") 555-" + line : "+" + c.dial + " " + area + " 555 " + line);
            out.add(n);
        }
        return out;
    }
}
