/*
 * Mutable holder for three URL strings; each one is null until its setter runs and is returned
 * exactly as stored.
 */
package app.ads;

public class BaseUrlConfig {
    private String base_url;
    private String base_url_live;
    private String base_url_test;

    /**
     * Each getter returns only its own field, with no fallback between the general, live and test
     * URLs.
     */
    public String getBase_url() {
        return base_url;
    }

    public String getBase_url_live() {
        return base_url_live;
    }

    public String getBase_url_test() {
        return base_url_test;
    }

    public void setBase_url(String base_url) {
        this.base_url = base_url;
    }

    public void setBase_url_live(String base_url_live) {
        this.base_url_live = base_url_live;
    }

    public void setBase_url_test(String base_url_test) {
        this.base_url_test = base_url_test;
    }
}
