package com.jalvizo.imoji.sdk;

/**
 * Status codes used as callback results.
 */
public class Status {
    /**
     * A success response code
     */
    public static final String SUCCESS = "SUCCESS";
    /**
     * A general failure response
     */
    public static final String FAILED = "FAILED";
    /**
     * A failure response for timeouts
     */
    public static final String TIMEOUT_FAILURE = "TIMEOUT_FAILURE";
    /**
     * Indicates that an update is required
     */
    public static final String IMOJI_UPDATE_REQUIRED = "IMOJI_UPDATE_REQUIRED";
    /**
     * Indicates a network failure
     */
    public static final String NETWORK_ERROR = "NETWORK_ERROR";
    /**
     * Indicates that the play store should be launched
     */
    public static final String LAUNCH_PLAYSTORE = "LAUNCH_PLAYSTORE";
}
