/*
 * Holds one day's label and four availability flags, one per time slot. The flags are read when
 * the row is bound and written when a slot switch is tapped.
 */
package com.pelritro.parent.view.availability;

class AvailableTimes {
    private String date;
    /**
     * All slots start false, so every newly created date shows as unavailable until the user
     * switches a slot on.
     */
    private boolean isAvailableEarlyAM = false;
    private boolean isAvailableLateAM = false;
    private boolean isAvailableLatePM = false;
    private boolean isAvailableEarlyPM = false;

    public AvailableTimes(String date){
        this.date = date;
    }

    public boolean isAvailableEarlyAM() {
        return isAvailableEarlyAM;
    }

    public boolean isAvailableEarlyPM() {
        return isAvailableEarlyPM;
    }

    public boolean isAvailableLateAM() {
        return isAvailableLateAM;
    }

    public boolean isAvailableLatePM() {
        return isAvailableLatePM;
    }

    public void setAvailableEarlyAM(boolean availableEarlyAM) {
        isAvailableEarlyAM = availableEarlyAM;
    }

    public void setAvailableEarlyPM(boolean availableEarlyPM) {
        isAvailableEarlyPM = availableEarlyPM;
    }

    public void setAvailableLateAM(boolean availableLateAM) {
        isAvailableLateAM = availableLateAM;
    }

    public void setAvailableLatePM(boolean availableLatePM) {
        isAvailableLatePM = availableLatePM;
    }

    public String getDate() {
        return date;
    }
}
