/*
 * Mutable holder pairing a network SSID with its password, where both fields stay null until their
 * setters are called.
 */
package unnamed;

public final class WifiCredentials {
    private String ssid;
    private String password;

    public final String getSsid() {
        return this.ssid;
    }

    public final void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public final String getPassword() {
        return this.password;
    }

    public final void setPassword(String password) {
        this.password = password;
    }
}
