/*
 * Declares Realm getter and setter pairs for a login server entry: String host, int port, and
 * Strings json and version.
 */
package io.realm;

public interface com_im_vt_db_LoginServerRealmRealmProxyInterface {
    String realmGet$host();
    void realmSet$host(String host);
    int realmGet$port();
    void realmSet$port(int port);
    String realmGet$json();
    void realmSet$json(String json);
    String realmGet$version();
    void realmSet$version(String version);
}
