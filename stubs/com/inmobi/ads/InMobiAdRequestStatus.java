// Stand-in for InMobi's InMobiAdRequestStatus (inmobi-ads): why an ad request failed.
package com.inmobi.ads;

public class InMobiAdRequestStatus {
    private final StatusCode statusCode;
    private final String message;

    public InMobiAdRequestStatus(StatusCode statusCode, String message) {
        this.statusCode = statusCode;
        this.message = message;
    }

    public StatusCode getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Only REQUEST_INVALID here; InMobi's enum has more codes.
     */
    public enum StatusCode {
        REQUEST_INVALID
    }
}
