package com.pelritro.parent.view.history.student;

/**
 * Transaction type enum
 * **/
public enum TransactionType {
    /**
     * Declaration order fixes each constant's ordinal(), so add new constants after these rather
     * than between them.
     */
    TOPUP,
    TRIP,
    UNKNOWN
}
