// Stand-in for the mediation SDK com.torvolia (core API): only the members the app and its network
// adapters call; loads succeed at once and shows put up a plain placeholder (see standin.AdPlaceholder).
package com.torvolia.core.api;

/**
 * An ad object a network adapter hands to the mediation SDK with its load result.
 */
public abstract class BaseAd {
}
