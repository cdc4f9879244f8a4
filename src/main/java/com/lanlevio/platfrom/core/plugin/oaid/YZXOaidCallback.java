/*
 * Receives the identifier from YZXOaidPlugin.getOaid(callback), which may answer at once.
 */
package com.lanlevio.platfrom.core.plugin.oaid;

public interface YZXOaidCallback {
    void onOaid(String oaid);
}
