// Stand-in for AdColony's AdColonyZone (com.adcolony:sdk): the zone a request went to.
package com.adcolony.sdk;

public class AdColonyZone {
    private final String zoneId;

    AdColonyZone(String zoneId) {
        this.zoneId = zoneId;
    }

    public int getZoneType() {
        return 0;
    }

    @Override
    public String toString() {
        return "AdColonyZone " + zoneId;
    }
}
