package com.pelritro.parent.model;

import C3.b_2;

public class TestBaseTrip {

    public TestBaseTrip() { }

    @b_2("isType")
    public int isType;
    /**
     * Boxed, so it stays null until set; unboxing a null throws NullPointerException.
     */
    @b_2("isTripGroup")
    public Boolean isTripGroup;

}
