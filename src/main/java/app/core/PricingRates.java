/*
 * Six public, mutable double rates, each zero until it is set.
 */
package app.core;

/** The driver pricing as the live meter uses it (from the cached "ralvitec_pricing_cache" values). */
public final class PricingRates {
    public double baseFare, pricePerKm, pricePerMinute, minimumFare, driftExtraPerKm, speedExtraPerKm;
}
