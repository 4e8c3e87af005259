package com.pelritro.parent.view.route.parentmenu.adapter;

import com.pelritro.parent.model.route.Trip;

import java.util.List;

/**
 * String and list helpers shared by the screens.
 */
public final class LogFormatter {

    private LogFormatter() {
    }

    public static String format(String text, String suffix) {
        return text + suffix;
    }

    public static String joinLines(String first, String second) {
        return first + second;
    }

    /** Appends the number and the suffix to builder and returns the whole text. */
    public static String appendWithSuffix(StringBuilder builder, int number, String suffix) {
        return builder.append(number).append(suffix).toString();
    }

    public static void addTestTrip(String name, String description, List<Trip> trips) {
        trips.add(new Trip(name, description));
    }
}
