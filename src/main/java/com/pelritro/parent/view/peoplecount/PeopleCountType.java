package com.pelritro.parent.view.peoplecount;

/**
 * Selects which server count a manager loads and which confirmation onBack shows.
 */
public enum PeopleCountType {
    // Correspond to the types of people counters.

    /** Waiting corresponds to People Waiting Mode. */
    WAITING,

    /** Passenger corresponds to People On Board / On Bus Mode. */
    PASSENGER
}
