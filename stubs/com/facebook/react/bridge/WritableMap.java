// Stand-in for React Native's bridge WritableMap (the app uses only this one type of React Native, as
// the payload of a QR scan result): string values by key.
package com.facebook.react.bridge;

public interface WritableMap {
    void putString(String key, String value);

    String getString(String key);
}
