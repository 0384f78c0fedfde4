package com.adjust.sdk;

/**
 * Stand-in for Adjust's SDK (an attribution service): an event token with its revenue, handed to
 * {@link Adjust#trackEvent}.
 */
public class AdjustEvent {

    final String eventToken;
    double revenue;
    String currency;

    public AdjustEvent(String eventToken) {
        this.eventToken = eventToken;
    }

    public void setRevenue(double revenue, String currency) {
        this.revenue = revenue;
        this.currency = currency;
    }
}
