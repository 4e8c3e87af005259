/*
 * Holds one depot's fixed name and an availability flag, which stays false until its row's switch
 * changes it.
 */
package com.pelritro.parent.view.availability;

class AvailableDepots {
    private String depotName;
    public boolean isAvailable = false;

    public AvailableDepots(String depotName) {
        this.depotName = depotName;
    }

    public String getDepotName() {
        return depotName;
    }
}
